/*
 * Carries five strings for a navigation action from the grid view to the not-working dialog: the
 * dialog's own title and content plus a title, content and video id for a further help screen. The
 * constructor rejects null for each one and stores it in a map under its own name. getArguments
 * turns the map into the Bundle the destination reads, under the same keys. equals, hashCode and
 * toString go through the five getters, so they all see the same values in the same order.
 */
package i3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import e8.ColorFactory;

import java.util.HashMap;

public class ActionGridViewToNotWorkingDialog implements NavDirections {

    /**
     * Argument name to value; every one of the five keys is present after construction, since each
     * put comes right after its null check.
     */
    public final HashMap args;

    // the last parameter is not used
    public ActionGridViewToNotWorkingDialog(String title, String content, String helpTitle, String helpContent, String helpVideoId, ColorFactory ignored) {
        this.args = new HashMap();
        // Validation follows parameter order, so with several null arguments the message always
        // names the earliest, for example helpTitle before helpVideoId.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.args.put("title", title);
        if (content == null) {
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }
        this.args.put("content", content);
        if (helpTitle == null) {
            throw new IllegalArgumentException("Argument \"helpTitle\" is marked as non-null but was passed a null value.");
        }
        this.args.put("helpTitle", helpTitle);
        if (helpContent == null) {
            throw new IllegalArgumentException("Argument \"helpContent\" is marked as non-null but was passed a null value.");
        }
        this.args.put("helpContent", helpContent);
        if (helpVideoId == null) {
            throw new IllegalArgumentException("Argument \"helpVideoId\" is marked as non-null but was passed a null value.");
        }
        this.args.put("helpVideoId", helpVideoId);
    }

    public String getTitle() {
        return (String) this.args.get("title");
    }

    public String getContent() {
        return (String) this.args.get("content");
    }

    public String getHelpTitle() {
        return (String) this.args.get("helpTitle");
    }

    public String getHelpContent() {
        return (String) this.args.get("helpContent");
    }

    public String getHelpVideoId() {
        return (String) this.args.get("helpVideoId");
    }

    /**
     * Tells the navigation controller which action to run; also added into hashCode and shown in
     * toString.
     */
    public int getActionId() {
        return R.id.action_gridView_to_NotWorkingDialog;
    }

    /**
     * Copies each stored string into a new Bundle under the key it was stored with; keys absent
     * from the map are skipped, not written as null.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("title")) {
            bundle.putString("title", (String)this.args.get("title"));
        }
        if (this.args.containsKey("content")) {
            bundle.putString("content", (String)this.args.get("content"));
        }
        if (this.args.containsKey("helpTitle")) {
            bundle.putString("helpTitle", (String)this.args.get("helpTitle"));
        }
        if (this.args.containsKey("helpContent")) {
            bundle.putString("helpContent", (String)this.args.get("helpContent"));
        }
        if (this.args.containsKey("helpVideoId")) {
            bundle.putString("helpVideoId", (String)this.args.get("helpVideoId"));
        }
        return bundle;
    }

    /**
     * Two instances are equal only if both are exactly this class and, argument by argument, both
     * have or both lack the key and the values match, null matching only null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionGridViewToNotWorkingDialog.class == object.getClass()) {
            ActionGridViewToNotWorkingDialog other = (ActionGridViewToNotWorkingDialog)object;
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
            if (this.args.containsKey("helpTitle") != other.args.containsKey("helpTitle")) {
                return false;
            }
            if (getHelpTitle() != null ? !getHelpTitle().equals(other.getHelpTitle()) : other.getHelpTitle() != null) {
                return false;
            }
            if (this.args.containsKey("helpContent") != other.args.containsKey("helpContent")) {
                return false;
            }
            if (getHelpContent() != null ? !getHelpContent().equals(other.getHelpContent()) : other.getHelpContent() != null) {
                return false;
            }
            if (this.args.containsKey("helpVideoId") != other.args.containsKey("helpVideoId")) {
                return false;
            }
            if (getHelpVideoId() != null ? !getHelpVideoId().equals(other.getHelpVideoId()) : other.getHelpVideoId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Each of the five values is folded in with multiplier 31, nulls as 0, starting from 31 and
     * ending with the action id, so equal instances get equal hashes; the order of steps matters,
     * as swapping two values changes the result.
     */
    public int hashCode() {
        int result = 31 + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getHelpTitle() != null ? getHelpTitle().hashCode() : 0);
        result = 31 * result + (getHelpContent() != null ? getHelpContent().hashCode() : 0);
        result = 31 * result + (getHelpVideoId() != null ? getHelpVideoId().hashCode() : 0);
        result = 31 * result + R.id.action_gridView_to_NotWorkingDialog;
        return result;
    }

    /**
     * The action id comes first, then every argument in constructor order, with null printed as
     * "null".
     */
    public String toString() {
        return new StringBuilder("ActionGridViewToNotWorkingDialog(actionId=").append(R.id.action_gridView_to_NotWorkingDialog).append("){title=")
                .append(getTitle()).append(", content=").append(getContent()).append(", helpTitle=")
                .append(getHelpTitle()).append(", helpContent=").append(getHelpContent()).append(", helpVideoId=")
                .append(getHelpVideoId()).append("}").toString();
    }

}
