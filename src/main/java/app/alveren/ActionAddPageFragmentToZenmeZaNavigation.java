/*
 * Packs a chart id into navigation arguments for the chart import action. The constructor stores
 * the id in a map, getArguments writes it to a Bundle as a long, and the value methods read it
 * back through getChartId.
 */
package app.alveren;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import listeners.DirectionsHelper;
import app.telrorio.android.R;

import java.util.HashMap;

/**
 * Navigation to the chart import graph. Only chartId is kept; the last argument is
 * accepted and ignored.
 */
public class ActionAddPageFragmentToZenmeZaNavigation implements NavDirections {
  /**
   * Keyed by argument name; the constructor fills "chartId" on every construction, and the same
   * key is used when writing the Bundle.
   */
  public final HashMap values = new HashMap();
  public ActionAddPageFragmentToZenmeZaNavigation(long chartId,
                                                      @Nullable DirectionsHelper _cameraimport) {
    values.put("chartId", chartId);
  }

  @Override
  public int getActionId() {
    // The id comes from the generated R class; it is a constant here, so it appears in hashCode
    // and toString but not in equals.
    return R.id.action_addPageFragment_to_chart_import_navigation;
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("chartId")) {
      long chartId = (long) values.get("chartId");
      __result.putLong("chartId", chartId);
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
    ActionAddPageFragmentToZenmeZaNavigation that = (ActionAddPageFragmentToZenmeZaNavigation) object;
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
    // Two directions with the same chart id hash alike, matching equals, which compares only the
    // id.
    result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // For chartId 5 this yields "ActionAddPageFragmentToZenmeZaNavigation(actionId=<action
    // id>){chartId=5}".
    return "ActionAddPageFragmentToZenmeZaNavigation(actionId=" + getActionId() + "){"
        + "chartId=" + getChartId()
        + "}";
  }
}
