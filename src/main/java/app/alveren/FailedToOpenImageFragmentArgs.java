/*
 * Reads the required chart id out of a destination's argument Bundle. fromBundle builds an
 * instance, copies "chartId" into its map or throws IllegalArgumentException, and getChartId,
 * equals, hashCode and toString all work from that map.
 */
package app.alveren;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class FailedToOpenImageFragmentArgs {
  public final HashMap values = new HashMap();
  /**
   * Creates an empty map; only fromBundle fills it, and getChartId before that throws
   * NullPointerException on unboxing.
   */
  public FailedToOpenImageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FailedToOpenImageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FailedToOpenImageFragmentArgs __result = new FailedToOpenImageFragmentArgs();
    // The Bundle's class loader is set before any key is read, since unparceling uses it.
    bundle.setClassLoader(FailedToOpenImageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chartId")) {
      long chartId;
      // getLong yields a primitive, so a "chartId" holding another type reads as 0 instead of
      // throwing.
      chartId = bundle.getLong("chartId");
      __result.values.put("chartId", chartId);
    } else {
      throw new IllegalArgumentException("Required argument \"chartId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getChartId() {
    return (long) values.get("chartId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FailedToOpenImageFragmentArgs that = (FailedToOpenImageFragmentArgs) object;
    if (values.containsKey("chartId") != that.values.containsKey("chartId")) {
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
    // chartId 7 hashes to 31 + 7 = 38; only the id takes part, matching equals.
    result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "FailedToOpenImageFragmentArgs{"
        + "chartId=" + getChartId()
        + "}";
  }
}
