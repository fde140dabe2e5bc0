/*
 * Reads the verify screen's navigation arguments from a Bundle into a map. chartId is required,
 * and edit is optional with a default of false. fromBundle is the only shown way to fill the map,
 * and it always stores both keys.
 */
package app.verify;

import android.os.Bundle;

import java.util.HashMap;

public class VerifyViewArgs {
    public final HashMap arguments = new HashMap();

    public static VerifyViewArgs fromBundle(Bundle bundle) {
        VerifyViewArgs verifyViewArgs = new VerifyViewArgs();
        if (android.support.v4.media.SharedHelpers.containsKey(VerifyViewArgs.class, bundle, "chartId")) {
            long j = bundle.getLong("chartId");
            verifyViewArgs.arguments.put("chartId", Long.valueOf(j));
            if (bundle.containsKey("edit")) {
                boolean z = bundle.getBoolean("edit");
                verifyViewArgs.arguments.put("edit", Boolean.valueOf(z));
            } else {
                verifyViewArgs.arguments.put("edit", Boolean.FALSE);
            }
            return verifyViewArgs;
        }
        // Reached when chartId is absent, as checked through SharedHelpers.containsKey.
        throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
    }

    public long getChartId() {
        // A bare new VerifyViewArgs() holds no keys, so these getters would unbox null and throw
        // NullPointerException.
        return ((Long) this.arguments.get("chartId")).longValue();
    }

    public boolean getEdit() {
        return ((Boolean) this.arguments.get("edit")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VerifyViewArgs.class != obj.getClass()) {
            return false;
        }
        VerifyViewArgs verifyViewArgs = (VerifyViewArgs) obj;
        // Matches on key presence and on value for both arguments.
        if (this.arguments.containsKey("chartId") != verifyViewArgs.arguments.containsKey("chartId") || getChartId() != verifyViewArgs.getChartId() || this.arguments.containsKey("edit") != verifyViewArgs.arguments.containsKey("edit") || getEdit() != verifyViewArgs.getEdit()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: chartId 5 with edit false gives (5 + 31) * 31 + 0 = 1116. The XOR folds the
        // upper 32 bits of chartId into the lower ones.
        return (((int) (getChartId() ^ (getChartId() >>> 32))) + 31) * 31 + (getEdit() ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder s = android.support.v4.media.SharedHelpers.builder("VerifyViewArgs{chartId=");
        s.append(getChartId());
        s.append(", edit=");
        s.append(getEdit());
        s.append("}");
        return s.toString();
    }
}
