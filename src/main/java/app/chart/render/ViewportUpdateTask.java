/*
 * Tracks a press on the chart. A point inside the last pressed stitch's rectangle changes nothing;
 * otherwise gestureHelper maps the point to a cell and listeners get onPressStitch with that
 * cell's slot. A new rectangle is then built from the slot's bounds at the panel's current zoom,
 * shifted by scroll and margins.
 */
package app.chart.render;

import app.chart.panel.Zoom;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import geometry.PageCell;
import geometry.PageMetrics;
import geometry.Point2;
import geometry.ScaledPoint;
import geometry.ViewportRect;

/**
 * Moves touchPoint to the point and rebuilds pressedStitchRect around the stitch there. A point
 * inside the current pressedStitchRect leaves everything unchanged.
 */
public final class ViewportUpdateTask implements Runnable {
    public final float pointX;
    public final float pointY;
    public final ChartDrawingPanel panel;
    public ViewportUpdateTask(ChartDrawingPanel panel, float x, float y ) {
        super();
        this.panel = panel;
        this.pointX = x;
        this.pointY = y;
    }
    @Override
    public final void run() {
        ViewportRect rectObj;
        float x = this.pointX;
        float y = this.pointY;
        if (panel.pressedStitchRect != null) {
            boolean inside = false;
            ViewportRect rect = panel.pressedStitchRect;
            int x2 = (int)x;
            int y2 = (int)y;
            // A negative width or height skips the inside test, so any point goes on to a new
            // lookup.
            if (rect.width >= 0 && rect.height >= 0) {
                int left1 = rect.x;
                int top1 = rect.y;

                if (x2 >= left1&&y2 >= top1) {
                    int right1 = left1 + rect.width;
                    int bottom1 = top1 + rect.height;
                    // Inside means left <= x < right and top <= y < bottom for the truncated
                    // point; with x 10 and width 20, 29 is inside and 30 is not. The right1 <
                    // left1 and bottom1 < top1 terms accept sums that overflowed int.
                    if ((right1 < left1||right1 > x2)&&(bottom1 < top1||bottom1 > y2)) {
                        inside = true;
                    } else {
                        inside = false;
                    }
                }
                if (inside) { return;}
            }
        }
        panel.touchPoint.x = x;
        panel.touchPoint.y = y;
        PageCell cell = panel.gestureHelper.toCell(panel.touchPoint);
        if (panel.gestureHelper.isValid(cell)) {
            PageSlot slot = panel.findStitchAt(cell);
            for (ChartDrawingPanel.ChartPanelListener listener : panel.listeners) {
                listener.onPressStitch(slot, panel.getContext());
            }
            PageMetrics provider = panel.gestureHelper;

            PageCell bounds = slot.bounds;
            Zoom surfaceZoom = provider.panel.getZoom();
            float scaledX = surfaceZoom.rescale(bounds.x, bounds.zoom);
            float scaledY = surfaceZoom.rescale(bounds.y, bounds.zoom);
            // Left edge in view pixels: the cell's x at the current zoom, minus the distance
            // scrolled left (only a negative image offset counts), plus margin and padding;
            // scaledX 100, offset -30, left 5 and padding 2 give 77.
            int offsetX = (int)(scaledX - Math.max(-provider.panel.getImageOffsetX(), 0.0f) + (float)provider.margins.left + (float)provider.margins.padding);
            int offsetY = (int)(scaledY - Math.max(-provider.panel.getImageOffsetY(), 0.0f) + (float)provider.margins.top + (float)provider.margins.padding);
            Point2 origin = new Point2(offsetX, offsetY);

            ScaledPoint offsetBounds = slot.offsetBounds;
            Zoom panelZoom = panel.getZoom();
            ScaledPoint size = new ScaledPoint(panelZoom.rescale(offsetBounds.x, offsetBounds.zoom), panelZoom.rescale(offsetBounds.y, offsetBounds.zoom), panelZoom);

            rectObj = new ViewportRect(origin, size);
        } else {
            // Without a valid cell pressedStitchRect becomes null, so the next update skips the
            // inside test.
            rectObj = null;
        }
        panel.pressedStitchRect = rectObj;
    }
}
