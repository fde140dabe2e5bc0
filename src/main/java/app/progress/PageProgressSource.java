package app.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.observers.ChartSetupObserver;
import app.stitches.StitchCounter;

import symbolfont.ChartSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Per-thread entries for the chart, rebuilt whenever the view settings change. Each rebuild starts
 * with every count at -1 and then follows the stitch counter for counts.
 */
public class PageProgressSource extends LazyLiveData<List<PageProgressSource.PageEntry>> {

    /**
     * A single thread runs the counter updates one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Object lock = new Object();

    public PageProgressSource(ChartViewModel dataSource) {
        super(dataSource);
    }

    @Override
    public LiveData<List<PageEntry>> createSource(final ChartViewModel dataSource) {
        return ChartViewModel.mediate(dataSource.getViewSettings(), (sheet) -> {
            List<PageEntry> entryList = new ArrayList<>();
            Map<Integer, PageEntry> entryMap = new HashMap<>();
            // One entry per symbol that has stitches, in position order. Positions run from 1 to
            // symbolCount and PageEntry.threadNumber holds the symbol's stitch id.
            for (int i = 1; i <= sheet.symbolCount; i++) {
                int stitchId = sheet.stitchIds[i];
                if (sheet.hasStitches[stitchId] && !entryMap.containsKey(stitchId)) {
                    PageEntry entry = new PageEntry(stitchId, sheet);
                    entryMap.put(stitchId, entry);
                    entryList.add(entry);
                }
            }

            MediatorLiveData<List<PageEntry>> labelSource = new MediatorLiveData<>();

            // A copy is set right away so observers get the list before any count has been worked
            // out.
            labelSource.setValue(new ArrayList<>(entryList));

            LiveData<StitchCounter> source = dataSource.getStitchCounter();
            labelSource.addSource(source, counter -> {
                try {
                    // Once the executor is shut down, the update is dropped and no value is
                    // posted.
                    executor.submit(new ProgressUpdateTask(this, counter, entryMap, entryList, labelSource));
                } catch (RejectedExecutionException ex) {
                }
            });

            labelSource.addSource(dataSource.getSelectedSymbol(), new ChartSetupObserver(this, entryList, entryMap, labelSource, 1));

            return labelSource;
        });
    }

    public static class PageEntry {
        public int threadNumber;
        public ChartSheet sheet;
        /**
         * -1 means the count is unknown. It stays -1 when any value in the thread's counter stack is
         * -1.
         */
        public int count = -1;
        public boolean selected = false;

        public PageEntry(int threadNumber, ChartSheet sheet) {
            this.threadNumber = threadNumber;
            this.sheet = sheet;
        }
    }
}
