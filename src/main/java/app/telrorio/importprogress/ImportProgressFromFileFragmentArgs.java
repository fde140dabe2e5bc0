/*
 * Holds the arguments of the import-progress fragment, which is only chartId. fromBundle() is the
 * way to fill it and throws IllegalArgumentException if chartId is absent. Equality, hash and text
 * form are all derived from that one value.
 */
package app.telrorio.importprogress;

import android.os.Bundle;

import java.util.HashMap;

public class ImportProgressFromFileFragmentArgs {
    public final HashMap values;

    public ImportProgressFromFileFragmentArgs() {
        this.values = new HashMap();
    }

    public static ImportProgressFromFileFragmentArgs fromBundle(Bundle bundle) {
        ImportProgressFromFileFragmentArgs importProgressFromFileFragmentArgs = new ImportProgressFromFileFragmentArgs();
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(ImportProgressFromFileFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("chartId")) {
            long chartId = bundle.getLong("chartId");
            importProgressFromFileFragmentArgs.values.put("chartId", chartId);
            return importProgressFromFileFragmentArgs;
        } else {
            throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        }
    }

    public long getChartId() {
        return (long) this.values.get("chartId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ImportProgressFromFileFragmentArgs.class != object.getClass()) {
            return false;
        }
        ImportProgressFromFileFragmentArgs other = (ImportProgressFromFileFragmentArgs) object;
        if (this.values.containsKey("chartId") != other.values.containsKey("chartId") || getChartId() != other.getChartId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same result as starting from 1 and applying 31 * result plus the high/low XOR fold of
        // chartId.
        return 31 + ((int) (getChartId() ^ (getChartId() >>> 32)));
    }

    public String toString() {
        return "ImportProgressFromFileFragmentArgs{chartId=" + getChartId() + "}";
    }
}
