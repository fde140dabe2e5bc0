/*
 * Turns every StitchHistory change into a PageProgressTask on the progress tracker's executor,
 * reached through holder. Every task made by one observer shares the same usageMap, index and
 * result, so that map and result are shared by all tasks for this index. After the executor has
 * been shut down, changes are dropped without error.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.StitchHistory;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * Forwards each history change to the tracker's executor, where PageProgressTask updates usageMap
 * for this index.
 */
public final class HistorySubmitObserver implements Observer {
    public final PageProgressMapper holder;
    public final Map usageMap;
    public final int index;
    public final MediatorLiveData result;

    public HistorySubmitObserver(PageProgressMapper holder, Map usageMap, int index, MediatorLiveData result) {
        this.holder = holder;
        this.usageMap = usageMap;
        this.index = index;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        StitchHistory history = (StitchHistory) obj;
        try {
            // submit is used instead of execute, but the returned Future is not kept, so
            // exceptions thrown inside the task are not reported here.
            this.holder.progressLabelMapper.tracker.executor.submit(new PageProgressTask(this.holder, history, this.usageMap, this.index, this.result));
        } catch (RejectedExecutionException ignored) {
        }
    }
}
