/*
 * Describes the navigation step from the save-page screen to the ZenmeZa navigation graph,
 * carrying one long chartId. The id is kept boxed in a map under the key "chartId", and
 * getArguments copies it into a Bundle for the navigation library. Equality and hashing depend on
 * the chart id; the hash also mixes in the action id.
 */
package sellafen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import listeners.DirectionsHelper;

import java.util.HashMap;

public class SavePageToZenmeZaAction implements NavDirections {
  public final HashMap arguments = new HashMap<>();

  /**
   * The long is autoboxed to Long in the map, and getChartId and getArguments unbox it again.
   */
  public SavePageToZenmeZaAction(long chartId, DirectionsHelper d) {
    this.arguments.put("chartId", chartId);
  }

  /**
   * @return The chartId
   */
  public long getChartId() {
    return ((Long)this.arguments.get("chartId")).longValue();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && SavePageToZenmeZaAction.class == object.getClass()) {
      // Only an exact class match counts; a subclass instance with the same id is not equal.
      SavePageToZenmeZaAction that = (SavePageToZenmeZaAction)object;
      // Instances are equal only when both have or both lack the chartId key and, when present,
      // their ids match.
      if (this.arguments.containsKey("chartId") != that.arguments.containsKey("chartId")) {
        return false;
      } else {
        return this.getChartId() == that.getChartId();
      }
    } else {
      return false;
    }
  }

  @Override
  public int getActionId() {
    return R.id.action_savePageFragment_to_zenmeZaNavigation;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The id goes into the Bundle only when the key is present; otherwise the Bundle is empty.
    if (this.arguments.containsKey("chartId")) {
      long chartId = (Long)this.arguments.get("chartId");
      __result.putLong("chartId", chartId);
    }

    return __result;
  }

  @Override
  public int hashCode() {
    // The long id is folded to an int by XOR of its high and low 32 bits; id 5 gives 5, and id
    // 4294967296 gives 1.
    return android.support.v4.media.SharedHelpers.hashStep((int)(this.getChartId() ^ this.getChartId() >>> 32), 31, 31,
        R.id.action_savePageFragment_to_zenmeZaNavigation);
  }

  @Override
  public String toString() {
    // The text names the action, its resource id and the current chartId, so two directions can be
    // told apart in logs.
    return android.support.v4.media.SharedHelpers.builder("ActionSavePageFragmentToZenmeZaNavigation(actionId=",
        R.id.action_savePageFragment_to_zenmeZaNavigation, "){chartId=").append(this.getChartId()).append("}").toString();
  }
}
