/*
 * Describes a navigation action with a required chartId and an optional edit flag. The constructor
 * sets only chartId; edit is absent unless put into the public arguments map, and every reader
 * treats an absent edit as false. getArguments turns the map into a Bundle, and equals, hashCode
 * and toString use getChartId and getEdit.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import views.DialogViewUtils;

import java.util.HashMap;

public class ChartMenuToVerifyViewAction implements NavDirections {
    public final HashMap arguments;

    public ChartMenuToVerifyViewAction(long chartId, DialogViewUtils dialogViewUtils) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
    }

    @Override
    public int getActionId() {
        return R.id.action_chartMenuDialogFragment_to_verifyView;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("chartId")) {
            __result.putLong("chartId", ((Long) this.arguments.get("chartId")).longValue());
        }
        // Both branches write edit: the stored value when present, otherwise false, so the
        // receiver always finds the key.
        if (this.arguments.containsKey("edit")) {
            __result.putBoolean("edit", ((Boolean) this.arguments.get("edit")).booleanValue());
        } else {
            __result.putBoolean("edit", false);
        }
        return __result;
    }

    public long getChartId() {
        return ((Long) this.arguments.get("chartId")).longValue();
    }

    public boolean getEdit() {
        // Short-circuits on a missing key, returning false instead of unboxing a null.
        return this.arguments.containsKey("edit") && ((Boolean) this.arguments.get("edit")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ChartMenuToVerifyViewAction.class != object.getClass()) {
            return false;
        }
        ChartMenuToVerifyViewAction that = (ChartMenuToVerifyViewAction) object;
        if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId") || getChartId() != that.getChartId() || this.arguments.containsKey("edit") != that.arguments.containsKey("edit") || getEdit() != that.getEdit()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains chartId, then edit as 1 or 0, then a fixed constant; chartId 5 with edit false
        // gives ((31 + 5) * 31 + 0) * 31 = 34596 before the constant is added.
        return (((((31 * 1) + ((int) (getChartId() ^ (getChartId() >>> 32)))) * 31) + (getEdit() ? 1 : 0)) * 31) + 2131361886;
    }

    @Override
    public String toString() {
        return "ActionChartMenuDialogFragmentToVerifyView(actionId=" + R.id.action_chartMenuDialogFragment_to_verifyView + "){chartId=" + getChartId() + ", edit=" + getEdit() + "}";
    }
}
