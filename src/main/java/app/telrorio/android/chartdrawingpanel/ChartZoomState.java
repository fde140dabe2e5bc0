/*
 * Derives drawing sizes from the current zoom. One shared Zoom, written by the panel each frame,
 * is compared against the device-dependent thresholds in ChartSizes to pick tile size, border and
 * grid widths, and whether the view counts as zoomed in. ChartSizes converts fixed dp values to
 * pixels once, and the second constructor lets callers supply ready-made sizes.
 */
package app.telrorio.android.chartdrawingpanel;

import android.content.Context;
import android.os.Build;

import app.chart.panel.Zoom;

import syrinia.ChartOptions;

/* Details of the sizes of drawn elements, depending on zoom */
public final class ChartZoomState {

    public final Zoom zoom = new Zoom();
    public ChartSizes sizes;


    public ChartZoomState(final Context context, int minimumWidth) {
        this.sizes = new ChartSizes(context, minimumWidth);
    }


    public ChartZoomState(final ChartSizes fixedSizes) {
        sizes = fixedSizes;
    }


    public int getTileSize() {
        final ChartSizes s = sizes;
        final float factor = zoom.factor;
        // Thresholds are checked from the largest down; at or below smallTileThreshold no tiles
        // are drawn (0).
        return (factor > s.largeTileThreshold) ? s.largeTileSize : (factor > s.detailThreshold) ? s.mediumTileSize : (factor > s.smallTileThreshold) ? s.smallTileSize : 0;
    }

    public int getBorderWidth() {
        if(zoom.factor > sizes.detailThreshold) {
            return sizes.borderWidth;
        }
        else {
            return 0;
        }
    }

    public boolean isZoomedIn() {
        // The comparison is strict, so a zoom exactly at the threshold counts as zoomed out.
        return (zoom.factor > sizes.zoomInThreshold);
    }

    /** Grid lines between single stitches: only drawn with borders. */
    public float thinWidth() {
        return getBorderWidth();
    }

    /** Grid lines every ten stitches: twice the border when zoomed in, 0 when borders are off. */
    public float thickWidth() {
        return zoom.factor > sizes.detailThreshold ? 2 * sizes.borderWidth : sizes.borderWidth;
    }

    public int getStrokeWidth() {
        // At least 1 px so the stroke stays visible; thickWidth 0 gives 1.
        return Math.max(1, (int) thickWidth());
    }

    /** Ruler aperture: one stitch in whole pixels at the current zoom. */
    public int aperture;

    /**
     * aperture changes only here, so callers must call update after changing zoom; the factor is
     * truncated, so 7.9 gives 7.
     */
    public void update() {
        aperture = (int) zoom.factor;
    }

    public int getAperture() {
        return aperture;
    }

    public boolean isCursorVisible() {
        return isZoomedIn();
    }

    public static class ChartSizes {

        public final int zoomInThreshold;
        public final int detailThreshold;
        public final int smallTileThreshold;
        public final int smallTileSize;
        public final int mediumTileSize;
        public final int largeTileThreshold;
        public final int largeTileSize;
        public final int borderWidth;
        public final int padding;
        public final float outlineThreshold;
        public final float thickOutlineThreshold;
        public final float thickOutlineWidth;
        public final float thinOutlineWidth;
        public final int aperture;

        public ChartSizes(final Context context, int minimumWidth) {
            // Both thresholds are 7.5 dp on Lollipop and later and 11 dp before. Because they are
            // equal on each branch, isZoomedIn and borders switch together.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                zoomInThreshold = (int)ChartOptions.dpToPx(7.5f, context);
                detailThreshold = (int) ChartOptions.dpToPx(7.5f, context);
            }
            else {
                zoomInThreshold = (int)ChartOptions.dpToPx(11f, context);
                detailThreshold = (int) ChartOptions.dpToPx(11f, context);
            }
            smallTileThreshold = (int) ChartOptions.dpToPx(4.5f, context);
            smallTileSize = (int) ChartOptions.dpToPx(2f, context);
            mediumTileSize = (int) ChartOptions.dpToPx(3.5f, context);
            largeTileThreshold = (int) ChartOptions.dpToPx(18f, context);
            largeTileSize = (int) ChartOptions.dpToPx(5f, context);
            // minimumWidth 6 turns borders off; any other value gives at least 1 px.
            if(minimumWidth == 6) {
                borderWidth = 0;
            }
            else {
                borderWidth = (int)Math.max(1f, ChartOptions.dpToPx(0.75f, context));
            }
            padding = (int)ChartOptions.dpToPx(15f, context);
            aperture = (int) Math.max(1f, ChartOptions.dpToPx(1f, context));
            ChartOptions.dpToPx(3.5f, context);
            ChartOptions.dpToPx(6.5f, context);
            ChartOptions.dpToPx(8f, context);
            // The outline sizes stay as floats, unlike the truncated int sizes above.
            outlineThreshold = ChartOptions.dpToPx(4.5f, context);
            thickOutlineThreshold = ChartOptions.dpToPx(11.27f, context);
            thickOutlineWidth = ChartOptions.dpToPx(4.5f, context);
            thinOutlineWidth = ChartOptions.dpToPx(2.25f, context);

        }

    }

}
