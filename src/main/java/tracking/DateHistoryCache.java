/*
 * For one chart, holds the StitchDateHistory objects keyed by page number, the box they are loaded
 * from and saved to, and each page's count of users. None of the maps synchronise themselves; they
 * rely on callers holding lock.
 */
package tracking;

import app.telrorio.android.model.database.StitchDateHistory;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Date histories of the pages that progress tasks are changing, shared by overlapping tasks and
 * counted per page so the last user can drop the entry. Guarded by lock.
 */
public class DateHistoryCache {
    public final Object lock = new Object();
    public final long chartId;
    public final Box<StitchDateHistory> dateBox;
    public final Map<Integer, StitchDateHistory> cache = new HashMap<>();
    public final UseCounts useCounts = new UseCounts();

    public DateHistoryCache(long chartId, BoxStore boxStore) {
        this.chartId = chartId;
        this.dateBox = boxStore.boxFor(StitchDateHistory.class);
    }

    /** How many running tasks use each page's cached date history. */
    public static class UseCounts {
        public final Map<Integer, Integer> pageCounts = new HashMap<>();

        public static void increment(UseCounts counts, int page) {
            Integer count = counts.pageCounts.get(page);
            // A page's first use sets its count to 1, and each later use adds 1.
            counts.pageCounts.put(page, count == null ? 1 : count + 1);
        }

        public static void decrement(UseCounts counts, int page) {
            Integer count = counts.pageCounts.get(page);
            // A count never goes below 0 and a page never counted is ignored, so an extra
            // decrement has no effect; a page that reaches 0 stays in the map with count 0.
            if (count != null && count > 0) {
                counts.pageCounts.put(page, count - 1);
            }
        }
    }
}
