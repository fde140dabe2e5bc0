/*
 * Wraps a chart id as the only argument of the navigation action given by getActionId, so a caller
 * can hand one object to the navigation library. The id sits in the arguments map from
 * construction on, and every accessor, including equals and hashCode, reads it from there.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import views.DialogViewUtils;

import java.util.HashMap;

public class ChartMenuToMockupViewAction implements NavDirections {
    public final HashMap arguments;

    public ChartMenuToMockupViewAction(long chartId, DialogViewUtils dialogViewUtils) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
    }

    @Override
    public int getActionId() {
        return R.id.action_chartMenuDialogFragment_to_mockupViewFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("chartId")) {
            __result.putLong("chartId", ((Long) this.arguments.get("chartId")).longValue());
        }
        return __result;
    }

    public long getChartId() {
        // Unboxes the stored Long; this throws NullPointerException if the chartId entry has been
        // removed from the public map.
        return ((Long) this.arguments.get("chartId")).longValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ChartMenuToMockupViewAction.class != object.getClass()) {
            return false;
        }
        ChartMenuToMockupViewAction that = (ChartMenuToMockupViewAction) object;
        if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId") || getChartId() != that.getChartId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Ids whose halves XOR to the same int collide: 4294967297 folds to (4294967297 ^ 1) cast
        // to int, which is 0, the same as chartId 0.
        return (((31 * 1) + ((int) (getChartId() ^ (getChartId() >>> 32)))) * 31) + R.id.action_chartMenuDialogFragment_to_mockupViewFragment;
    }

    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToMockupViewFragment(actionId=" + R.id.action_chartMenuDialogFragment_to_mockupViewFragment + "){chartId=" + getChartId() + "}";
    }
}
