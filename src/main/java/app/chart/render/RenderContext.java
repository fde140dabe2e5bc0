/*
 * Holds per-frame view state for culling pages. updateTransform stores the negated image offset
 * and the zoom in transform and has PageMetrics.locate fill viewport. It then stores the image
 * draw size and the same zoom in scaledTransform and has PageMetrics.scale fill viewportSize.
 * isPageVisible tests a page against that rectangle.
 */
package app.chart.render;

import app.chart.panel.Zoom;
import app.telrorio.android.model.database.ChartPage;

import geometry.GridPosition;
import geometry.PageCell;
import geometry.PageMetrics;
import geometry.Point2;
import geometry.ScaledPoint;

public class RenderContext {
    public boolean visible = false;

    public PageCell transform = new PageCell(0, 0, new Zoom(1));
    public GridPosition viewport = new GridPosition(0,0);

    public ScaledPoint scaledTransform = new ScaledPoint(0, 0, new Zoom(1));
    public Point2 viewportSize = new Point2(0, 0);

    public boolean isPageVisible(ChartPage page) {
        // viewportSize is truncated to whole units before the overlap test.
        return page.overlaps(viewport.x, viewport.y, (int)viewportSize.x, (int)viewportSize.y);
    }

    public void updateTransform(float imageOffsetX, float imageOffsetY, float factor, int imageDrawWidth, int imageDrawHeight) {
        // The view's image offsets are zero or negative, so negating them gives a non-negative
        // scroll position.
        transform.x = -imageOffsetX;
        transform.y = -imageOffsetY;
        transform.zoom.factor = factor;
        PageMetrics.locate(transform, viewport);

        scaledTransform.x = imageDrawWidth;
        scaledTransform.y = imageDrawHeight;
        // Copying the factor keeps scaledTransform, whose zoom ChartRenderer uses for screen
        // positions, at the same zoom as transform.
        scaledTransform.zoom.factor = transform.zoom.factor;
        PageMetrics.scale(scaledTransform, viewportSize);
    }
}
