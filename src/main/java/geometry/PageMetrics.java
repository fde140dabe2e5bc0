/*
 * Converts panel touch points to zoomed chart pixels and then to stitch indices. toCell takes away
 * the scroll offset and the margins, locate and toGridPosition divide by the zoom factor, and
 * contains checks the result against the chart's stitch size.
 */
package geometry;

import app.chart.panel.ChartSurfaceView;

import chartlayout.PageMargins;

/** Maps touch points on the panel to stitch positions. */
public class PageMetrics {
    public final ChartSurfaceView panel;
    public final int stitchWidth;
    public final int stitchHeight;
    public final int pageWidth;
    public final int pageHeight;
    public final PageMargins margins;

    public PageMetrics(ChartSurfaceView panel, int stitchWidth, int stitchHeight, int pageWidth, int pageHeight, PageMargins margins) {
        this.panel = panel;
        this.stitchWidth = stitchWidth;
        this.stitchHeight = stitchHeight;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.margins = margins;
    }

    public static GridPosition toGridPosition(PageCell cell) {
        GridPosition position = new GridPosition(0, 0);
        locate(cell, position);
        return position;
    }

    /** Writes the stitch that holds the pixel position into out. */
    public static void locate(PageCell cell, GridPosition out) {
        // Flooring keeps negative pixels in negative stitches: at factor 10, x = -5 gives -1,
        // where a plain cast would give 0.
        out.x = (int) Math.floor(cell.x / cell.zoom.factor);
        out.y = (int) Math.floor(cell.y / cell.zoom.factor);
    }

    /** Writes the size in stitches, rounded up, into out. */
    public static void scale(ScaledPoint size, Point2 out) {
        // Rounding up counts a partly covered stitch, so 25 pixels at factor 10 gives 3 stitches.
        out.x = (float) Math.ceil(size.x / size.zoom.factor);
        out.y = (float) Math.ceil(size.y / size.zoom.factor);
    }

    /** The touch point in chart pixels at the panel's zoom. */
    public PageCell toCell(Point2 touch) {
        // Only a negative image offset, meaning the chart is scrolled, adds to the position, and a
        // positive offset adds 0. Example: offset -120, touch 50, left margin 20 and padding 5
        // give 120 + 50 - 25 = 145.
        float x = Math.max(-panel.getImageOffsetX(), 0f) + touch.x - margins.left - margins.padding;
        float y = Math.max(-panel.getImageOffsetY(), 0f) + touch.y - margins.top - margins.padding;
        // Coordinates are cut to whole pixels before they are stored as floats.
        return new PageCell((int) x, (int) y, panel.getZoom());
    }

    public boolean contains(PageCell cell) {
        GridPosition position = toGridPosition(cell);
        // The lower bounds are tested on the pixel values and the upper bounds on the stitch
        // indices from the same cell.
        return cell.x >= 0 && cell.y >= 0 && position.x < stitchWidth && position.y < stitchHeight;
    }

    public boolean isValid(PageCell cell) {
        return contains(cell);
    }
}
