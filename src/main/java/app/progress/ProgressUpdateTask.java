/*
 * Runs one of two counting jobs on an executor thread and posts the result to a MediatorLiveData.
 * The type-0 job, queued by DailyStitchObserver, reads every page's histories from the database
 * and posts the daily sum. The type-1 job, queued by PageProgressSource, sums each thread's
 * counter stack. It swaps in new PageEntry objects under that source's lock, then posts a copy of
 * the list.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import app.stitches.StitchCounter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One class covers two jobs, picked by the constructor. Type 0 recounts today's stitches on every
 * page from the database. Type 1 applies a StitchCounter to the thread entries. The Object fields
 * hold different types in each mode, and run() casts them to match.
 */
public final class ProgressUpdateTask implements Runnable {
    /**
     * Set to 0 or 1 by whichever constructor ran. run() treats any value other than 0 as the entry
     * job.
     */
    public final int task_type;
    /**
     * A DailyTotalMapper in type 0 and a PageProgressSource in type 1.
     */
    public final Object progressMapper;
    /**
     * A Chart in type 0 and a StitchCounter in type 1.
     */
    public final Object stitchCounter;
    /**
     * Page number to count in type 0, and thread number to PageEntry in type 1.
     */
    public final Map pageProgressLabels;
    /**
     * The ChartDisplaySettings in type 0 and the PageEntry list in type 1.
     */
    public final Object progressLabelSource;
    /**
     * The mediator that receives the posted result in both modes.
     */
    public final MediatorLiveData progressLabelSource2;

    public ProgressUpdateTask(PageProgressSource progressSource, StitchCounter counter, Map entryMap, List<PageProgressSource.PageEntry> entries, MediatorLiveData<List<PageProgressSource.PageEntry>> labelSource) {
        this.task_type = 1;
        this.progressMapper = progressSource;
        this.stitchCounter = counter;
        this.progressLabelSource = entries;
        this.pageProgressLabels = entryMap;
        this.progressLabelSource2 = labelSource;
    }

    public ProgressUpdateTask(DailyTotalMapper dailyTotalMapper, Chart chart, ChartDisplaySettings chartDisplaySettings, Map map, MediatorLiveData labelSource) {
        this.task_type = 0;
        this.progressMapper = dailyTotalMapper;
        this.stitchCounter = chart;
        this.progressLabelSource = chartDisplaySettings;
        this.pageProgressLabels = map;
        this.progressLabelSource2 = labelSource;
    }

    @Override
    public final void run() {
        switch (this.task_type) {
        case 0:
            DailyTotalMapper mapper = (DailyTotalMapper) this.progressMapper;
            Chart chart = (Chart) this.stitchCounter;
            ChartDisplaySettings settings = (ChartDisplaySettings) this.progressLabelSource;
            Map pageProgressLabels = this.pageProgressLabels;
            MediatorLiveData progressLabelSource = this.progressLabelSource2;
            int stitchCount;
            // Every page from 0 to pageWidth*pageHeight-1 is read fresh from the database rather
            // than taken from a LiveData value.
            for (int pageNumber = 0; pageNumber < chart.pageWidth * chart.pageHeight; pageNumber++) {
                StitchHistory pageHistory = QueryFactory.getStitchHistoryQuery(chart.id, pageNumber, mapper.tracker.tracker.stitchHistoryBox).findFirst();
                StitchDateHistory dateHistory = QueryFactory.getStitchDateHistoryQuery(chart.id, pageNumber, mapper.tracker.tracker.dateHistoryBox).findFirst();
                // A missing date history on any page ends the whole job. It is reported to
                // Crashlytics and run() returns before posting. Counts already stored for earlier
                // pages stay in the map, but no total is sent.
                if (dateHistory == null) {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("StitchDateHistoryMissing"));
                    return;
                }
                // A page with no stitch history keeps whatever count the map already holds for it,
                // if any.
                if (pageHistory != null) {
                    stitchCount = 0;
                    int sIndex = 0;
                    for (int stitchTotal = pageHistory.height * pageHistory.width;
                         sIndex < stitchTotal; sIndex++) {
                        // A stitch counts only if it is finished and its date history marks it as
                        // today under the settings.
                        if (pageHistory.isFinished(sIndex) && dateHistory.isToday(sIndex, settings)) {
                            stitchCount++;
                        }
                    }
                    pageProgressLabels.put(pageNumber, stitchCount);
                }
            }
            // Posts the sum of every count in the shared map. For example, pages counting 2, 0 and
            // 5 post 7.
            progressLabelSource.postValue(mapper.sumCounts(pageProgressLabels));
            return;
        default:
            PageProgressSource progressSource = (PageProgressSource) this.progressMapper;
            StitchCounter stitchCounter = (StitchCounter) this.stitchCounter;
            Map entryMap = this.pageProgressLabels;
            List entries = (List) this.progressLabelSource;
            MediatorLiveData progressLabels = this.progressLabelSource2;
            // Holding the source's lock keeps the list and map steady during this pass against any
            // other code that takes the same lock.
            synchronized (progressSource.lock) {
                // Only threads present in the counter are visited, and entries for any other
                // thread keep their current count.
                for (int threadNumber : stitchCounter.counts.keySet()) {
                    PageProgressSource.PageEntry entry = (PageProgressSource.PageEntry) entryMap.get(threadNumber);
                    int count = 0;
                    int[] stack = stitchCounter.counts.get(threadNumber);
                    // A -1 anywhere in the stack makes the thread count -1 (unknown). [3, 4] gives
                    // 7, and [3, -1, 5] gives -1.
                    for (int stitches : stack) {
                        if (stitches == -1) {
                            count = -1;
                            break;
                        }
                        count += stitches;
                    }
                    // Threads the counter knows but the entry map lacks are skipped.
                    if (entry == null) {
                        continue;
                    }
                    // An unchanged count leaves the same PageEntry object in place.
                    if (entry.count != count) {
                        int inc = entry.count;
                        // The old entry is replaced rather than changed, so a list posted earlier
                        // still holds the old object and its old count.
                        PageProgressSource.PageEntry updated = new PageProgressSource.PageEntry(entry.threadNumber, entry.sheet);
                        updated.count = inc;
                        updated.selected = entry.selected;
                        // This overwrites the old count copied just above. The new entry ends with
                        // the counter's value and keeps the old selected flag.
                        updated.count = count;

                        // PageEntry doesn't override equals, so indexOf matches by identity. The
                        // list and the map have to hold the same object, or indexOf gives -1 and
                        // set throws.
                        entries.set(entries.indexOf(entry), updated);
                        entryMap.put(threadNumber, updated);
                    }
                }
                // Observers get a copy, so later changes to entries never reach a list that was
                // already posted.
                ArrayList labels = new ArrayList(entries);
                // If several posts land before the main thread runs, observers get only the latest
                // list.
                progressLabels.postValue(labels);
            }
        }
    }
}
