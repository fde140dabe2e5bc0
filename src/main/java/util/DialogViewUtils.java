/*
 * Per-pixel tests that tell paper from ink: one compares the mean of the three channels with a
 * threshold, the other checks whether any single channel is at or below it.
 */
package util;

import android.graphics.Color;

/** Pixel tests of the grid and cell detectors. */
public class DialogViewUtils {

    protected DialogViewUtils() {
    }

    /** True for a pixel brighter than threshold (mean of its channels), i.e. paper, not grid ink. */
    public static boolean matchesThreshold(int color, int threshold) {
        // The mean uses integer division. For example, 200 + 200 + 201 = 601 gives a mean of 200,
        // which is not above a threshold of 200.
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3 > threshold;
    }

    /** True unless every channel is above threshold. */
    public static boolean isNonWhite(int color, int threshold) {
        return Color.red(color) <= threshold || Color.green(color) <= threshold || Color.blue(color) <= threshold;
    }
}
