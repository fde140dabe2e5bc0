/*
 * Carries the navigation action from the verify screen to the chart screen together with its two
 * arguments, chartId and searchable, kept in a map. The getters, equals, hashCode, toString and
 * getArguments all read that map. The constructor always puts both keys, so every instance it
 * makes holds both. getArguments copies them into a Bundle for the navigation library.
 */
package app.verify;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

public class ActionVerifyViewToChartView implements NavDirections {
    /**
     * Keys are the Bundle argument names, and values are a boxed Long and a boxed Boolean, which
     * the getters unbox.
     */
    public final HashMap arguments = new HashMap();

    public ActionVerifyViewToChartView(long j, boolean z) {
        this.arguments.put("chartId", Long.valueOf(j));
        this.arguments.put("searchable", Boolean.valueOf(z));
    }

    public long getChartId() {
        return ((Long) this.arguments.get("chartId")).longValue();
    }

    public boolean isSearchable() {
        return ((Boolean) this.arguments.get("searchable")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionVerifyViewToChartView.class != obj.getClass()) {
            return false;
        }
        ActionVerifyViewToChartView actionVerifyViewToChartView = (ActionVerifyViewToChartView) obj;
        // Two actions match only when each key is present on both sides or absent on both, and
        // both values agree.
        if (this.arguments.containsKey("chartId") != actionVerifyViewToChartView.arguments.containsKey("chartId") || getChartId() != actionVerifyViewToChartView.getChartId() || this.arguments.containsKey("searchable") != actionVerifyViewToChartView.arguments.containsKey("searchable") || isSearchable() != actionVerifyViewToChartView.isSearchable()) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_verifyView_to_chartView;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present, so a missing argument is left out of the Bundle
        // rather than written as a default.
        if (this.arguments.containsKey("chartId")) {
            bundle.putLong("chartId", ((Long) this.arguments.get("chartId")).longValue());
        }
        if (this.arguments.containsKey("searchable")) {
            bundle.putBoolean("searchable", ((Boolean) this.arguments.get("searchable")).booleanValue());
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // The XOR of chartId's two 32-bit halves folds the 64-bit id into an int. Example: chartId
        // 5 with searchable true gives (5 + 31) * 31 = 1116, then (1 + 1116) * 31 = 34627, plus
        // the action id.
        int i = (((int) (getChartId() ^ (getChartId() >>> 32))) + 31) * 31;
        return ((isSearchable() ? 1 : 0) + i) * 31 + R.id.action_verifyView_to_chartView;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionVerifyViewToChartView(actionId=");
        sb.append(R.id.action_verifyView_to_chartView);
        sb.append("){chartId=");
        sb.append(getChartId());
        sb.append(", searchable=");
        sb.append(isSearchable());
        sb.append("}");
        return sb.toString();
    }
}
