/*
 * Wraps the one required long argument chartId taken from a Bundle, stored in a raw HashMap that
 * equality, hashing and toString are all computed from. Only fromBundle puts the entry in, so
 * directly constructed instances hold an empty map.
 */
package args;

import android.os.Bundle;

import java.util.HashMap;

public class MockupViewFragmentArgs {

    public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static MockupViewFragmentArgs fromBundle(Bundle bundle) {
        MockupViewFragmentArgs __result = new MockupViewFragmentArgs();
        // There is no default for chartId: a Bundle lacking it makes fromBundle throw
        // IllegalArgumentException.
        if (android.support.v4.media.SharedHelpers.containsKey(MockupViewFragmentArgs.class, bundle, "chartId")) {
            long chartId;
            chartId = bundle.getLong("chartId");
            __result.arguments.put("chartId", chartId);
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getChartId() {
        // Casting unboxes the Long, so with no entry the null value throws NullPointerException,
        // and equals, hashCode and toString all depend on this call.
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
        MockupViewFragmentArgs that = (MockupViewFragmentArgs) object;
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
        // XORs the high 32 bits of the id into the low 32 before narrowing: chartId 7 yields 31 +
        // 7 = 38, and 0x100000001 yields 0, giving 31.
        result = 31 * result + (int)(getChartId() ^ (getChartId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "MockupViewFragmentArgs{"
                + "chartId=" + getChartId()
                + "}";
    }
}
