/*
 * Runs once, when the panel emits its zoom state, as the chart setup link owned by a
 * ChartLoadObserver. It unregisters itself and observes the colour config with a
 * DrawingPanelObserver. That observer carries this zoom state and the ChartSheet settings, which
 * later feed the renderer and painter.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;

import symbolfont.ChartSheet;

public class PanelReadyObserver implements Observer {
    public final ChartLoadObserver owner;
    public final ChartSheet settings;

    public PanelReadyObserver(ChartLoadObserver entry, ChartSheet panelSettings) {
        this.owner = entry;
        this.settings = panelSettings;
    }

    @Override
    public void onChanged(Object value) {
        ChartZoomState state = (ChartZoomState) value;
        this.owner.fragment.viewModel.getPanel().removeObserver(this);
        DrawingPanelObserver listener = new DrawingPanelObserver(this, state);
        this.owner.fragment.viewModel.getConfig().observe(this.owner.fragment.getViewLifecycleOwner(), listener);
    }
}
