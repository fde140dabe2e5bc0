/*
 * Navigation arguments for going from the DMC verify dialog to the color dialog, holding a color
 * int and a dialog type that defaults to 1.
 */
package i4;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import java.util.HashMap;

import listeners.DirectionsHelper;

/**
 * The constructor stores only the color; dialogType reads as its default 1.
 */
public class ActionDmcDialogVerifyToColorDialog implements NavDirections {

    /**
     * Holds "color" after construction; "dialogType" is never put here, so the getters and bundle
     * fall back to 1.
     */
    public final HashMap arguments;

    // the last parameter is not used; "dialogType" falls back to 1 in the bundle
    public ActionDmcDialogVerifyToColorDialog(int color, DirectionsHelper ignored) {
        this.arguments = new HashMap();
        this.arguments.put("color", Integer.valueOf(color));
    }

    /**
     * Returns 1 while the key is absent, which is every case reachable through the shown
     * constructor.
     */
    public int getDialogType() {
        if (!this.arguments.containsKey("dialogType")) {
            return 1;
        }
        return ((Integer)this.arguments.get("dialogType")).intValue();
    }

    public int getActionId() {
        return R.id.action_dmcDialog_verify_to_colorDialog;
    }

    /**
     * Unboxes the stored Integer; the constructor always puts "color", so it is present for
     * instances built here.
     */
    public int getColor() {
        return ((Integer)this.arguments.get("color")).intValue();
    }

    /**
     * dialogType is written in both branches, so the receiving screen always finds the key, 1 when
     * unset.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("color")) {
            bundle.putInt("color", ((Integer)this.arguments.get("color")).intValue());
        }
        if (this.arguments.containsKey("dialogType")) {
            bundle.putInt("dialogType", ((Integer)this.arguments.get("dialogType")).intValue());
        } else {
            bundle.putInt("dialogType", 1);
        }
        return bundle;
    }

    /**
     * Compares key presence before values, so an explicit dialogType of 1 would differ from the
     * default 1 even though the getters agree.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionDmcDialogVerifyToColorDialog.class == object.getClass()) {
            ActionDmcDialogVerifyToColorDialog other = (ActionDmcDialogVerifyToColorDialog)object;
            if (this.arguments.containsKey("color") != other.arguments.containsKey("color")) {
                return false;
            }
            if (getColor() != other.getColor()) {
                return false;
            }
            if (this.arguments.containsKey("dialogType") != other.arguments.containsKey("dialogType")) {
                return false;
            }
            if (getDialogType() != other.getDialogType()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds color then dialog type with multiplier 31 from a seed of 31, then adds a fixed
     * constant; color 5 with type 1 gives 36, then 1117, then 34627 before the constant is added.
     */
    public int hashCode() {
        int result = 31
                * ((31 + getColor()) * 31 + getDialogType())
                + 2131361899;
        return result;
    }

    public String toString() {
        return new StringBuilder("ActionDmcDialogVerifyToColorDialog(actionId=")
                .append(R.id.action_dmcDialog_verify_to_colorDialog)
                .append("){color=")
                .append(getColor()).append(", dialogType=")
                .append(getDialogType()).append("}").toString();
    }
}
