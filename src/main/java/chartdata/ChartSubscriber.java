/*
 * Uses postValue, which may be called from the store's callback thread; if several charts arrive
 * before the main thread runs, only the last one is delivered.
 */
package chartdata;

import app.telrorio.android.model.database.Chart;

import io.objectbox.reactive.DataObserver;

/** Hands the chart read by the session's query to its LiveData. */
public class ChartSubscriber implements DataObserver<Chart> {
    public final ChartObservationSession session;

    public ChartSubscriber(ChartObservationSession session) {
        this.session = session;
    }

    @Override
    public void onData(Chart chart) {
        session.chartLiveData.postValue(chart);
    }
}
