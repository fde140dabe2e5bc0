/*
 * Builds the navigation request from the chart grid to the chart view, carrying the chart id and
 * whether the chart is searchable. The constructor puts both values into the public arguments map.
 * The getters, equals, hashCode, toString and getArguments read them back by key, and the bundle
 * uses the same keys, chartId and searchable, as a long and a boolean.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class ActionChartGridViewFragmentToChartView implements NavDirections {
	public final HashMap arguments = new HashMap<>();

	public ActionChartGridViewFragmentToChartView(long chartId, boolean searchable, ArgumentChecks defaultConstructorMarker) {
        		arguments.put("chartId", chartId);
        			arguments.put("searchable", searchable);
		}

	public long getChartId() {
        return (long) arguments.get("chartId");
    }

	public boolean getSearchable() {
        // Unboxes the stored Boolean, so a map without searchable throws a NullPointerException
        // here and in hashCode and toString.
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
        ActionChartGridViewFragmentToChartView that = (ActionChartGridViewFragmentToChartView) object;
		if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
		if (getChartId() != that.getChartId()) {
            return false;
        }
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
        return R.id.action_chartGridViewFragment_to_chartView;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("chartId")) {
            bundle.putLong("chartId", (long) arguments.get("chartId"));
        }
        // Each key is copied only if present, so a value removed from the map is absent from the
        // bundle instead of defaulted.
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
        // A searchable chart adds 1 before the last multiply. Chartid 5 gives 36, then 36 × 31 + 1
        // = 1117, then 1117 × 31 = 34627 plus the action id.
        result = 31 * result + (getSearchable() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }
    
    @Override
    public String toString() {
        return "ActionChartGridViewFragmentToChartView(actionId="
                        + getActionId() + "){"
                        + "chartId=" + getChartId()
                        + ", searchable=" + getSearchable()
                        + "}";
    }
}
