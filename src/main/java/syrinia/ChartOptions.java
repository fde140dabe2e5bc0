/*
 * Pairs a context with a screen mode and converts dp sizes to pixels using that context's display
 * density.
 */
package syrinia;

import android.content.Context;

/**
 * Display options of one screen (mode 1 import, 2 chart display): sizes in dp scaled to pixels.
 */
public class ChartOptions {
    public final Context context;
    public final int mode;

    public ChartOptions(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public float scale(float dp) {
        return dpToPx(dp, context);
    }

    public static float dpToPx(float dp, Context context) {
        // Density is pixels per dp, so 16 dp on a density-2.0 screen gives 32 px; the float result
        // is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
