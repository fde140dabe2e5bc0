/*
 * Navigation directions from the open-from dialog to the chart import flow, carrying a single
 * chart id. getArguments copies that id into a Bundle under "chartId", and equals, hashCode and
 * toString read it back from the argument map.
 */
package openfrom;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.ArgumentChecks;

public class ZenmeZaNavigationArgs implements NavDirections {
    public final HashMap arguments;

    public ZenmeZaNavigationArgs(long chartId,
                                     ArgumentChecks argumentChecks) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
    }

    public long getChartId() {
        // The constructor stores the id as a boxed Long under "chartId", which is what this cast
        // and unboxing expect.
        return (Long) this.arguments.get("chartId");
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (that != null && ZenmeZaNavigationArgs.class == that.getClass()) {
            ZenmeZaNavigationArgs other = (ZenmeZaNavigationArgs) that;
            if (this.arguments.containsKey("chartId") != other.arguments.containsKey("chartId")) {
                return false;
            } else {
                return this.getChartId() == other.getChartId();
            }
        } else {
            return false;
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_openFromDialogFragment_to_chart_import_navigation;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("chartId")) {
            long chartId = (Long) this.arguments.get("chartId");
            __result.putLong("chartId", chartId);
        }

        return __result;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The 64-bit id is folded into an int by XORing its high and low halves; for example, an
        // id of 5 gives 5 ^ 0 = 5, so result is 31 * 1 + 5 = 36 before the action id is mixed in.
        result = 31 * result + (int) (this.getChartId() ^ this.getChartId() >>> 32);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionOpenFromDialogFragmentToZenmeZaNavigation(actionId="
                + R.id.action_openFromDialogFragment_to_chart_import_navigation
                + "){"
                + "chartId="
                + this.getChartId()
                + "}";
    }
}
