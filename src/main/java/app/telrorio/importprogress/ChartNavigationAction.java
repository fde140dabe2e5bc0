/*
 * Navigation action from the import-progress screen to the chart destination. It carries chartId
 * and searchable in a map that getArguments() copies into a Bundle. equals, hashCode and toString
 * are all built from those two values and the fixed action id.
 */
package app.telrorio.importprogress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import views.DialogViewUtils;

import java.util.HashMap;

public class ChartNavigationAction implements NavDirections {
    public final HashMap arguments;

    public ChartNavigationAction(long chartId, boolean searchable, DialogViewUtils dialogViewUtils) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
        this.arguments.put("searchable", searchable);
    }

    public long getChartId() {
        // The constructor sets both keys, so the unboxing casts in this getter and in
        // isSearchable() find values there.
        return (long) this.arguments.get("chartId");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied to the Bundle only if present, with the same name and type the
        // receiving side reads.
        if (this.arguments.containsKey("chartId")) {
            long chartId = (long) this.arguments.get("chartId");
            bundle.putLong("chartId", chartId);
        }
        if (this.arguments.containsKey("searchable")) {
            boolean searchable = (boolean)this.arguments.get("searchable");
            bundle.putBoolean("searchable", searchable);
        }
        return bundle;
    }

    public boolean isSearchable() {
        return (boolean)this.arguments.get("searchable");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ChartNavigationAction.class != object.getClass()) {
            return false;
        }
        ChartNavigationAction other = (ChartNavigationAction) object;
        // Two actions are equal when each key is present in both or absent in both and the values
        // match. The action id is constant, so it is not compared.
        if (this.arguments.containsKey("chartId") != other.arguments.containsKey("chartId") || getChartId() != other.getChartId()) {
            return false;
        }
        if (this.arguments.containsKey("searchable") != other.arguments.containsKey("searchable") || this.isSearchable() != other.isSearchable()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        long chartId = this.getChartId();
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, (1L <<
        // 32) | 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int)(chartId ^ chartId >>> 32);
        result = 31 * result + (this.isSearchable() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_importProgressFromFileFragment_to_chart_navigation;
    }

    public String toString() {
        return "ActionImportProgressFromFileFragmentToChartNavigation(actionId=" + this.getActionId() + "){chartId=" + this.getChartId() + ", searchable=" + this.isSearchable() + "}";
    }
}
