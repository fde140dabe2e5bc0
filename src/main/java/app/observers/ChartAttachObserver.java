/*
 * Runs once, on the first mark-selection value, as a link in the chart setup chain after
 * ChartReadyObserver. It unregisters itself, then observes the chart pages with a case-0
 * ChartSetupObserver. That observer gets the chart, the emitted selection and the progress store
 * that ChartReadyObserver captured. The fragment and chart are reached back through
 * ChartReadyObserver, DrawingPanelObserver, PanelReadyObserver and ChartLoadObserver.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.telrorio.android.chartactivity.ChartDrawingFragment;
import app.telrorio.android.model.database.Chart;

import app.progress.ChartViewModel;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;

public class ChartAttachObserver implements Observer {
    public final ChartReadyObserver parent;
    public final StitchProgressStore state;

    public ChartAttachObserver(ChartReadyObserver parent, StitchProgressStore state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public void onChanged(Object value) {
        SelectedSymbolLiveData store = (SelectedSymbolLiveData) value;
        // Removed before anything else so that later selection changes do not register another
        // page observer and rebuild the panel again.
        this.parent.owner.owner.owner.fragment.viewModel.getMarkSelection().removeObserver(this);
        ChartDrawingFragment fragment = this.parent.owner.owner.owner.fragment;
        ChartViewModel viewModel = fragment.viewModel;
        LifecycleOwner pageOwner = fragment.getViewLifecycleOwner();
        Chart chartOwner = this.parent.owner.owner.owner.chart;
        StitchProgressStore progress = this.state;
        ChartSetupObserver setupStore = new ChartSetupObserver(this, chartOwner, store, progress, 0);
        viewModel.observePages(pageOwner, setupStore);
    }
}
