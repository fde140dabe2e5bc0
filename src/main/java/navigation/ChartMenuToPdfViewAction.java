/*
 * Carries one chart id for the navigation action whose resource id getActionId returns. Callers
 * build it with the id, the navigation library asks it for the action id and a Bundle of
 * arguments, and value equality rests on the same stored chartId.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import views.DialogViewUtils;

import java.util.HashMap;

public class ChartMenuToPdfViewAction implements NavDirections {
    public final HashMap arguments;

    public ChartMenuToPdfViewAction(long chartId, DialogViewUtils dialogViewUtils) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
    }

    @Override
    public int getActionId() {
        return R.id.action_chartMenuDialogFragment_to_pdfViewFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The chartId entry is written with putLong, so the receiving side reads a primitive long
        // under the same key.
        if (this.arguments.containsKey("chartId")) {
            __result.putLong("chartId", ((Long) this.arguments.get("chartId")).longValue());
        }
        return __result;
    }

    public long getChartId() {
        return ((Long) this.arguments.get("chartId")).longValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ChartMenuToPdfViewAction.class != object.getClass()) {
            return false;
        }
        ChartMenuToPdfViewAction that = (ChartMenuToPdfViewAction) object;
        // Compares key presence before values, so an object lacking chartId never equals one that
        // has it, and a presence mismatch returns false before getChartId unboxes anything.
        if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId") || getChartId() != that.getChartId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((31 * 1) + ((int) (getChartId() ^ (getChartId() >>> 32)))) * 31) + R.id.action_chartMenuDialogFragment_to_pdfViewFragment;
    }

    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToPdfViewFragment(actionId=" + R.id.action_chartMenuDialogFragment_to_pdfViewFragment + "){chartId=" + getChartId() + "}";
    }
}
