/*
 * Watches the daily label source that DailyTotalMapper builds. Each change queues a type-0
 * ProgressUpdateTask on the tracker's single-thread executor, which recounts today's stitches on
 * every page and posts the summed total into the shared mediator.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public final class DailyStitchObserver implements Observer {
    public final DailyTotalMapper owner;
    public final Chart chart;
    public final ChartDisplaySettings settings;
    public final Map pageProgressLabels;
    public final MediatorLiveData totalCountLabel;

    public DailyStitchObserver(DailyTotalMapper dailyTotalMapper, Chart chart, ChartDisplaySettings chartDisplaySettings, Map map, MediatorLiveData labelSource) {
        this.owner = dailyTotalMapper;
        this.chart = chart;
        this.settings = chartDisplaySettings;
        this.pageProgressLabels = map;
        this.totalCountLabel = labelSource;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            // The recount runs on the executor thread, not the observer's. If the executor rejects
            // the task, as it does once shut down, that change is dropped and the label keeps its
            // last value.
            this.owner.tracker.tracker.executor.submit(new ProgressUpdateTask(this.owner, chart, settings, pageProgressLabels, totalCountLabel));
        } catch (RejectedExecutionException ignored) {}
    }
}
