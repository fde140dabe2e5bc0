/*
 * Builds the navigation request from the chart menu dialog to the chart import navigation graph,
 * carrying the chart id. ChartMenuCallbacks creates it from its onImportNeeded callback. The id is
 * stored in the public arguments map and read back by getChartId, equals, hashCode, toString and
 * getArguments.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import v.DialogViewUtils;

public class ActionChartMenuDialogFragmentToZenmeZaNavigation implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartMenuDialogFragmentToZenmeZaNavigation(long chartId, DialogViewUtils defaultConstructorMarker) {
        		arguments.put("chartId", chartId);
		}

	public long getChartId() {
        // Unboxes the stored Long, so the chartId entry must stay in the map.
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
        ActionChartMenuDialogFragmentToZenmeZaNavigation that = (ActionChartMenuDialogFragmentToZenmeZaNavigation) object;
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
        return R.id.action_chartMenuDialogFragment_to_chart_import_navigation;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            // Copies chartId only when present, and an empty bundle goes out otherwise.
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // For chartId 2 the term is 2, so the result is 33 × 31 = 1023 plus the action id.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToZenmeZaNavigation(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + "}";
    }
}
