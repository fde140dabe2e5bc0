/*
 * Rebuilds two string arguments, message and debugMessage, from a Bundle. fromBundle checks
 * message first, then debugMessage, and throws IllegalArgumentException on the first one that is
 * missing or null, so a returned instance holds both strings. The getters cast the map entries,
 * and equals, hashCode and toString work on those two values; FailedPurchaseToPurchaseHelpAction
 * writes the same keys.
 */
package navigation;

import android.os.Bundle;

import java.util.HashMap;

public class PurchaseHelpDialogFragmentArgs {
    public final HashMap arguments = new HashMap();

    public PurchaseHelpDialogFragmentArgs() {
    }

    public static PurchaseHelpDialogFragmentArgs fromBundle(Bundle bundle) {
        PurchaseHelpDialogFragmentArgs __result = new PurchaseHelpDialogFragmentArgs();
        bundle.setClassLoader(PurchaseHelpDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("message")) {
            // getString returns null both for a stored null and for a value that is not a String,
            // so either case reports the non-null error rather than a missing key.
            String message = bundle.getString("message");
            if (message != null) {
                __result.arguments.put("message", message);
                if (bundle.containsKey("debugMessage")) {
                    String debugMessage = bundle.getString("debugMessage");
                    if (debugMessage != null) {
                        __result.arguments.put("debugMessage", debugMessage);
                        return __result;
                    }
                    throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"debugMessage\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
        }
        // A bundle with neither key fails here, naming message, since message is checked first.
        throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }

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
        if (object == null || PurchaseHelpDialogFragmentArgs.class != object.getClass()) {
            return false;
        }
        PurchaseHelpDialogFragmentArgs that = (PurchaseHelpDialogFragmentArgs) object;
        // Presence and value are compared per key, message first, then debugMessage.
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
        // Unlike FailedPurchaseToPurchaseHelpAction, no action id is added: message "a" and
        // debugMessage "b" give (97 + 31) * 31 + 98 = 4066.
        return (((getMessage() != null ? getMessage().hashCode() : 0) + 31) * 31) + (getDebugMessage() != null ? getDebugMessage().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PurchaseHelpDialogFragmentArgs{message=" + getMessage() + ", debugMessage=" + getDebugMessage() + "}";
    }
}
