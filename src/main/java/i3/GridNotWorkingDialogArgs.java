/*
 * Rebuilds five required strings, title, content, helpTitle, helpContent and helpVideoId, from a
 * Bundle into a map keyed by argument name. fromBundle validates them one at a time and throws on
 * the first missing or null value, so any instance it returns holds all five. The getters, equals,
 * hashCode and toString read only that map.
 */
package i3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class GridNotWorkingDialogArgs {
  /**
   * Public and mutable, so entries can change after fromBundle. The getters cast whatever is
   * stored to String.
   */
  public final HashMap values = new HashMap();

  @NonNull
  public static GridNotWorkingDialogArgs fromBundle(@NonNull Bundle bundle) {
    GridNotWorkingDialogArgs __result = new GridNotWorkingDialogArgs();
    // Set before the first read, so unparceling uses this class's loader.
    bundle.setClassLoader(GridNotWorkingDialogArgs.class.getClassLoader());
    // Order decides which error is reported. With title and content present but helpTitle absent,
    // the helpTitle missing-argument message is thrown, and helpContent and helpVideoId are never
    // checked.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A key present with a null value is rejected with a different message from an absent key.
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
    if (bundle.containsKey("helpTitle")) {
      String helpTitle;
      helpTitle = bundle.getString("helpTitle");
      if (helpTitle == null) {
        throw new IllegalArgumentException("Argument \"helpTitle\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("helpTitle", helpTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"helpTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("helpContent")) {
      String helpContent;
      helpContent = bundle.getString("helpContent");
      if (helpContent == null) {
        throw new IllegalArgumentException("Argument \"helpContent\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("helpContent", helpContent);
    } else {
      throw new IllegalArgumentException("Required argument \"helpContent\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("helpVideoId")) {
      String helpVideoId;
      helpVideoId = bundle.getString("helpVideoId");
      if (helpVideoId == null) {
        throw new IllegalArgumentException("Argument \"helpVideoId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("helpVideoId", helpVideoId);
    } else {
      throw new IllegalArgumentException("Required argument \"helpVideoId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Despite the annotation, returns null rather than throwing when the map lacks the key, as with
   * an instance from the no-argument constructor.
   */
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
  public String getHelpTitle() {
    return (String) values.get("helpTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHelpContent() {
    return (String) values.get("helpContent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHelpVideoId() {
    return (String) values.get("helpVideoId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || GridNotWorkingDialogArgs.class != object.getClass()) {
        return false;
    }
    GridNotWorkingDialogArgs that = (GridNotWorkingDialogArgs) object;
    // Each of the five keys is compared first for presence and then for value, in field order. The
    // first difference returns false.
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
    if (values.containsKey("helpTitle") != that.values.containsKey("helpTitle")) {
      return false;
    }
    if (getHelpTitle() != null ? !getHelpTitle().equals(that.getHelpTitle()) : that.getHelpTitle() != null) {
      return false;
    }
    if (values.containsKey("helpContent") != that.values.containsKey("helpContent")) {
      return false;
    }
    if (getHelpContent() != null ? !getHelpContent().equals(that.getHelpContent()) : that.getHelpContent() != null) {
      return false;
    }
    if (values.containsKey("helpVideoId") != that.values.containsKey("helpVideoId")) {
      return false;
    }
    if (getHelpVideoId() != null ? !getHelpVideoId().equals(that.getHelpVideoId()) : that.getHelpVideoId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the field's hash, with null adding 0. An instance with
    // all five fields null therefore hashes to 31^5 = 28629151. For real strings, int overflow
    // wraps silently.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    result = 31 * result + (getHelpTitle() != null ? getHelpTitle().hashCode() : 0);
    result = 31 * result + (getHelpContent() != null ? getHelpContent().hashCode() : 0);
    result = 31 * result + (getHelpVideoId() != null ? getHelpVideoId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all five values in field order, with a missing one printed as null.
    return "GridNotWorkingDialogArgs{"
        + "title=" + getTitle()
        + ", content=" + getContent()
        + ", helpTitle=" + getHelpTitle()
        + ", helpContent=" + getHelpContent()
        + ", helpVideoId=" + getHelpVideoId()
        + "}";
  }
}
