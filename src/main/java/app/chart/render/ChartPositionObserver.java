/*
 * Applies LiveData updates to a ChartDrawingPanel. Kind 0 copies a ChartViewPosition's zoom and
 * pan onto the panel, and any other kind only wakes threads waiting on the panel's drawLock.
 */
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
        switch (this.kind) {
            case 0: {
                ChartViewPosition chartViewPosition = (ChartViewPosition)object;
                // Throws NullPointerException on a null panel before any panel field changes.
                panel.getClass();
                // A zoom level of zero or below keeps the current zoom, while the pan is still
                // applied.
                if (chartViewPosition.zoomLevel > 0.0f) {
                    panel.setZoom(chartViewPosition.zoomLevel);
                }
                panel.imageOffsetX = chartViewPosition.panPositionX;
                panel.imageOffsetY = chartViewPosition.panPositionY;
                // Clamping runs after both offsets are set, so it sees the new pair before waiting
                // drawers are woken.
                panel.clampOffsets();
                synchronized (panel.drawLock) {
                    panel.drawLock.notifyAll();
                }
                panel.viewPosition = chartViewPosition;
                return;
            }
            default: {
                Map map = (Map)object;
                synchronized (panel.drawLock) {
                    panel.drawLock.notifyAll();
                }
            }
        }
    }
}
