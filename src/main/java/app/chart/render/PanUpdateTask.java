package app.chart.render;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import geometry.PageCell;

/**
 * Runs for a single tap and stores the tap point. When a chart is loaded and the point maps to a
 * valid cell, it reports the stitch at that cell to every listener through onSingleTapStitch.
 */
public final class PanUpdateTask implements Runnable {
    public final float pointX;
    public final float pointY;
    public final ChartDrawingPanel panel;
    public PanUpdateTask(ChartDrawingPanel panel, float x, float y ) {
        super();
        this.panel = panel;
        this.pointX = x;
        this.pointY = y;
    }
    @Override
    public final void run() {
        panel.touchPoint.x = pointX;
        panel.touchPoint.y = pointY;
        if (panel.chart != null) {
            PageCell cell = panel.gestureHelper.toCell(panel.touchPoint);
            if (panel.gestureHelper.isValid(cell)) {
                PageSlot slot = panel.findStitchAt(cell);
                for (ChartDrawingPanel.ChartPanelListener listener : panel.listeners) {
                    listener.onSingleTapStitch(slot, panel.getContext());
                }
            }
        }
    }
}
