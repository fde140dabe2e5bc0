/*
 * Mutable pixel coordinates paired with the Zoom whose factor PageMetrics divides them by to get
 * stitches.
 */
package geometry;

import app.chart.panel.Zoom;

/** A position in chart pixels measured at a zoom. */
public class PageCell {
    public float x;
    public float y;
    public final Zoom zoom;

    public PageCell(float x, float y, Zoom zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
