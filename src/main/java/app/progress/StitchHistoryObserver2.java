/*
 * Observer that DailyTotalMapper attaches to one page's StitchHistory source. Each new history is
 * handed, with the chart, page number, settings and shared count map, to a PageStitchTask on the
 * tracker's single-thread executor. That task recounts today's stitches for this one page only.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.StitchHistory;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public final class StitchHistoryObserver2 implements Observer {
    public final Chart pattern;
    public final Map pageProgressLabels;
    public final ChartDisplaySettings settings;
    /**
     * Fixed when the observer is made, since there is one observer per page.
     */
    public final int pageNumber;
    public final MediatorLiveData progressLabelSource;
    public final DailyTotalMapper owner;

    public StitchHistoryObserver2(DailyTotalMapper dailyTotalMapper, Chart chart, int pageNumber, ChartDisplaySettings chartDisplaySettings, Map map, MediatorLiveData labelSource) {
        this.owner = dailyTotalMapper;
        this.pattern = chart;
        this.pageNumber = pageNumber;
        this.settings = chartDisplaySettings;
        this.pageProgressLabels = map;
        this.progressLabelSource = labelSource;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            // The task gets the changed history itself but loads that page's date history on its
            // own. A rejected submission is ignored, and that change is not counted.
            this.owner.tracker.tracker.executor.submit(new PageStitchTask(this.owner, this.pattern, this.pageNumber, (StitchHistory) obj, this.settings, this.pageProgressLabels, this.progressLabelSource));
        } catch (RejectedExecutionException ignored) {}
    }
}
