package app.chart.render;

import androidx.lifecycle.Observer;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.ChartViewPosition;

import java.util.Map;

public final class ChartPositionObserver implements Observer {
    public final int kind;
    public final ChartDrawingPanel panel;
    public ChartPositionObserver(ChartDrawingPanel panel, int kind) {
        super();
        this.kind = kind;
        this.panel = panel;
    }
    @Override
    public final void onChanged(Object object) {
        // Kind 0 applies a saved ChartViewPosition. Any other kind receives a Map and only wakes
        // threads waiting on drawLock.
        switch (this.kind) {
            case 0: {
                ChartDrawingPanel chartDrawingPanel = this.panel;
                ChartViewPosition chartViewPosition = (ChartViewPosition)object;
                int n = ChartDrawingPanel.ZERO;
                chartDrawingPanel.getClass();
                // A zoom of zero or less is not applied, so the current zoom stays.
                if (chartViewPosition.zoomLevel > 0.0f) {
                    chartDrawingPanel.setZoom(chartViewPosition.zoomLevel);
                }
                float f = chartViewPosition.panPositionX;
                float f2 = chartViewPosition.panPositionY;
                chartDrawingPanel.imageOffsetX = f;
                chartDrawingPanel.imageOffsetY = f2;
                // Runs after setZoom, so clamping works against the zoom just applied.
                chartDrawingPanel.clampOffsets();
                // notifyAll must be called while holding the monitor. It wakes any thread waiting
                // on drawLock so it sees the new position.
                synchronized (chartDrawingPanel.drawLock) {
                    chartDrawingPanel.drawLock.notifyAll();
                }
                chartDrawingPanel.viewPosition = chartViewPosition;
                return;
            }
            default: {
                ChartDrawingPanel chartDrawingPanel = this.panel;
                Map map = (Map)object;
                int n = ChartDrawingPanel.ZERO;
                synchronized (chartDrawingPanel.drawLock) {
                    chartDrawingPanel.drawLock.notifyAll();
                }
            }
        }
    }
}
