/*
 * Maps a Chart to a LiveData of today's finished-stitch total. Each page's history source gets a
 * StitchHistoryObserver2, and a DailyLabelLiveData gets a DailyStitchObserver. All of these
 * observers share one per-page count map and one mediator, and the tasks they queue post the map's
 * sum through sumCounts.
 */
package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.StitchHistory;

import androidx.arch.core.util.Function;

import java.util.HashMap;
import java.util.Map;

public class DailyTotalMapper implements Function {
    public final ChartDisplaySettings settings;
    public final ProgressLabelMapper tracker;

    public DailyTotalMapper(ProgressLabelMapper progressLabelMapper, ChartDisplaySettings chartDisplaySettings) {
        this.tracker = progressLabelMapper;
        this.settings = chartDisplaySettings;
    }

    /**
     * Adds up every per-page count, and an empty map gives 0. For example, {0=3, 1=4} returns 7.
     */
    public final Integer sumCounts(Map<Integer, Integer> countMap) {
        int total = 0;

        for (Integer num : countMap.values()) {
            total += num;
        }

        return total;
    }

    @Override
    public Object apply(Object input) {
        Chart pattern = (Chart) input;
        MediatorLiveData progressLabelSource = new MediatorLiveData<>();

        // Holds page number to today's count, shared by every observer and task created below.
        Map pageProgressLabels = new HashMap();

        // Pages are numbered 0 to pageWidth*pageHeight-1, so a 2 by 3 grid adds sources for pages
        // 0 to 5.
        for (int pageNumber = 0; pageNumber < pattern.pageWidth * pattern.pageHeight; pageNumber++) {
            LiveData<StitchHistory> source = this.tracker.tracker.dataSource.getPageHistory(pageNumber);
            progressLabelSource.addSource(source, new StitchHistoryObserver2(this, pattern, pageNumber, this.settings, pageProgressLabels, progressLabelSource));
        }

        // The inner-class instance is created on this mapper's ProgressTracker, so it belongs to
        // that tracker.
        LiveData<String> source = this.tracker.tracker.new DailyLabelLiveData(this.settings);
        progressLabelSource.addSource(source, new DailyStitchObserver(this, pattern, this.settings, pageProgressLabels, progressLabelSource));
        return progressLabelSource;
    }
}
