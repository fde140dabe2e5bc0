/*
 * Holds navigation arguments for the proto export screen in a map. fromBundle requires a long
 * chartId and throws IllegalArgumentException when it is absent.
 */
package alvara;

import android.os.Bundle;

import java.util.HashMap;

public class ProtoExportFragmentArgs {
    public final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    public static ProtoExportFragmentArgs fromBundle(Bundle bundle) {
        ProtoExportFragmentArgs __result = new ProtoExportFragmentArgs();
        if (android.support.v4.media.SharedHelpers.containsKey(ProtoExportFragmentArgs.class, bundle, "chartId")) {
            long chartId = bundle.getLong("chartId");
            __result.values.put("chartId", chartId);
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getChartId() {
        // Unboxes the stored Long; with no chartId in the map this throws NullPointerException.
        return (long)(Long)this.values.get("chartId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ProtoExportFragmentArgs.class == object.getClass()) {
            ProtoExportFragmentArgs that = (ProtoExportFragmentArgs)object;
            if (this.values.containsKey("chartId") != that.values.containsKey("chartId")) {
                return false;
            } else {
                return this.getChartId() == that.getChartId();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, e.g. chartId 1 gives
        // 1 ^ 0 = 1, then 31 + 1 = 32.
        return 31 + (int)(this.getChartId() ^ this.getChartId() >>> 32);
    }

    public String toString() {
        return "ProtoExportFragmentArgs{chartId=" + this.getChartId() + "}";
    }
}
