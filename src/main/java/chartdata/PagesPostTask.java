/*
 * A Runnable so that pagesLiveData.observe, which must run on the main thread, can be posted
 * there; the observer is removed on its own when lifecycleOwner is destroyed.
 */
package chartdata;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.ChartPage;

import java.util.List;

/** Observes the session's pages for as long as its lifecycle owner lives. */
public class PagesPostTask implements Runnable {
    public final ChartObservationSession session;
    public final Observer<List<ChartPage>> observer;

    public PagesPostTask(ChartObservationSession session, Observer<List<ChartPage>> observer) {
        this.session = session;
        this.observer = observer;
    }

    @Override
    public void run() {
        session.pagesLiveData.observe(session.lifecycleOwner, observer);
    }
}
