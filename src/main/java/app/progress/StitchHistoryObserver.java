/*
 * Forwards each history change of one page as a PageUsageTask onto the executor of the
 * ChartExecutorHolder reached through loader. Each task gets the same page number, page list,
 * shared counter and result, so updates for every page of a chart funnel through that one
 * single-thread executor. Once it has been shut down, changes are dropped without error.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.StitchHistory;

import app.stitches.StitchCounter;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class StitchHistoryObserver implements Observer {
    public final StitchHistoryBuilder loader;
    public final int pageNumber;
    public final List pages;
    public final StitchCounter usage;
    public final MediatorLiveData result;

    public StitchHistoryObserver(StitchHistoryBuilder loader, int pageNumber, List pages, StitchCounter usage, MediatorLiveData result) {
        this.loader = loader;
        this.pageNumber = pageNumber;
        this.pages = pages;
        this.usage = usage;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        StitchHistory history = (StitchHistory) obj;
        try {
            // A rejected task is ignored, so after shutdown the counter simply stops updating.
            this.loader.viewModel.executor.submit(new PageUsageTask(this.loader, this.pageNumber, this.pages, this.usage, history, this.result));
        } catch (RejectedExecutionException ignored) {
        }
    }
}
