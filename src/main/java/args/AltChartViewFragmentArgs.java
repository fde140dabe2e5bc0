/*
 * Holds the single required long argument chartId read from a Bundle, keeping it in a raw HashMap
 * from which equals, hashCode and toString all derive. fromBundle is the only method that fills
 * the map, so an instance made with the public constructor starts with no chartId entry.
 */
package args;

import android.os.Bundle;

import java.util.HashMap;

public class AltChartViewFragmentArgs {

    public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static AltChartViewFragmentArgs fromBundle(Bundle bundle) {
        AltChartViewFragmentArgs __result = new AltChartViewFragmentArgs();
        // A Bundle without the key has no fallback value, so creation fails with
        // IllegalArgumentException instead of returning an object without a chartId.
        if (android.support.v4.media.SharedHelpers.containsKey(AltChartViewFragmentArgs.class, bundle, "chartId")) {
            long chartId;
            chartId = bundle.getLong("chartId");
            __result.arguments.put("chartId", chartId);
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getChartId() {
        // Unboxes the stored Long; when the key is absent, the null unboxing throws
        // NullPointerException, and equals, hashCode and toString all call this.
        return (long) arguments.get("chartId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AltChartViewFragmentArgs that = (AltChartViewFragmentArgs) object;
        if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
        if (getChartId() != that.getChartId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XORing its high and low halves: chartId 5 gives 31 +
        // 5 = 36, while 0x100000001 folds to 0 and gives 31.
        result = 31 * result + (int)(getChartId() ^ (getChartId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AltChartViewFragmentArgs{"
                + "chartId=" + getChartId()
                + "}";
    }
}
