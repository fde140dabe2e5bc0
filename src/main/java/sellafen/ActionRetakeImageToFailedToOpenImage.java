/*
 * Navigation directions for the action from the retake-image dialog to the failed-to-open-image
 * screen, carrying one chart id. The id sits boxed in the arguments map and is copied into a
 * Bundle under chartId when navigation asks for arguments. Equality compares the chart id, and the
 * hash also mixes in the action id.
 */
package sellafen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;
import listeners.DirectionsHelper;

import java.util.HashMap;

public class ActionRetakeImageToFailedToOpenImage implements NavDirections {
  /**
   * Raw map from argument name to boxed value; the constructor always stores chartId, so the
   * unboxing in getChartId finds it.
   */
  public final HashMap arguments = new HashMap();

  public ActionRetakeImageToFailedToOpenImage(
      long chartId, DirectionsHelper argumentChecks) {
    this.arguments.put("chartId", chartId);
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
    ActionRetakeImageToFailedToOpenImage that = (ActionRetakeImageToFailedToOpenImage) object;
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
    // Folds the 64-bit id into 32 bits by XOR of its halves; chartId 5 gives 31 + 5 = 36, then 31
    // * 36 + actionId.
    result = 31 * result + (int)(getChartId() ^ (getChartId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_retakeImageDialogFragment_to_failedToOpenImageFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("chartId")) {
      long chartId = (long) arguments.get("chartId");
      __result.putLong("chartId", chartId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ActionRetakeImageDialogFragmentToFailedToOpenImageFragment(actionId=" + getActionId() + "){"
        + "chartId=" + getChartId()
        + "}";
  }
}
