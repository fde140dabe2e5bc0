/*
 * Builds the navigation request from the chart grid to the dialog shown when a chart fails to
 * open, carrying the message text to display. The constructor rejects a null message and stores it
 * in the public arguments map. Equals, hashCode, toString and getArguments read it back under the
 * key message.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class ActionChartGridViewFragmentToFailedToOpenDialogFragment implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartGridViewFragmentToFailedToOpenDialogFragment(String message, ArgumentChecks defaultConstructorMarker) {
        		// Null is refused here, so an instance fresh from this constructor always puts a
        		// string into the bundle under message.
        		if (message == null) {
            			throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
        		}
			        			arguments.put("message", message);
		}

	public String getMessage() {
        return (String) arguments.get("message");
    }

	@SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionChartGridViewFragmentToFailedToOpenDialogFragment that = (ActionChartGridViewFragmentToFailedToOpenDialogFragment) object;
		if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
            return false;
        }
			// Compares the strings by content, and stays null-safe because the public map can be
			// changed after construction.
			if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_chartGridViewFragment_to_failedToOpenDialogFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("message")) {
            bundle.putString("message", (String) arguments.get("message"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Uses the string's hash, or 0 for a null message, before mixing in the action id.
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartGridViewFragmentToFailedToOpenDialogFragment(actionId="
                        + getActionId() + "){"
                        + "message=" + getMessage()
                        + "}";
    }
}
