/*
 * Holds a single PurchaseType argument for the navigation action whose id getActionId returns. The
 * constructor refuses a null type, getArguments writes it into a Bundle as a Parcelable or
 * Serializable depending on what PurchaseType implements, and equals, hashCode and toString
 * compare or print the stored value.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

public class FailedPurchaseToSuccessfulPurchaseAction implements NavDirections {
    public final HashMap arguments;

    public FailedPurchaseToSuccessfulPurchaseAction(PurchaseType type, DefaultConstructorMarker colorFactory) {
        this.arguments = new HashMap();
        // A null type throws IllegalArgumentException before anything is put into the map, so a
        // constructed instance holds a non-null type.
        if (type != null) {
            this.arguments.put("type", type);
            return;
        }
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_failedPurchaseDialogFragment_to_successfulPurchaseDialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("type")) {
            PurchaseType type = (PurchaseType) this.arguments.get("type");
            // The branch is decided by PurchaseType's declared interfaces, tested on each call; a
            // null value goes through putParcelable because a null reference casts to Parcelable.
            if (Parcelable.class.isAssignableFrom(PurchaseType.class) || type == null) {
                __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
            } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
                __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
            } else {
                // Reached only if PurchaseType implements neither interface, which makes every
                // call with a stored type fail.
                throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FailedPurchaseToSuccessfulPurchaseAction.class != object.getClass()) {
            return false;
        }
        FailedPurchaseToSuccessfulPurchaseAction that = (FailedPurchaseToSuccessfulPurchaseAction) object;
        // An instance missing the type key never equals one that has it, even when both getters
        // return null.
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
        // With a null type this is (0 + 31) * 31 + actionId = 961 + actionId.
        return (((getType() != null ? getType().hashCode() : 0) + 31) * 31) + R.id.action_failedPurchaseDialogFragment_to_successfulPurchaseDialog;
    }

    @Override
    public String toString() {
        return "ActionFailedPurchaseDialogFragmentToSuccessfulPurchaseDialog(actionId=" + R.id.action_failedPurchaseDialogFragment_to_successfulPurchaseDialog + "){type=" + getType() + "}";
    }
}
