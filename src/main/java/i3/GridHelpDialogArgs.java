/*
 * Rebuilds title, content and videoId from a Bundle, using the same three keys that
 * ActionGridNotWorkingToHelpDialog.getArguments writes. fromBundle checks each in turn and throws
 * on the first one that is missing or null, so a returned instance holds all three. The getters,
 * equals, hashCode and toString read the stored map.
 */
package i3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class GridHelpDialogArgs {
  public final HashMap values = new HashMap();

  @NonNull
  public static GridHelpDialogArgs fromBundle(@NonNull Bundle bundle) {
    GridHelpDialogArgs __result = new GridHelpDialogArgs();
    // Sets the loader the Bundle uses to unparcel its values, before any key is read.
    bundle.setClassLoader(GridHelpDialogArgs.class.getClassLoader());
    // A missing key and a key present with a null value throw different messages. Either way no
    // instance is returned.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("content")) {
      String content;
      content = bundle.getString("content");
      if (content == null) {
        throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("content", content);
    } else {
      throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("videoId")) {
      String videoId;
      videoId = bundle.getString("videoId");
      if (videoId == null) {
        throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("videoId", videoId);
    } else {
      throw new IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || GridHelpDialogArgs.class != object.getClass()) {
        return false;
    }
    GridHelpDialogArgs that = (GridHelpDialogArgs) object;
    // Key presence is compared before the value, so a missing key and a null value are told apart.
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
    // Unlike the navigation action's hash, no action id is mixed in. Only the three strings count,
    // with null as 0.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GridHelpDialogArgs{"
        + "title=" + getTitle()
        + ", content=" + getContent()
        + ", videoId=" + getVideoId()
        + "}";
  }
}
