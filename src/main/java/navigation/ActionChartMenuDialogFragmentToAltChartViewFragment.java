/*
 * Builds the navigation request from the chart menu dialog to the alternate chart view, carrying
 * the chart id. ChartMenuClickListener creates it for the entry labelled View Alt Chart. The id
 * sits in the public arguments map, which getChartId, equals, hashCode, toString and getArguments
 * all read.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import v.DialogViewUtils;

public class ActionChartMenuDialogFragmentToAltChartViewFragment implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartMenuDialogFragmentToAltChartViewFragment(long chartId, DialogViewUtils defaultConstructorMarker) {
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
        ActionChartMenuDialogFragmentToAltChartViewFragment that = (ActionChartMenuDialogFragmentToAltChartViewFragment) object;
		// Presence of chartId is compared first, so an instance missing the key returns false here
		// instead of being unboxed against one that has it.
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
        return R.id.action_chartMenuDialogFragment_to_altChartViewFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            // Only a present chartId is copied, and the destination gets an empty bundle
            // otherwise.
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // chartId 0 gives a term of 0, so the result is 31 × 31 = 961 plus the action id.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToAltChartViewFragment(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + "}";
    }
}
