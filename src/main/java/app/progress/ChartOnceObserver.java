/*
 * Wraps an observer so that it receives exactly one chart: on the first change it detaches itself
 * from the view model's chart LiveData and then forwards the value.
 */
package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;

/** Passes the first chart on to the observer and then stops observing. */
public class ChartOnceObserver implements Observer {
    public final ChartViewModel viewModel;
    public final Observer observer;

    public ChartOnceObserver(ChartViewModel viewModel, Observer<Chart> observer) {
        this.viewModel = viewModel;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object obj) {
        Chart input = (Chart) obj;
        LiveData<Chart> chartLive = this.viewModel.getChart();
        ChartOnceObserver listener = this;
        // Removal works only because getChart returns the same cached LiveData this wrapper was
        // registered on; detaching before forwarding keeps a value set during the forwarded call
        // from reaching this wrapper.
        chartLive.removeObserver(listener);
        this.observer.onChanged(input);
    }
}
