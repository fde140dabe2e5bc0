package app.chart.render;

import app.chart.panel.Zoom;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import geometry.PageCell;
import geometry.PageMetrics;
import geometry.Point2;
import geometry.ScaledPoint;
import geometry.ViewportRect;

/**
 * Moves panOffset to the point and rebuilds touchHandler around the stitch there. A point inside
 * the current touchHandler rectangle leaves everything unchanged.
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
        ChartDrawingPanel doNotTouch1 = this.panel;
        float x = this.pointX;
        float y = this.pointY;
        if (doNotTouch1.touchHandler != null) {
            boolean inside = false;
            ViewportRect rect = doNotTouch1.touchHandler;
            int x2 = (int)x;
            int y2 = (int)y;
            // A negative width or height turns off the inside test. The right < left and bottom <
            // top checks treat an int overflow of the edge sum as unbounded, as
            // java.awt.Rectangle.contains does.
            if (rect.width >= 0 && rect.height >= 0) {
                int left1 = rect.x;
                int top1 = rect.y;

                if (x2 >= left1&&y2 >= top1) {
                    int right1 = left1 + rect.width;
                    int bottom1 = top1 + rect.height;
                    if ((right1 < left1||right1 > x2)&&(bottom1 < top1||bottom1 > y2)) {
                        inside = true;
                    } else {
                        inside = false;
                    }
                }
                if (inside) { return;}
            }
        }
        doNotTouch1.panOffset.x = x;
        doNotTouch1.panOffset.y = y;
        PageCell cell = doNotTouch1.gestureHelper.toCell(doNotTouch1.panOffset);
        if (doNotTouch1.gestureHelper.isValid(cell)) {
            PageSlot slot = doNotTouch1.findStitchAt(cell);
            for (ChartDrawingPanel.ChartPanelListener listener : doNotTouch1.listeners) {
                listener.onPressStitch(slot, doNotTouch1.getContext());
            }
            PageMetrics provider = doNotTouch1.gestureHelper;

            PageCell v1 = slot.bounds;
            Zoom surfaceZoom = provider.panel.getZoom();
            float scaledX = surfaceZoom.rescale(v1.x, v1.zoom);
            float scaledY = surfaceZoom.rescale(v1.y, v1.zoom);
            // Only a negative image offset is subtracted. For example, scaledX 200 with image
            // offset -50, left margin 10 and padding 5 gives 165. A positive offset subtracts
            // nothing.
            int offsetX = (int)(scaledX - Math.max(-provider.panel.getImageOffsetX(), 0.0f) + (float)provider.margins.left + (float)provider.margins.padding);
            int offsetY = (int)(scaledY - Math.max(-provider.panel.getImageOffsetY(), 0.0f) + (float)provider.margins.top + (float)provider.margins.padding);
            Point2 point2 = new Point2(offsetX, offsetY);

            ScaledPoint v2 = slot.offsetBounds;
            Zoom panelZoom = doNotTouch1.getZoom();
            ScaledPoint point5 = new ScaledPoint(panelZoom.rescale(v2.x, v2.zoom), panelZoom.rescale(v2.y, v2.zoom), panelZoom);

            rectObj = new ViewportRect(point2, point5);
        } else {
            // Without a valid cell touchHandler becomes null, so the next update skips the inside
            // test.
            rectObj = null;
        }
        doNotTouch1.touchHandler = rectObj;
    }
}
