/*
 * Describes the navigation action from the chart view to the long-press mark dialog, carrying
 * eight values: the finished and highlighted flags, the stitch coordinates, the page's stitch
 * offset, and the page width and height. The constructor boxes them into a map. getArguments
 * copies them into a Bundle under the same keys and types that LongPressMarkDialogArgs.fromBundle
 * reads, so the dialog side can rebuild all eight. Getters, equals, hashCode and toString all work
 * from that map.
 */
package app.observers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;
import views.DialogViewUtils;

import java.util.HashMap;

public class ChartViewToLongPressMarkDialogDirections implements NavDirections {
    /**
     * Keys are the argument names; values are boxed Boolean or Integer, so each getter casts and
     * unboxes.
     */
    public final HashMap values = new HashMap();

    /**
     * All eight keys are set here, so every later containsKey check in this class is true for
     * instances built through this constructor.
     */
    public ChartViewToLongPressMarkDialogDirections(boolean finished, boolean highlighted, int stitchX, int stitchY, int pageStitchOffsetX, int pageStitchOffsetY, int pageWidth, int pageHeight, DialogViewUtils actionChartViewToLongPressMarkDialog) {
        this.values.put("finished", finished);
        this.values.put("highlighted", highlighted);
        this.values.put("stitchX", stitchX);
        this.values.put("stitchY", stitchY);
        this.values.put("pageStitchOffsetX", pageStitchOffsetX);
        this.values.put("pageStitchOffsetY", pageStitchOffsetY);
        this.values.put("pageWidth", pageWidth);
        this.values.put("pageHeight", pageHeight);
    }

    @Override
    public int getActionId() {
        // The navigation controller uses this id to find the action, and with it the destination,
        // in the navigation graph.
        return R.id.action_chartView_to_longPressMarkDialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present, and after the constructor all eight are. Keys and
        // types, putBoolean for the flags and putInt for the rest, must stay in step with
        // LongPressMarkDialogArgs.fromBundle, which throws on any missing key.
        if (this.values.containsKey("finished")) {
            bundle.putBoolean("finished", (Boolean) this.values.get("finished"));
        }
        if (this.values.containsKey("highlighted")) {
            bundle.putBoolean("highlighted", (Boolean) this.values.get("highlighted"));
        }
        if (this.values.containsKey("stitchX")) {
            bundle.putInt("stitchX", (Integer) this.values.get("stitchX"));
        }
        if (this.values.containsKey("stitchY")) {
            bundle.putInt("stitchY", (Integer) this.values.get("stitchY"));
        }
        if (this.values.containsKey("pageStitchOffsetX")) {
            bundle.putInt("pageStitchOffsetX", (Integer) this.values.get("pageStitchOffsetX"));
        }
        if (this.values.containsKey("pageStitchOffsetY")) {
            bundle.putInt("pageStitchOffsetY", (Integer) this.values.get("pageStitchOffsetY"));
        }
        if (this.values.containsKey("pageWidth")) {
            bundle.putInt("pageWidth", (Integer) this.values.get("pageWidth"));
        }
        if (this.values.containsKey("pageHeight")) {
            bundle.putInt("pageHeight", (Integer) this.values.get("pageHeight"));
        }
        return bundle;
    }

    public boolean getFinished() {
        // Unboxes the stored value; this relies on the key being present, which the constructor
        // guarantees.
        return (Boolean) this.values.get("finished");
    }

    public boolean getHighlighted() {
        return (Boolean) this.values.get("highlighted");
    }

    public int getPageHeight() {
        return (Integer) this.values.get("pageHeight");
    }

    public int getPageStitchOffsetX() {
        return (Integer) this.values.get("pageStitchOffsetX");
    }

    public int getPageStitchOffsetY() {
        return (Integer) this.values.get("pageStitchOffsetY");
    }

    public int getPageWidth() {
        return (Integer) this.values.get("pageWidth");
    }

    public int getStitchX() {
        return (Integer) this.values.get("stitchX");
    }

