/*
 * Reads the rotate-image screen's required chart id from a navigation Bundle and exposes it.
 * fromBundle rejects a bundle lacking the key with IllegalArgumentException, since there is no
 * default to fall back on. Equality and hash depend only on the chart id, unlike the directions
 * classes, which also mix in an action id.
 */
package sellafen;

import android.os.Bundle;

import java.util.HashMap;

public class RotateImageFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static RotateImageFragmentArgs fromBundle(Bundle bundle) {
    RotateImageFragmentArgs __result = new RotateImageFragmentArgs();
    if (android.support.v4.media.SharedHelpers.containsKey(RotateImageFragmentArgs.class, bundle, "chartId")) {
      // Reads the long that the directions' getArguments stored under the same key.
      long chartId = bundle.getLong("chartId");
      __result.arguments.put("chartId", chartId);
    } else {
      throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getChartId() {
    return (long) arguments.get("chartId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RotateImageFragmentArgs that = (RotateImageFragmentArgs) object;
    if (arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
      return false;
    }
    if (getChartId() != that.getChartId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // chartId 5 hashes to 31 + 5 = 36.
    result = 31 * result + (int)(getChartId() ^ (getChartId() >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "RotateImageFragmentArgs{"
        + "chartId=" + getChartId()
        + "}";
  }
}
