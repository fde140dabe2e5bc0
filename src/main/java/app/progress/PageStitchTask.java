/*
 * Runnable queued by StitchHistoryObserver2 when one page's StitchHistory changes. It loads that
 * page's StitchDateHistory from the database and counts stitches that are both finished and dated
 * today under the display settings. It records the count for the page in the shared map and posts
 * the day total over all recorded pages.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

public final class PageStitchTask implements Runnable {
    public final DailyTotalMapper owner;

    public final Chart chart;
    public final int pageNumber;
    public final StitchHistory mutations;
    public final ChartDisplaySettings settings;
    public final Map pageProgressLabels;

    public final MediatorLiveData progressLabelSource;

    public PageStitchTask(DailyTotalMapper mapper, Chart chart, int pageNumber, StitchHistory mutations, ChartDisplaySettings settings, Map map, MediatorLiveData labelSource) {
        this.owner = mapper;
        this.chart = chart;
        this.pageNumber = pageNumber;
        this.mutations = mutations;
        this.settings = settings;
        this.pageProgressLabels = map;
        this.progressLabelSource = labelSource;
    }

    @Override
    public final void run() {
        // Queries the tracker's date-history box for this chart and page. findFirst gives null
        // when no record matches.
        StitchDateHistory stitchDateHistory = QueryFactory.getStitchDateHistoryQuery(chart.id, pageNumber, owner.tracker.tracker.dateHistoryBox).findFirst();

        // Without a date history the page can't be counted. The event goes to Crashlytics and
        // nothing is stored or posted, so the label keeps its previous total.
        if (stitchDateHistory == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("StitchDateHistoryMissing"));
        } else {
            int finishedToday = 0;
            // The index walks the changed history's stitches from 0 to height*width-1, and the
            // same index is checked in the loaded date history.
            for (int pIndex = 0; pIndex < mutations.height * mutations.width; pIndex++) {
                if (mutations.isFinished(pIndex) && stitchDateHistory.isToday(pIndex, settings)) {
                    finishedToday++;
                }
            }

            // Keyed by the page number stored in the loaded record, not by this task's pageNumber
            // field.
            pageProgressLabels.put(stitchDateHistory.pageNumber, finishedToday);

            // Posts the sum over every page recorded so far. For example, {0=2, 3=5} posts 7.
            progressLabelSource.postValue(owner.sumCounts(pageProgressLabels));
        }
    }
}
