/*
 * Carries the title, content and video id that a navigation action from the grid view to the help
 * dialog hands to its destination. The constructor rejects a null for any of the three strings and
 * stores them in a map under their own names. getArguments copies the stored entries into a Bundle
 * under the same keys for the receiving screen. equals, hashCode and toString all read through the
 * getters, so two instances built from equal strings compare equal and hash alike.
 */
package i3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import e8.ColorFactory;

import java.util.HashMap;

public class ActionGridViewToHelpDialog implements NavDirections {

    /**
     * Keyed by argument name; holds all three keys once the constructor returns, because each put
     * follows its own null check.
     */
    public final HashMap args;

    // the last parameter is not used
    public ActionGridViewToHelpDialog(String title, String content, String videoId, ColorFactory ignored) {
        this.args = new HashMap();
        // Checks run in parameter order, so when several arguments are null the exception names
        // the first one: title, then content, then videoId.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.args.put("title", title);
        if (content == null) {
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }
        this.args.put("content", content);
        if (videoId == null) {
            throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
        }
        this.args.put("videoId", videoId);
    }

    public String getTitle() {
        return (String) this.args.get("title");
    }

    public String getContent() {
        return (String) this.args.get("content");
    }

    public String getVideoId() {
        return (String) this.args.get("videoId");
    }

    /**
     * Identifies the navigation action these arguments belong to; the same id is mixed into
     * hashCode and printed by toString.
     */
    public int getActionId() {
        return R.id.action_gridView_to_helpDialog;
    }

    /**
     * A fresh Bundle is built on each call, and a key missing from the map is left out rather than
     * stored as null.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("title")) {
            bundle.putString("title", (String)this.args.get("title"));
        }
        if (this.args.containsKey("content")) {
            bundle.putString("content", (String)this.args.get("content"));
        }
        if (this.args.containsKey("videoId")) {
            bundle.putString("videoId", (String)this.args.get("videoId"));
        }
        return bundle;
    }

    /**
     * Only the exact same class can match; each argument must agree in key presence and then in
     * value, with null equal only to null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionGridViewToHelpDialog.class == object.getClass()) {
            ActionGridViewToHelpDialog other = (ActionGridViewToHelpDialog)object;
            if (this.args.containsKey("title") != other.args.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(other.getTitle()) : other.getTitle() != null) {
                return false;
            }
            if (this.args.containsKey("content") != other.args.containsKey("content")) {
                return false;
            }
            if (getContent() != null ? !getContent().equals(other.getContent()) : other.getContent() != null) {
                return false;
            }
            if (this.args.containsKey("videoId") != other.args.containsKey("videoId")) {
                return false;
            }
            if (getVideoId() != null ? !getVideoId().equals(other.getVideoId()) : other.getVideoId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // 31-multiplier hash seeded with 31, null counting as 0 and the action id folded in last;
        // a title "a" (hash 97) with empty-hash others gives 128, then 3968, then 123008 before
        // the action id is added.
        int result = 31 + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
        result = 31 * result + R.id.action_gridView_to_helpDialog;
        return result;
    }

    public String toString() {
        return new StringBuilder("ActionGridViewToHelpDialog(actionId=").append(R.id.action_gridView_to_helpDialog).append("){title=")
                .append(getTitle()).append(", content=").append(getContent()).append(", videoId=")
                .append(getVideoId()).append("}").toString();
    }

}
