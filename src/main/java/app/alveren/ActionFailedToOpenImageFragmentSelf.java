/*
 * Carries a chart id for the failed-to-open screen's action that targets its own screen. The id is
 * kept in a map under "chartId" and copied into a Bundle by getArguments; equals, hashCode and
 * toString read it through getChartId.
 */
package app.alveren;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import listeners.ArgumentChecks;
import app.telrorio.android.R;

import java.util.HashMap;

public class ActionFailedToOpenImageFragmentSelf implements NavDirections {
  public final HashMap values = new HashMap();
  public ActionFailedToOpenImageFragmentSelf(long chartId,
                                             @NonNull ArgumentChecks _cameraimport) {
    values.put("chartId", chartId);
  }

  @Override
  public int getActionId() {
    return R.id.action_failedToOpenImageFragment_self;
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The check passes whenever the map still holds "chartId"; the value is written with putLong
    // so the receiving side reads it as a long.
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
    ActionFailedToOpenImageFragmentSelf that = (ActionFailedToOpenImageFragmentSelf) object;
    // Both sides must agree on holding the key before their ids are compared.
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
    // Example: chartId 7 gives 31 + 7 = 38, then 38 * 31 plus the action id.
    result = 31 * result + (int) (getChartId() ^ (getChartId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFailedToOpenImageFragmentSelf(actionId=" + getActionId() + "){"
        + "chartId=" + getChartId()
        + "}";
  }
}
