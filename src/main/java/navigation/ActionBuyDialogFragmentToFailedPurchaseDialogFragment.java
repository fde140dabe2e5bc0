/*
 * Describes one navigation action, the one whose id getActionId returns, together with three
 * required arguments: a debug message, a response code and a purchase type. The constructor checks
 * the three values and stores them in the arguments map. The getters read them back, and
 * getArguments copies them into a Bundle for the navigation component. equals, hashCode and
 * toString all work from the same stored values, so two instances built from equal arguments can
 * stand in for each other.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchaseResponseCode;

import java.io.Serializable;
import java.util.HashMap;

public class ActionBuyDialogFragmentToFailedPurchaseDialogFragment implements androidx.navigation.NavDirections {
    /**
     * Maps argument names to values, using the same keys as the Bundle. The constructor throws
     * unless all three values are non-null, so a finished instance starts with all three keys set.
     * The map is public and mutable.
     */
    public final HashMap arguments;

    /**
     * Checks the values in the order debugMessage, code, type and throws IllegalArgumentException
     * at the first null. For example, ("msg", null, t) fails naming "code" and never looks at t.
     */
    public ActionBuyDialogFragmentToFailedPurchaseDialogFragment(String str, PurchaseResponseCode purchaseResponseCode, PurchaseType purchaseType, DefaultConstructorMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (str != null) {
            hashMap.put("debugMessage", str);
            if (purchaseResponseCode != null) {
                hashMap.put("code", purchaseResponseCode);
                if (purchaseType != null) {
                    hashMap.put("type", purchaseType);
                    return;
                }
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
    }

    public PurchaseResponseCode getCode() {
        return (PurchaseResponseCode) this.arguments.get("code");
    }

    public String getDebugMessage() {
        return (String) this.arguments.get("debugMessage");
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    /**
     * Only an instance of exactly this class can be equal; a subclass cannot. For each key in turn
     * it compares key presence and then value, and two nulls count as equal. The action id is not
     * compared because it is fixed for the class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionBuyDialogFragmentToFailedPurchaseDialogFragment.class != obj.getClass()) {
            return false;
        }
        ActionBuyDialogFragmentToFailedPurchaseDialogFragment actionBuyDialogFragmentToFailedPurchaseDialogFragment = (ActionBuyDialogFragmentToFailedPurchaseDialogFragment) obj;
        if (this.arguments.containsKey("debugMessage") != actionBuyDialogFragmentToFailedPurchaseDialogFragment.arguments.containsKey("debugMessage")) {
            return false;
        }
        if (getDebugMessage() == null ? actionBuyDialogFragmentToFailedPurchaseDialogFragment.getDebugMessage() != null : !getDebugMessage().equals(actionBuyDialogFragmentToFailedPurchaseDialogFragment.getDebugMessage())) {
            return false;
        }
        if (this.arguments.containsKey("code") != actionBuyDialogFragmentToFailedPurchaseDialogFragment.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? actionBuyDialogFragmentToFailedPurchaseDialogFragment.getCode() != null : !getCode().equals(actionBuyDialogFragmentToFailedPurchaseDialogFragment.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("type") != actionBuyDialogFragmentToFailedPurchaseDialogFragment.arguments.containsKey("type")) {
            return false;
        }
        return getType() == null ? actionBuyDialogFragmentToFailedPurchaseDialogFragment.getType() == null : getType().equals(actionBuyDialogFragmentToFailedPurchaseDialogFragment.getType());
    }

    public int getActionId() {
        return R.id.action_buyDialogFragment_to_failedPurchaseDialogFragment;
    }

    /**
     * Builds a new Bundle on every call. debugMessage is stored as a String. code and type are
     * stored as Parcelable when their class implements Parcelable and as Serializable otherwise;
     * any Java enum meets the Serializable test.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("debugMessage")) {
            bundle.putString("debugMessage", (String) this.arguments.get("debugMessage"));
        }
        if (this.arguments.containsKey("code")) {
            PurchaseResponseCode purchaseResponseCode = (PurchaseResponseCode) this.arguments.get("code");
            // A null value also takes the Parcelable path, because casting null never fails.
            if (Parcelable.class.isAssignableFrom(PurchaseResponseCode.class) || purchaseResponseCode == null) {
                bundle.putParcelable("code", (Parcelable) Parcelable.class.cast(purchaseResponseCode));
            } else if (Serializable.class.isAssignableFrom(PurchaseResponseCode.class)) {
                bundle.putSerializable("code", (Serializable) Serializable.class.cast(purchaseResponseCode));
            } else {
                throw new UnsupportedOperationException(PurchaseResponseCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("type")) {
            PurchaseType purchaseType = (PurchaseType) this.arguments.get("type");
            if (Parcelable.class.isAssignableFrom(PurchaseType.class) || purchaseType == null) {
                bundle.putParcelable("type", (Parcelable) Parcelable.class.cast(purchaseType));
            } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
                bundle.putSerializable("type", (Serializable) Serializable.class.cast(purchaseType));
            } else {
                throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Folds in debugMessage and then code with multiplier 31, counting null as 0. It passes that
     * running value, the type's hash and the action id to the shared helper. This uses the same
     * values that equals compares, so equal instances hash alike.
     */
    public int hashCode() {
        int hashCode = 31 + (getDebugMessage() != null ? getDebugMessage().hashCode() : 0);
        return android.support.v4.media.SharedHelpers.hashStep((hashCode * 31 + (getCode() != null ? getCode().hashCode() : 0)) * 31,
                getType() != null ? getType().hashCode() : 0, 31, R.id.action_buyDialogFragment_to_failedPurchaseDialogFragment);
    }

    /**
     * Appends the three arguments in constructor order after the prefix the helper builds from the
     * class name and action id; a null value prints as "null".
     */
    public String toString() {
        StringBuilder s = android.support.v4.media.SharedHelpers.builder("ActionBuyDialogFragmentToFailedPurchaseDialogFragment(actionId=", R.id.action_buyDialogFragment_to_failedPurchaseDialogFragment, "){debugMessage=");
        s.append(getDebugMessage());
        s.append(", code=");
        s.append(getCode());
        s.append(", type=");
        s.append(getType());
        s.append("}");
        return s.toString();
    }
}
