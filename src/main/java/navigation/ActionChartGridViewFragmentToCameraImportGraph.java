/*
 * Builds the navigation request that carries a chart id from the chart grid to the camera import
 * graph, always with chartId -1, since neither constructor takes an id. The id lives in the public
 * arguments map. getChartId, equals, hashCode, toString and getArguments all read it from there,
 * so anything written into the map later changes every one of them.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

/**
 * Directions from the chart grid to the camera import graph. Both constructors store chartId -1,
 * the id of a chart not created yet.
 */
public class ActionChartGridViewFragmentToCameraImportGraph implements NavDirections {
	/**
	 * Keyed by argument name. getChartId unboxes the entry, so removing the key makes it throw a
	 * NullPointerException.
	 */
	public final HashMap arguments = new HashMap<>();

	public ActionChartGridViewFragmentToCameraImportGraph() {
        arguments.put("chartId", -1L);
    }

	public ActionChartGridViewFragmentToCameraImportGraph(ArgumentChecks defaultConstructorMarker) {
        arguments.put("chartId", -1L);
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
        ActionChartGridViewFragmentToCameraImportGraph that = (ActionChartGridViewFragmentToCameraImportGraph) object;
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
        return R.id.action_chartGridViewFragment_to_cameraImportGraph;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        } else {
            // Falls back to -1 so the bundle still carries a chartId if the key was taken out of
            // the map.
            bundle.putLong("chartId", -1L);
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR of its two halves. For -1 both halves are all
        // ones, so the term is 0 and the result is 31 × 31 = 961 plus the action id.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartGridViewFragmentToCameraImportGraph(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + "}";
    }
}
