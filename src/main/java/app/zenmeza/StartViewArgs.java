/*
 * Typed wrapper for the start view's navigation arguments. fromBundle copies the required chart id
 * out of a Bundle into the arguments map, and getChartId, equals, hashCode and toString read it
 * back.
 */
package app.zenmeza;

import android.os.Bundle;

import java.util.HashMap;

public class StartViewArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static StartViewArgs fromBundle(Bundle bundle) {
        StartViewArgs __result = new StartViewArgs();
        // Sets this class's loader on the bundle before any key is read, so parcelled values are
        // unpacked with the app's classes.
        bundle.setClassLoader(StartViewArgs.class.getClassLoader());
        // A bundle without chartId fails at once with IllegalArgumentException instead of yielding
        // an args object that has no id.
        if (bundle.containsKey("chartId")) {
            long chartId = bundle.getLong("chartId");
            __result.arguments.put("chartId", chartId);
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public long getChartId() {
        return (long)this.arguments.get("chartId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && StartViewArgs.class == o.getClass()) {
            StartViewArgs that = (StartViewArgs)o;
            if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
                return false;
            } else {
                return this.getChartId() != that.getChartId() ? false : true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // For chartId 5 the result is 31 * 1 + 5 = 36. An id above 32 bits, such as 2^32 + 1,
        // folds to 2^32, whose low 32 bits are 0, giving 31.
        result = 31 * result + (int)(this.getChartId() ^ this.getChartId() >>> 32);
        return result;
    }

    public String toString() {
        return "StartViewArgs{chartId=" + this.getChartId() + "}";
    }
}
