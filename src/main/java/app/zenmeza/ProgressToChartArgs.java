/*
 * Navigation directions for the progress-to-chart action, carrying a chart id and a searchable
 * flag. The constructor stores both in the arguments map, and getArguments copies whichever keys
 * are present into a Bundle. equals, hashCode and toString read the values back through the typed
 * getters.
 */
package app.zenmeza;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public class ProgressToChartArgs implements NavDirections {
    public final HashMap arguments;

    public ProgressToChartArgs(long chartId, boolean searchable, DefaultConstructorMarker marker) {
        this.arguments = new HashMap();
        // Both keys are always put here, so for instances built by this constructor every
        // containsKey check below is true.
        this.arguments.put("chartId", chartId);
        this.arguments.put("searchable", searchable);
    }

    public long getChartId() {
        // Unboxes the stored value; a map missing the key would throw NullPointerException.
        return (long)this.arguments.get("chartId");
    }

    public boolean getSearchable() {
        return (boolean)this.arguments.get("searchable");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ProgressToChartArgs.class == o.getClass()) {
            ProgressToChartArgs that = (ProgressToChartArgs)o;
            if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
                return false;
            } else if (this.getChartId() != that.getChartId()) {
                return false;
            } else if (this.arguments.containsKey("searchable") != that.arguments.containsKey("searchable")) {
                return false;
            } else {
                return this.getSearchable() != that.getSearchable() ? false : true;
            }
        } else {
            return false;
        }
    }

    public int getActionId() {
        return R.id.action_progressView_to_chartView;
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("chartId")) {
            long chartId = (Long)this.arguments.get("chartId");
            __result.putLong("chartId", chartId);
        }

        if (this.arguments.containsKey("searchable")) {
            boolean searchable = (Boolean)this.arguments.get("searchable");
            __result.putBoolean("searchable", searchable);
        }

        return __result;
    }

    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int as id ^ (id >>> 32), since >>> binds tighter than ^. For
        // chartId 5 and searchable true: 31 + 5 = 36, then 36 * 31 + 1 = 1117, then 1117 * 31 plus
        // the action id.
        result = 31 * result + (int)(this.getChartId() ^ this.getChartId() >>> 32);
        result = 31 * result + (this.getSearchable() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    public String toString() {
        return "ActionProgressViewToChartView(actionId=" + this.getActionId() + "){chartId=" + this.getChartId() + ", searchable=" + this.getSearchable() + "}";
    }
}
