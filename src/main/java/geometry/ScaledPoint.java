/*
 * A float width and height with the Zoom whose factor PageMetrics.scale divides them by to count
 * stitches.
 */
package geometry;

import app.chart.panel.Zoom;

/** A size in pixels measured at a zoom. */
public class ScaledPoint {
    public float x;
    public float y;
    public final Zoom zoom;

    public ScaledPoint(float x, float y, Zoom zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
