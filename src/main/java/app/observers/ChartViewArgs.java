/*
 * Holds the two required arguments for the chart view, a chart id and a searchable flag. They are
 * read from a Bundle into a map and exposed through typed getters, value equality, a hash and a
 * readable string.
 */
package app.observers;

import android.os.Bundle;

import java.util.HashMap;

public class ChartViewArgs {
    public final HashMap values = new HashMap();

    /**
     * Checks run in order, so a bundle missing both keys reports chartId; any missing key throws
     * IllegalArgumentException instead of falling back to a default.
     */
    public static ChartViewArgs fromBundle(Bundle bundle) {
        ChartViewArgs chartViewArgs = new ChartViewArgs();
        if (!android.support.v4.media.SharedHelpers.containsKey(ChartViewArgs.class, bundle, "chartId")) {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        } else {
            long chartId = bundle.getLong("chartId");
            chartViewArgs.values.put("chartId", chartId);
            if (!bundle.containsKey("searchable")) {
                throw new IllegalArgumentException("Required argument \"searchable\" is missing and does not have an android:defaultValue");
            } else {
                boolean searchable = bundle.getBoolean("searchable");
                chartViewArgs.values.put("searchable", searchable);
                return chartViewArgs;
            }
        }
    }

    public long getChartId() {
        // Unboxing needs the key present; fromBundle puts both keys or throws.
        return (Long) this.values.get("chartId");
    }

    public boolean getSearchable() {
        return (Boolean) this.values.get("searchable");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ChartViewArgs.class == object.getClass()) {
            ChartViewArgs chartViewArgs = (ChartViewArgs) object;
            if (this.values.containsKey("chartId") != chartViewArgs.values.containsKey("chartId")) {
                return false;
            } else if (this.getChartId() != chartViewArgs.getChartId()) {
                return false;
            } else if (this.values.containsKey("searchable") != chartViewArgs.values.containsKey("searchable")) {
                return false;
            } else {
                return this.getSearchable() == chartViewArgs.getSearchable();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the long id's high half into its low half, as Long.hashCode does, then mixes in
        // the flag; chartId 5 with searchable true gives (5+31)*31+1 = 1117.
        return ((int) (this.getChartId() ^ this.getChartId() >>> 32) + 31) * 31 + (this.getSearchable() ? 1 : 0);
    }

    @Override
    public String toString() {
        return android.support.v4.media.SharedHelpers.builder("ChartViewArgs{chartId=").append(this.getChartId()).append(", searchable=").append(this.getSearchable()).append("}").toString();
    }

}
