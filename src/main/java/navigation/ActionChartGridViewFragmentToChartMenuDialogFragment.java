/*
 * Builds the navigation request from the chart grid to the chart menu dialog, carrying the id of
 * the chart whose menu opens. The constructor stores the id in the public arguments map under
 * chartId, and every accessor, equals, hashCode, toString and getArguments read it back from
 * there.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class ActionChartGridViewFragmentToChartMenuDialogFragment implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartGridViewFragmentToChartMenuDialogFragment(long chartId, ArgumentChecks defaultConstructorMarker) {
        		arguments.put("chartId", chartId);
		}

	public long getChartId() {
        return (long) arguments.get("chartId");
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
        ActionChartGridViewFragmentToChartMenuDialogFragment that = (ActionChartGridViewFragmentToChartMenuDialogFragment) object;
		// Two instances are equal only when both hold or both lack chartId and the ids match. The
		// action id is fixed per class, so it needs no check.
		if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
		if (getChartId() != that.getChartId()) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_chartGridViewFragment_to_chartMenuDialogFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // For chartId 5 the XOR term is 5, giving 31 + 5 = 36 and then 36 × 31 = 1116 plus the
        // action id.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartGridViewFragmentToChartMenuDialogFragment(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + "}";
    }
}
