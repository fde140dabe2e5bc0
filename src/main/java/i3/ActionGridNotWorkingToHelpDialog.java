/*
 * Builds the navigation request for the action id that getActionId returns, carrying three
 * required strings: title, content and videoId. The constructor rejects each null and stores the
 * strings in a map keyed by argument name. getArguments copies them into a Bundle under the same
 * keys, and the getters, equals, hashCode and toString all read that map.
 */
package i3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import v.DialogViewUtils;

public class ActionGridNotWorkingToHelpDialog implements NavDirections {
  /**
   * Raw map keyed by argument name. The getters cast values back to String, and getArguments and
   * equals test presence by the same keys.
   */
  public final HashMap values = new HashMap();

  public ActionGridNotWorkingToHelpDialog(@NonNull String title, @NonNull String content,
      @NonNull String videoId, DialogViewUtils actionParam) {
    // Checks run in argument order, so the first null argument is the one the exception names, and
    // the half-filled instance is never handed back.
    if (title == null) {
      throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
    }
    this.values.put("title", title);
    if (content == null) {
      throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
    }
    this.values.put("content", content);
    if (videoId == null) {
      throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
    }
    this.values.put("videoId", videoId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) values.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContent() {
    return (String) values.get("content");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVideoId() {
    return (String) values.get("videoId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public int getActionId() {
    return R.id.action_gridNotWorking_to_helpDialog;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Each key is copied only if the map contains it, so a key removed from the public map is left
    // out of the Bundle rather than written as null. A freshly built instance yields all three
    // keys.
    Bundle __result = new Bundle();
    if (values.containsKey("title")) {
      String title = (String) values.get("title");
      __result.putString("title", title);
    }
    if (values.containsKey("content")) {
      String content = (String) values.get("content");
      __result.putString("content", content);
    }
    if (values.containsKey("videoId")) {
      String videoId = (String) values.get("videoId");
      __result.putString("videoId", videoId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionGridNotWorkingToHelpDialog.class != object.getClass()) {
        return false;
    }
    ActionGridNotWorkingToHelpDialog that = (ActionGridNotWorkingToHelpDialog) object;
    // For each key, presence is compared before value. An instance missing a key therefore differs
    // from one holding null under it, while two instances both missing it still match.
    if (values.containsKey("title") != that.values.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (values.containsKey("content") != that.values.containsKey("content")) {
      return false;
    }
    if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
      return false;
    }
    if (values.containsKey("videoId") != that.values.containsKey("videoId")) {
      return false;
    }
    if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the three strings and then the action id, multiplying by 31 at each step, with null
    // counting as 0. The action id is fixed for the class, so equal instances still hash alike.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionGridNotWorkingToHelpDialog(actionId=" + getActionId() + "){"
        + "title=" + getTitle()
        + ", content=" + getContent()
        + ", videoId=" + getVideoId()
        + "}";
  }
}
