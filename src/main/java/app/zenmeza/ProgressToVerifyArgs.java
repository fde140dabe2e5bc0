/*
 * Navigation directions for the progress-to-verify action, carrying a chart id and an optional
 * edit flag. Only chartId is set by the constructor. edit is read from the public arguments map if
 * some caller has put it there; otherwise it defaults to false in both getEdit and getArguments.
 */
package app.zenmeza;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public class ProgressToVerifyArgs implements NavDirections {
    public final HashMap arguments;

    public ProgressToVerifyArgs(long chartId, DefaultConstructorMarker factory) {
        this.arguments = new HashMap();
        this.arguments.put("chartId", chartId);
    }

    public long getChartId() {
        return (long)this.arguments.get("chartId");
    }

    public boolean getEdit() {
        // A missing key short-circuits to false before the unboxing cast, so an absent flag cannot
        // throw.
        return this.arguments.containsKey("edit") && (boolean)this.arguments.get("edit");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ProgressToVerifyArgs.class == o.getClass()) {
            ProgressToVerifyArgs that = (ProgressToVerifyArgs)o;
            if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
                return false;
            } else if (this.getChartId() != that.getChartId()) {
                return false;
            } else if (this.arguments.containsKey("edit") != that.arguments.containsKey("edit")) {
                return false;
            } else {
                return this.getEdit() != that.getEdit() ? false : true;
            }
        } else {
            return false;
        }
    }

    public int getActionId() {
        return R.id.action_progressView_to_verifyView;
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("chartId")) {
            long chartId = (Long)this.arguments.get("chartId");
            __result.putLong("chartId", chartId);
        }

        if (this.arguments.containsKey("edit")) {
            boolean edit = (Boolean)this.arguments.get("edit");
            __result.putBoolean("edit", edit);
        } else {
            // Writes false when the key is absent, so the Bundle always holds an edit value.
            __result.putBoolean("edit", false);
        }

        return __result;
    }

    public int hashCode() {
        int result = 1;
        // Same hash fold as the chart args: chartId 5 with no edit gives 36, then 36 * 31 + 0 =
        // 1116, then 1116 * 31 plus the action id.
        result = 31 * result + (int)(this.getChartId() ^ this.getChartId() >>> 32);
        result = 31 * result + (this.getEdit() ? 1 : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    public String toString() {
        return "ActionProgressViewToVerifyView(actionId=" + this.getActionId() + "){chartId=" + this.getChartId() + ", edit=" + this.getEdit() + "}";
    }
}
