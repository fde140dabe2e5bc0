/*
 * A Runnable because LiveData.observe must be called on the main thread; posting this task there
 * lets a background caller attach observer to chartLiveData.
 */
package chartdata;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;

/** Observes the session's chart for as long as its lifecycle owner lives. */
public class ChartPostTask implements Runnable {
    public final ChartObservationSession session;
    public final Observer<Chart> observer;

    public ChartPostTask(ChartObservationSession session, Observer<Chart> observer) {
        this.session = session;
        this.observer = observer;
    }

    @Override
    public void run() {
        session.chartLiveData.observe(session.lifecycleOwner, observer);
    }
}
