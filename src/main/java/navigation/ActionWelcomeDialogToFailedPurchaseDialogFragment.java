/*
 * Models one navigation action, identified by getActionId, with three required arguments: a debug
 * message, a response code and a purchase type. The constructor rejects nulls and stores the
 * values in the arguments map. getArguments turns that map into a Bundle for the navigation
 * component. equals, hashCode and toString use the same three values, so instances with equal
 * arguments behave as the same direction.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchaseResponseCode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

public class ActionWelcomeDialogToFailedPurchaseDialogFragment implements androidx.navigation.NavDirections {
    /**
     * Keys match the Bundle argument names. The constructor guarantees that all three keys start
     * with non-null values. The map itself is public and mutable.
     */
    public final HashMap arguments;

    /**
     * Validates in the order debugMessage, code, type and stops at the first null with
     * IllegalArgumentException. For example, (null, c, t) reports "debugMessage" and checks
     * neither c nor t.
     */
    public ActionWelcomeDialogToFailedPurchaseDialogFragment(String str, PurchaseResponseCode purchaseResponseCode, PurchaseType purchaseType, DefaultConstructorMarker marker) {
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
     * Requires exactly this class, then checks each key's presence and then its value, with null
     * equal to null. The action id needs no check because every instance of the class returns the
     * same one.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionWelcomeDialogToFailedPurchaseDialogFragment.class != obj.getClass()) {
            return false;
        }
        ActionWelcomeDialogToFailedPurchaseDialogFragment actionWelcomeDialogToFailedPurchaseDialogFragment = (ActionWelcomeDialogToFailedPurchaseDialogFragment) obj;
        if (this.arguments.containsKey("debugMessage") != actionWelcomeDialogToFailedPurchaseDialogFragment.arguments.containsKey("debugMessage")) {
            return false;
        }
        if (getDebugMessage() == null ? actionWelcomeDialogToFailedPurchaseDialogFragment.getDebugMessage() != null : !getDebugMessage().equals(actionWelcomeDialogToFailedPurchaseDialogFragment.getDebugMessage())) {
            return false;
        }
        if (this.arguments.containsKey("code") != actionWelcomeDialogToFailedPurchaseDialogFragment.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? actionWelcomeDialogToFailedPurchaseDialogFragment.getCode() != null : !getCode().equals(actionWelcomeDialogToFailedPurchaseDialogFragment.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("type") != actionWelcomeDialogToFailedPurchaseDialogFragment.arguments.containsKey("type")) {
            return false;
        }
        return getType() == null ? actionWelcomeDialogToFailedPurchaseDialogFragment.getType() == null : getType().equals(actionWelcomeDialogToFailedPurchaseDialogFragment.getType());
    }

    public int getActionId() {
        return R.id.action_welcomeDialog_to_failedPurchaseDialogFragment;
    }

    /**
     * Creates a fresh Bundle on each call. debugMessage goes in as a String. code and type go in
     * as Parcelable if their class implements it and as Serializable otherwise, a test that every
     * Java enum passes.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("debugMessage")) {
            bundle.putString("debugMessage", (String) this.arguments.get("debugMessage"));
        }
        if (this.arguments.containsKey("code")) {
            PurchaseResponseCode purchaseResponseCode = (PurchaseResponseCode) this.arguments.get("code");
            // A null value also goes through putParcelable, because casting null never fails.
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
     * Combines the debugMessage and code hashes with multiplier 31, counting null as 0. It hands
     * the result, the type's hash and the action id to the shared helper. These are the values
     * equals compares, which keeps equal objects at equal hashes.
     */
    public int hashCode() {
        int hashCode = 31 + (getDebugMessage() != null ? getDebugMessage().hashCode() : 0);
        return android.support.v4.media.SharedHelpers.hashStep((hashCode * 31 + (getCode() != null ? getCode().hashCode() : 0)) * 31,
                getType() != null ? getType().hashCode() : 0, 31, R.id.action_welcomeDialog_to_failedPurchaseDialogFragment);
    }

    /**
     * After the helper's prefix of class name and action id, appends debugMessage, code and type
     * in that order; null prints as "null".
     */
    public String toString() {
        StringBuilder s = android.support.v4.media.SharedHelpers.builder("ActionWelcomeDialogToFailedPurchaseDialogFragment(actionId=", R.id.action_welcomeDialog_to_failedPurchaseDialogFragment, "){debugMessage=");
        s.append(getDebugMessage());
        s.append(", code=");
        s.append(getCode());
        s.append(", type=");
        s.append(getType());
        s.append("}");
        return s.toString();
    }
}
