/*
 * Receives page lists from an ObjectBox query subscription, which can call on a worker thread.
 * Each list is posted with the session to the main looper as a UiActionRunnable, so the work on
 * the pages happens on the main thread.
 */
package chartdata;

import android.os.Handler;
import android.os.Looper;

import app.telrorio.android.model.database.ChartPage;

import io.objectbox.reactive.DataObserver;

import java.util.List;

import sellafen.UiActionRunnable;

/** Kind 0: the pages read by the session's query, sorted and published on the main thread. */
public class ChartPagesObserver implements DataObserver<List<ChartPage>> {
    public final ChartObservationSession session;
    public final int kind;

    public ChartPagesObserver(ChartObservationSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onData(List<ChartPage> pages) {
        new Handler(Looper.getMainLooper()).post(new UiActionRunnable(session, pages, 7));
    }
}
