/*
 * Reads the required chart id out of a destination's argument Bundle. fromBundle fills a fresh
 * instance's map or throws when the key is missing; getChartId, equals, hashCode and toString read
 * from that map.
 */
package app.alveren;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class AddPageFragmentArgs {
  public final HashMap values = new HashMap();
  /**
   * Leaves the map empty; getChartId on such an instance unboxes null and throws
   * NullPointerException.
   */
  public AddPageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddPageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddPageFragmentArgs __result = new AddPageFragmentArgs();
    // Sets the class loader the Bundle uses when unparceling its values, before any key is read.
    bundle.setClassLoader(AddPageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chartId")) {
      long chartId;
      // getLong returns a primitive, so a key present with a non-long value reads as 0 rather than
      // failing.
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
    AddPageFragmentArgs that = (AddPageFragmentArgs) object;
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
    // No action id here: chartId 7 hashes to 31 + 7 = 38.
    result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "AddPageFragmentArgs{"
        + "chartId=" + getChartId()
        + "}";
  }
}
