/*
 * Builds the navigation request from the chart menu dialog to the chart navigation graph, carrying
 * the chart id and a searchable flag. ChartMenuCallbacks.onOpen creates it with the flag set to
 * the inverse of the chart's notSearchable field. Both values live in the public arguments map,
 * and the getters, equals, hashCode, toString and getArguments all read them from there by key.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import v.DialogViewUtils;

public class ActionChartMenuDialogFragmentToChartNavigation implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartMenuDialogFragmentToChartNavigation(long chartId, boolean searchable, DialogViewUtils defaultConstructorMarker) {
        		arguments.put("chartId", chartId);
        			arguments.put("searchable", searchable);
		}

	public long getChartId() {
        return (long) arguments.get("chartId");
    }

	public boolean getSearchable() {
        // Throws a NullPointerException if searchable was removed from the map, since the Boolean
        // is unboxed.
        return (boolean) arguments.get("searchable");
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
        ActionChartMenuDialogFragmentToChartNavigation that = (ActionChartMenuDialogFragmentToChartNavigation) object;
		if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
		if (getChartId() != that.getChartId()) {
            return false;
        }
			// Checks key presence before comparing values, so a key missing on one side returns
			// false instead of failing on unboxing.
			if (arguments.containsKey("searchable") != that.arguments.containsKey("searchable")) {
            return false;
        }
		if (getSearchable() != that.getSearchable()) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_chartMenuDialogFragment_to_chart_navigation;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        if (arguments.containsKey("searchable")) {
            bundle.putBoolean("searchable", (boolean) arguments.get("searchable"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        // chartId 7 with searchable true gives 31 + 7 = 38, then 38 × 31 + 1 = 1179, then 1179 ×
        // 31 = 36549 plus the action id.
        result = 31 * result + (getSearchable() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToChartNavigation(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + ", searchable=" + getSearchable()
                        + "}";
    }
}
