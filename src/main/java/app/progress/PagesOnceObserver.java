/*
 * Wraps an observer so that it receives exactly one page list: on the first change it detaches
 * itself from the view model's pages LiveData and then forwards the list.
 */
package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.ChartPage;

import java.util.List;

/** Passes the first page list on to the observer and then stops observing. */
public class PagesOnceObserver implements Observer {
    public final ChartViewModel viewModel;
    public final Observer observer;

    public PagesOnceObserver(ChartViewModel viewModel, Observer<List<ChartPage>> observer) {
        this.viewModel = viewModel;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object obj) {
        List<ChartPage> input = (List<ChartPage>) obj;
        LiveData<List<ChartPage>> chartLive = this.viewModel.getPages();
        PagesOnceObserver listener = this;
        // This works because getPages returns the same cached LiveData the wrapper was registered
        // on; it detaches before forwarding.
        chartLive.removeObserver(listener);
        this.observer.onChanged(input);
    }
}