    public int getStitchY() {
        return (Integer) this.values.get("stitchY");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ChartViewToLongPressMarkDialogDirections.class == object.getClass()) {
            ChartViewToLongPressMarkDialogDirections actionChartViewToLongPressMarkDialog = (ChartViewToLongPressMarkDialogDirections) object;
            // For each key, presence is compared before value, in constructor order, and the first
            // mismatch returns false; two directions with identical values are equal.
            if (this.values.containsKey("finished") != actionChartViewToLongPressMarkDialog.values.containsKey("finished")) {
                return false;
            } else if (this.getFinished() != actionChartViewToLongPressMarkDialog.getFinished()) {
                return false;
            } else if (this.values.containsKey("highlighted") != actionChartViewToLongPressMarkDialog.values.containsKey("highlighted")) {
                return false;
            } else if (this.getHighlighted() != actionChartViewToLongPressMarkDialog.getHighlighted()) {
                return false;
            } else if (this.values.containsKey("stitchX") != actionChartViewToLongPressMarkDialog.values.containsKey("stitchX")) {
                return false;
            } else if (this.getStitchX() != actionChartViewToLongPressMarkDialog.getStitchX()) {
                return false;
            } else if (this.values.containsKey("stitchY") != actionChartViewToLongPressMarkDialog.values.containsKey("stitchY")) {
                return false;
            } else if (this.getStitchY() != actionChartViewToLongPressMarkDialog.getStitchY()) {
                return false;
            } else if (this.values.containsKey("pageStitchOffsetX") != actionChartViewToLongPressMarkDialog.values.containsKey("pageStitchOffsetX")) {
                return false;
            } else if (this.getPageStitchOffsetX() != actionChartViewToLongPressMarkDialog.getPageStitchOffsetX()) {
                return false;
            } else if (this.values.containsKey("pageStitchOffsetY") != actionChartViewToLongPressMarkDialog.values.containsKey("pageStitchOffsetY")) {
                return false;
            } else if (this.getPageStitchOffsetY() != actionChartViewToLongPressMarkDialog.getPageStitchOffsetY()) {
                return false;
            } else if (this.values.containsKey("pageWidth") != actionChartViewToLongPressMarkDialog.values.containsKey("pageWidth")) {
                return false;
            } else if (this.getPageWidth() != actionChartViewToLongPressMarkDialog.getPageWidth()) {
                return false;
            } else if (this.values.containsKey("pageHeight") != actionChartViewToLongPressMarkDialog.values.containsKey("pageHeight")) {
                return false;
            } else {
                return this.getPageHeight() == actionChartViewToLongPressMarkDialog.getPageHeight();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses standard chaining with a multiplier of 31: each step adds a field and multiplies by
        // 31. For finished true and highlighted false, this line gives ((1+31)*31+0)*31 = 992*31 =
        // 30752 before stitchX is added.
        int result = (((this.getFinished() ? 1 : 0) + 31) * 31 + (this.getHighlighted() ? 1 : 0)) * 31;
        // Intermediate values soon overflow and wrap in two's complement; equal objects still get
        // equal hashes because the arithmetic is deterministic.
        result = (this.getStitchX() + result) * 31;
        result = (this.getStitchY() + result) * 31;
        result = (this.getPageStitchOffsetX() + result) * 31;
        result = (this.getPageStitchOffsetY() + result) * 31;
        result = (this.getPageWidth() + result) * 31;
        // The action id is added last; LongPressMarkDialogArgs.hashCode has none.
        return (this.getPageHeight() + result) * 31 + getActionId();
    }

    @Override
    public String toString() {
        // Lists the action id and then the eight values in constructor order.
        return android.support.v4.media.SharedHelpers.builder("ActionChartViewToLongPressMarkDialog(actionId=", R.id.action_chartView_to_longPressMarkDialog, "){finished=").append(this.getFinished()).append(", highlighted=").append(this.getHighlighted()).append(", stitchX=").append(this.getStitchX()).append(", stitchY=").append(this.getStitchY()).append(", pageStitchOffsetX=").append(this.getPageStitchOffsetX()).append(", pageStitchOffsetY=").append(this.getPageStitchOffsetY()).append(", pageWidth=").append(this.getPageWidth()).append(", pageHeight=").append(this.getPageHeight()).append("}").toString();
    }
}
