/*
 * Runs once, on the first panel-source value, as the chart setup link after DrawingPanelObserver.
 * It unregisters itself, then observes the mark selection on the fragment's view lifecycle. The
 * observer it uses is a ChartAttachObserver carrying the emitted progress store.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.progress.StitchProgressStore;

public class ChartReadyObserver implements Observer {
    public final DrawingPanelObserver owner;

    public ChartReadyObserver(DrawingPanelObserver entry) {
        this.owner = entry;
    }

    @Override
    public void onChanged(Object value) {
        StitchProgressStore dataStore = (StitchProgressStore) value;
        this.owner.owner.owner.fragment.viewModel.getPanelSource().removeObserver(this);
        ChartAttachObserver attachStore = new ChartAttachObserver(this, dataStore);
        this.owner.owner.owner.fragment.viewModel.getMarkSelection().observe(this.owner.owner.owner.fragment.getViewLifecycleOwner(), attachStore);
    }
}
