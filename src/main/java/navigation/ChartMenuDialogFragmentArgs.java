/*
 * Reads the chart menu dialog's arguments back out of a navigation bundle. fromBundle copies
 * chartId from the bundle into the public arguments map and fails when it is absent. GetChartId,
 * equals, hashCode and toString then read that map.
 */
package navigation;

import android.os.Bundle;

import java.util.HashMap;

public class ChartMenuDialogFragmentArgs {
	public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static ChartMenuDialogFragmentArgs fromBundle(Bundle bundle) {
        		ChartMenuDialogFragmentArgs __result=new ChartMenuDialogFragmentArgs();
        		// Sets the class loader on the bundle before any value is read, so the bundle can
        		// unparcel its contents with this app's classes.
        		bundle.setClassLoader(ChartMenuDialogFragmentArgs.class.getClassLoader());
		
		        if (bundle.containsKey("chartId")) {
            			__result.arguments.put("chartId", bundle.getLong("chartId"));
        		} else {
            			// chartId has no default, so a bundle without it cannot produce arguments.
            			throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
        		}
		return __result;
		}

	public long getChartId() {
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
        ChartMenuDialogFragmentArgs that = (ChartMenuDialogFragmentArgs) object;
		if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
            return false;
        }
		if (getChartId() != that.getChartId()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Unlike the directions classes, no action id is mixed in, so chartId 5 hashes to 31 + 5 =
        // 36.
        result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
        return result;
    }

    
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ChartMenuDialogFragmentArgs{"
                        + "chartId=" + getChartId()
                        + "}";
    }

    
}
