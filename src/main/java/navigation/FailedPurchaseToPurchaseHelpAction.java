/*
 * Carries a message and a debugMessage string for the navigation action returned by getActionId.
 * The constructor rejects a null for either, getArguments copies both into a Bundle with
 * putString, and PurchaseHelpDialogFragmentArgs.fromBundle reads the same two keys and requires
 * both present and non-null, so a Bundle built from a normally constructed instance passes those
 * checks. Equality, hashing and toString use the two stored strings.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public class FailedPurchaseToPurchaseHelpAction implements NavDirections {
    public final HashMap arguments;

    public FailedPurchaseToPurchaseHelpAction(String message, String debugMessage, DefaultConstructorMarker colorFactory) {
        this.arguments = new HashMap();
        // message is checked before debugMessage, so when both are null the exception names
        // message.
        if (message != null) {
            this.arguments.put("message", message);
            if (debugMessage != null) {
                this.arguments.put("debugMessage", debugMessage);
                return;
            }
            throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_failedPurchaseDialogFragment_to_purchaseHelpDialogFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Each key is written only when present in the map; as constructed, both are.
        if (this.arguments.containsKey("message")) {
            __result.putString("message", (String) this.arguments.get("message"));
        }
        if (this.arguments.containsKey("debugMessage")) {
            __result.putString("debugMessage", (String) this.arguments.get("debugMessage"));
        }
        return __result;
    }

    /**
     * Returns the stored string cast from Object; null only if the entry was removed from the
     * public map.
     */
    public String getMessage() {
        return (String) this.arguments.get("message");
    }

    public String getDebugMessage() {
        return (String) this.arguments.get("debugMessage");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FailedPurchaseToPurchaseHelpAction.class != object.getClass()) {
            return false;
        }
        FailedPurchaseToPurchaseHelpAction that = (FailedPurchaseToPurchaseHelpAction) object;
        // Fields are compared in declaration order, each by key presence and then null-safe String
        // equals.
        if (this.arguments.containsKey("message") != that.arguments.containsKey("message")) {
            return false;
        }
        if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
            return false;
        }
        if (this.arguments.containsKey("debugMessage") != that.arguments.containsKey("debugMessage")) {
            return false;
        }
        if (getDebugMessage() != null ? !getDebugMessage().equals(that.getDebugMessage()) : that.getDebugMessage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For message "a" and debugMessage "b", whose String hashes are 97 and 98, this is ((97 +
        // 31) * 31 + 98) * 31 + actionId = 126046 + actionId.
        return (((((getMessage() != null ? getMessage().hashCode() : 0) + 31) * 31) + (getDebugMessage() != null ? getDebugMessage().hashCode() : 0)) * 31) + R.id.action_failedPurchaseDialogFragment_to_purchaseHelpDialogFragment;
    }

    @Override
    public String toString() {
        return "ActionFailedPurchaseDialogFragmentToPurchaseHelpDialogFragment(actionId=" + R.id.action_failedPurchaseDialogFragment_to_purchaseHelpDialogFragment + "){message=" + getMessage() + ", debugMessage=" + getDebugMessage() + "}";
    }
}
