/*
 * The arguments read by the retake image dialog. fromBundle requires a chartId entry and keeps it
 * in a map, and equals, hashCode and toString all use that one value.
 */
package sellafen;

import android.os.Bundle;

import java.util.HashMap;

public class RetakeImageArgs {
    public final HashMap arguments = new HashMap();

    public static RetakeImageArgs fromBundle(Bundle bundle) {
        RetakeImageArgs args = new RetakeImageArgs();
        // A bundle without chartId throws IllegalArgumentException, because the argument has no
        // default value.
        if (android.support.v4.media.SharedHelpers.containsKey(RetakeImageArgs.class, bundle, "chartId")) {
            long chartId;
            chartId = bundle.getLong("chartId");
            args.arguments.put("chartId", chartId);
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }
        return args;
    }

    public long getChartId() {
        // fromBundle is the only place that fills the map, so an instance built any other way
        // throws here when the null is unboxed.
        return (Long) arguments.get("chartId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || RetakeImageArgs.class != object.getClass()) {
            return false;
        }
        RetakeImageArgs that = (RetakeImageArgs) object;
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
        // For example, chartId 5 folds to 5, so the hash is 31 * 1 + 5 = 36.
        result = 31 * result + (int)(getChartId() ^ (getChartId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return android.support.v4.media.SharedHelpers.builder("RetakeImageDialogFragmentArgs{chartId=").append(getChartId())
                .append("}").toString();
    }
}
