/*
 * Reads the chart id and stitch number for the DMC dialog out of its navigation Bundle into a map.
 * fromBundle needs both keys and throws IllegalArgumentException naming the first one missing,
 * checking chartId before stitch. The getters, equals, hashCode and toString unbox from that map,
 * so they expect an instance made by fromBundle.
 */
package i4;

import android.os.Bundle;

import java.util.HashMap;

public class DmcDialogArgs {

    public final HashMap arguments;

    public DmcDialogArgs() {
        this.arguments = new HashMap();
    }

    public static DmcDialogArgs fromBundle(Bundle bundle) {
        DmcDialogArgs args = new DmcDialogArgs();
        // Sets the class loader on the Bundle before any value is read out of it.
        bundle.setClassLoader(DmcDialogArgs.class.getClassLoader());
        if (bundle.containsKey("chartId")) {
            long longValue = bundle.getLong("chartId");
            args.arguments.put("chartId", Long.valueOf(longValue));
            // Reached only once chartId is stored, so a Bundle lacking both keys is reported as
            // missing chartId.
            if (bundle.containsKey("stitch")) {
                int intValue = bundle.getInt("stitch");
                args.arguments.put("stitch", Integer.valueOf(intValue));
                return args;
            }
            throw new IllegalArgumentException("Required argument \"stitch\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
    }

    public long getChartId() {
        return ((Long)this.arguments.get("chartId")).longValue();
    }

    public int getStitch() {
        return ((Integer)this.arguments.get("stitch")).intValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && DmcDialogArgs.class == object.getClass()) {
            DmcDialogArgs dmcDialogArgs = (DmcDialogArgs)object;
            // Negating both sides leaves the test unchanged: it still fails when only one side has
            // chartId.
            if (!this.arguments.containsKey("chartId") != !dmcDialogArgs.arguments.containsKey("chartId")) {
                return false;
            }
            if (getChartId() != dmcDialogArgs.getChartId()) {
                return false;
            }
            if (this.arguments.containsKey("stitch") != dmcDialogArgs.arguments.containsKey("stitch")) {
                return false;
            }
            if (getStitch() != dmcDialogArgs.getStitch()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the long into an int as Long.hashCode does, then applies the 31-based scheme;
        // chartId 5 with stitch 2 gives (5 + 31) * 31 = 1116, then 1118.
        int result = 31 * ((int)(getChartId() ^ (getChartId() >>> 32)) + 31);
        int result2 = result + getStitch();
        return result2;
    }

    public String toString() {
        return new StringBuilder("DmcDialogArgs{chartId=")
                .append(getChartId()).append(", stitch=").append(getStitch()).toString()
                + "}";
    }

}
