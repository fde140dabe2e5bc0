/*
 * Holds the failed-to-open dialog's arguments in a map keyed by name, built from a Bundle by
 * fromBundle. fromBundle requires a non-null "message" string and throws IllegalArgumentException
 * when the key is missing or its value is null. Equality, hashing and toString all go through that
 * message.
 */
package openfrom;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments for {@link FailedToOpenDialogFragment}.
 */
public class FailedToOpenDialogArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static FailedToOpenDialogArgs fromBundle(Bundle bundle) {
        FailedToOpenDialogArgs __result = new FailedToOpenDialogArgs();
        // Setting the bundle's class loader before reading lets any parcelled values in it be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(FailedToOpenDialogArgs.class.getClassLoader());
        if (bundle.containsKey("message")) {
            String message;
            message = bundle.getString("message");
            if (message == null) {
                throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("message", message);
        } else {
            throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getMessage() {
        return (String) arguments.get("message");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class comparison keeps an instance of a subclass from comparing equal to this
        // class.
        if (object == null || FailedToOpenDialogArgs.class != object.getClass()) {
            return false;
        }
        FailedToOpenDialogArgs that = (FailedToOpenDialogArgs) object;
        // Two instances match only when both have the key or both lack it, and their messages are
        // equal, with two null messages counting as equal; hashCode uses the same message, so
        // equal objects hash alike.
        if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
            return false;
        }
        if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FailedToOpenDialogFragmentArgs{"
                + "message=" + getMessage()
                + "}";
    }
}
