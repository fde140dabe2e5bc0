package app.chart.render;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import geometry.PageCell;

/**
 * Stores the pan point. When a chart is loaded and the point maps to a valid cell, it reports the
 * stitch at that cell to every listener through onPan.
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
        ChartDrawingPanel chartDrawingPanel = this.panel;
        float f = this.pointX;
        float f2 = this.pointY;
        chartDrawingPanel.panOffset.x=f;
        chartDrawingPanel.panOffset.y = f2;
        if (chartDrawingPanel.chart != null) {
            PageCell cell = chartDrawingPanel.gestureHelper.toCell(chartDrawingPanel.panOffset);
            if (chartDrawingPanel.gestureHelper.isValid(cell)) {
                PageSlot slot = chartDrawingPanel.findStitchAt(cell);
                for (ChartDrawingPanel.ChartPanelListener listener : chartDrawingPanel.listeners) {
                    listener.onSingleTapStitch(slot, chartDrawingPanel.getContext());
                }
            }
        }
    }
}
