/*
 * Reads and holds the eight arguments of the long-press mark dialog: the finished and highlighted
 * flags, a stitch position, a page's stitch offset, and the page width and height. fromBundle
 * fills the map by pulling each value out of a Bundle in a fixed order, failing on the first
 * missing key. Typed getters unbox from the map, while equals, hashCode and toString compare, hash
 * and print all eight values. The keys match those written by
 * ChartViewToLongPressMarkDialogDirections.getArguments, so a bundle from that action always
 * parses.
 */
package app.observers;

import android.os.Bundle;

import java.util.HashMap;

public class LongPressMarkDialogArgs {
    /**
     * Keys are the argument names; values are boxed Boolean or Integer, so each getter casts and
     * unboxes.
     */
    public final HashMap values = new HashMap();

    /**
     * Either returns an instance with all eight keys set or throws, never a partial result. Checks
     * run in the order finished, highlighted, stitchX, stitchY, pageStitchOffsetX,
     * pageStitchOffsetY, pageWidth, pageHeight, so a bundle missing both stitchY and pageWidth
     * reports stitchY.
     */
    public static LongPressMarkDialogArgs fromBundle(Bundle bundle) {
        LongPressMarkDialogArgs longPressMarkDialogArgs = new LongPressMarkDialogArgs();
        // The first key is checked through a helper call and the rest through Bundle.containsKey
        // directly; each negative result leads to IllegalArgumentException.
        if (!android.support.v4.media.SharedHelpers.containsKey(LongPressMarkDialogArgs.class, bundle, "finished")) {
            throw new IllegalArgumentException("Required argument \"finished\" is missing and does not have an android:defaultValue");
        } else {
            // containsKey is tested before each get because getBoolean and getInt return false or
            // 0 for an absent key, which would hide a missing argument.
            boolean flag = bundle.getBoolean("finished");
            longPressMarkDialogArgs.values.put("finished", flag);
            if (!bundle.containsKey("highlighted")) {
                throw new IllegalArgumentException("Required argument \"highlighted\" is missing and does not have an android:defaultValue");
            } else {
                // The flag and value locals are reused for each key; each value is boxed into the
                // map as soon as it is read.
                flag = bundle.getBoolean("highlighted");
                longPressMarkDialogArgs.values.put("highlighted", flag);
                if (!bundle.containsKey("stitchX")) {
                    throw new IllegalArgumentException("Required argument \"stitchX\" is missing and does not have an android:defaultValue");
                } else {
                    int value = bundle.getInt("stitchX");
                    longPressMarkDialogArgs.values.put("stitchX", value);
                    if (!bundle.containsKey("stitchY")) {
                        throw new IllegalArgumentException("Required argument \"stitchY\" is missing and does not have an android:defaultValue");
                    } else {
                        value = bundle.getInt("stitchY");
                        longPressMarkDialogArgs.values.put("stitchY", value);
                        if (!bundle.containsKey("pageStitchOffsetX")) {
                            throw new IllegalArgumentException("Required argument \"pageStitchOffsetX\" is missing and does not have an android:defaultValue");
                        } else {
                            value = bundle.getInt("pageStitchOffsetX");
                            longPressMarkDialogArgs.values.put("pageStitchOffsetX", value);
                            if (!bundle.containsKey("pageStitchOffsetY")) {
                                throw new IllegalArgumentException("Required argument \"pageStitchOffsetY\" is missing and does not have an android:defaultValue");
                            } else {
                                value = bundle.getInt("pageStitchOffsetY");
                                longPressMarkDialogArgs.values.put("pageStitchOffsetY", value);
                                if (!bundle.containsKey("pageWidth")) {
                                    throw new IllegalArgumentException("Required argument \"pageWidth\" is missing and does not have an android:defaultValue");
                                } else {
                                    value = bundle.getInt("pageWidth");
                                    longPressMarkDialogArgs.values.put("pageWidth", value);
                                    if (!bundle.containsKey("pageHeight")) {
                                        throw new IllegalArgumentException("Required argument \"pageHeight\" is missing and does not have an android:defaultValue");
                                    } else {
                                        value = bundle.getInt("pageHeight");
                                        longPressMarkDialogArgs.values.put("pageHeight", value);
                                        return longPressMarkDialogArgs;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean getFinished() {
        // Precondition: the key is present, as it is after fromBundle; on an empty map the
        // unboxing throws NullPointerException.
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
        } else if (object != null && LongPressMarkDialogArgs.class == object.getClass()) {
            LongPressMarkDialogArgs longPressMarkDialogArgs = (LongPressMarkDialogArgs) object;
            // Each key is checked for presence on both sides before its value is compared. With
            // maps from fromBundle presence always matches, so the result rests on the eight
            // values, and the first differing one returns false.
            if (this.values.containsKey("finished") != longPressMarkDialogArgs.values.containsKey("finished")) {
                return false;
            } else if (this.getFinished() != longPressMarkDialogArgs.getFinished()) {
                return false;
            } else if (this.values.containsKey("highlighted") != longPressMarkDialogArgs.values.containsKey("highlighted")) {
                return false;
            } else if (this.getHighlighted() != longPressMarkDialogArgs.getHighlighted()) {
                return false;
            } else if (this.values.containsKey("stitchX") != longPressMarkDialogArgs.values.containsKey("stitchX")) {
                return false;
            } else if (this.getStitchX() != longPressMarkDialogArgs.getStitchX()) {
                return false;
            } else if (this.values.containsKey("stitchY") != longPressMarkDialogArgs.values.containsKey("stitchY")) {
                return false;
            } else if (this.getStitchY() != longPressMarkDialogArgs.getStitchY()) {
                return false;
            } else if (this.values.containsKey("pageStitchOffsetX") != longPressMarkDialogArgs.values.containsKey("pageStitchOffsetX")) {
                return false;
            } else if (this.getPageStitchOffsetX() != longPressMarkDialogArgs.getPageStitchOffsetX()) {
                return false;
            } else if (this.values.containsKey("pageStitchOffsetY") != longPressMarkDialogArgs.values.containsKey("pageStitchOffsetY")) {
                return false;
            } else if (this.getPageStitchOffsetY() != longPressMarkDialogArgs.getPageStitchOffsetY()) {
                return false;
            } else if (this.values.containsKey("pageWidth") != longPressMarkDialogArgs.values.containsKey("pageWidth")) {
                return false;
            } else if (this.getPageWidth() != longPressMarkDialogArgs.getPageWidth()) {
                return false;
            } else if (this.values.containsKey("pageHeight") != longPressMarkDialogArgs.values.containsKey("pageHeight")) {
                return false;
            } else {
                return this.getPageHeight() == longPressMarkDialogArgs.getPageHeight();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Chains the fields with a multiplier of 31 in constructor order, and int overflow wraps.
        // For finished false and highlighted true this gives ((0+31)*31+1)*31 = 962*31 = 29822;
        // stitchX 4 then makes (4+29822)*31 = 924606.
        int result = (((this.getFinished() ? 1 : 0) + 31) * 31 + (this.getHighlighted() ? 1 : 0)) * 31;
        result = (this.getStitchX() + result) * 31;
        result = (this.getStitchY() + result) * 31;
        result = (this.getPageStitchOffsetX() + result) * 31;
        result = (this.getPageStitchOffsetY() + result) * 31;
        result = (this.getPageWidth() + result) * 31;
        // pageHeight is added last with no trailing multiply; objects equal under equals get the
        // same value because both hash the same eight unboxed fields.
        return this.getPageHeight() + result;
    }

    @Override
    public String toString() {
        // Prints the eight values in constructor order, after the class label passed to the
        // helper.
        return android.support.v4.media.SharedHelpers.builder("LongPressMarkDialogArgs{finished=").append(this.getFinished()).append(", highlighted=").append(this.getHighlighted()).append(", stitchX=").append(this.getStitchX()).append(", stitchY=").append(this.getStitchY()).append(", pageStitchOffsetX=").append(this.getPageStitchOffsetX()).append(", pageStitchOffsetY=").append(this.getPageStitchOffsetY()).append(", pageWidth=").append(this.getPageWidth()).append(", pageHeight=").append(this.getPageHeight()).append("}").toString();
    }

}
