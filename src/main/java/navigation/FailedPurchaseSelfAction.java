/*
 * Builds the navigation action whose id is R.id.action_failedPurchaseDialogFragment_self, carrying
 * a debugMessage, a PurchaseResponseCode and a PurchaseType. The constructor requires all three to
 * be non-null and stores them in the arguments map; getArguments writes them into a Bundle under
 * the keys debugMessage, code and type, the same keys FailedPurchaseDialogFragmentArgs.fromBundle
 * reads back. Equality and hashing compare the three stored values.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchaseResponseCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

public class FailedPurchaseSelfAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in the order debugMessage, code, type; a null throws IllegalArgumentException
     * naming that argument, and values already put into the map are discarded with the unfinished
     * object.
     */
    public FailedPurchaseSelfAction(String debugMessage, PurchaseResponseCode code, PurchaseType type, DefaultConstructorMarker colorFactory) {
        if (debugMessage != null) {
            this.arguments.put("debugMessage", debugMessage);
            if (code != null) {
                this.arguments.put("code", code);
                if (type != null) {
                    this.arguments.put("type", type);
                    return;
                }
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_failedPurchaseDialogFragment_self;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("debugMessage")) {
            __result.putString("debugMessage", (String) this.arguments.get("debugMessage"));
        }
        if (this.arguments.containsKey("code")) {
            PurchaseResponseCode code = (PurchaseResponseCode) this.arguments.get("code");
            // Picks the Bundle method by the declared class: putParcelable if PurchaseResponseCode
            // implements Parcelable, otherwise putSerializable if it implements Serializable,
            // otherwise UnsupportedOperationException. A null code also takes the putParcelable
            // branch, since null casts to any type and a Bundle can hold a null Parcelable.
            if (Parcelable.class.isAssignableFrom(PurchaseResponseCode.class) || code == null) {
                __result.putParcelable("code", (Parcelable) Parcelable.class.cast(code));
            } else if (Serializable.class.isAssignableFrom(PurchaseResponseCode.class)) {
                __result.putSerializable("code", (Serializable) Serializable.class.cast(code));
            } else {
                throw new UnsupportedOperationException(PurchaseResponseCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Same dispatch as for code, applied to the PurchaseType value.
        if (this.arguments.containsKey("type")) {
            PurchaseType type = (PurchaseType) this.arguments.get("type");
            if (Parcelable.class.isAssignableFrom(PurchaseType.class) || type == null) {
                __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
            } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
                __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
            } else {
                throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * The getters cast map entries without checks; as constructed, each returns the non-null value
     * passed in.
     */
    public String getDebugMessage() {
        return (String) this.arguments.get("debugMessage");
    }

    public PurchaseResponseCode getCode() {
        return (PurchaseResponseCode) this.arguments.get("code");
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FailedPurchaseSelfAction.class != object.getClass()) {
            return false;
        }
        FailedPurchaseSelfAction that = (FailedPurchaseSelfAction) object;
        // Null-safe per field: two null values count as equal, a null and a non-null value do not.
        if (this.arguments.containsKey("debugMessage") != that.arguments.containsKey("debugMessage")) {
            return false;
        }
        if (getDebugMessage() != null ? !getDebugMessage().equals(that.getDebugMessage()) : that.getDebugMessage() != null) {
            return false;
        }
        if (this.arguments.containsKey("code") != that.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Takes the same three-value hash as the args class, multiplies by 31 and adds the action
        // id; with all three null that is 29791 * 31 + actionId = 923521 + actionId.
        return (((((((getDebugMessage() != null ? getDebugMessage().hashCode() : 0) + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + R.id.action_failedPurchaseDialogFragment_self;
    }

    @Override
    public String toString() {
        // Prints the action id and all three values; string concatenation prints a null value as
        // null.
        return "ActionFailedPurchaseDialogFragmentSelf(actionId=" + R.id.action_failedPurchaseDialogFragment_self + "){debugMessage=" + getDebugMessage() + ", code=" + getCode() + ", type=" + getType() + "}";
    }
}
