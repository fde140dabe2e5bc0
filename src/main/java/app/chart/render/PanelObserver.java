/*
 * Copies LiveData values onto a ChartDrawingPanel: kind 0 sets interactionMode from a
 * ChartToolMode, and any other kind sets displaySettings from a ChartDisplaySettings. The value is
 * cast, so each observer's source must carry the type its kind expects.
 */
package app.chart.render;

import androidx.lifecycle.Observer;

import app.observers.ChartToolMode;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.ChartDisplaySettings;

public final class PanelObserver implements Observer {
    public final int kind;
    public final ChartDrawingPanel panel;
    public PanelObserver(ChartDrawingPanel panel, int kind) {
        super();
        this.kind = kind;
        this.panel = panel;
    }
    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                this.panel.interactionMode = (ChartToolMode)object;
                return;
            }
            default: {
                this.panel.displaySettings = (ChartDisplaySettings)object;
            }
        }
    }
}
