/*
 * Builds the navigation request from the chart grid to the chart import action named by its action
 * id, carrying the id of the chart to import. The constructor writes the id into the public
 * arguments map under chartId. GetChartId, equals, hashCode, toString and getArguments all read
 * that entry.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class ActionChartGridViewFragmentToZenmeZa implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartGridViewFragmentToZenmeZa(long chartId, ArgumentChecks defaultConstructorMarker) {
        		arguments.put("chartId", chartId);
		}

	public long getChartId() {
        // Unboxes the stored Long, so it throws a NullPointerException if chartId has been removed
        // from the map.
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
        ActionChartGridViewFragmentToZenmeZa that = (ActionChartGridViewFragmentToZenmeZa) object;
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
        return R.id.action_chartGridViewFragment_to_chart_import;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A missing chartId leaves the bundle empty, and no default is filled in.
        if (arguments.containsKey("chartId")) {
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // XOR of the high and low 32 bits keeps both halves in the hash, so with the low half
        // fixed a change in the high half still changes the result.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartGridViewFragmentToZenmeZa(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + "}";
    }
}
