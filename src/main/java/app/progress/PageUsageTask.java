/*
 * Recomputes one page's share of the chart-wide stitch counts on a background executor and posts
 * the shared counter. It finds the page with the given number in the list, zeroes that page's slot
 * in every symbol's count array, and lets the history recalculate the page's usage. All page tasks
 * for a chart write to the same StitchCounter, so their serialization depends on the single-thread
 * executor that StitchHistoryObserver submits to. If the page is missing, the problem goes to
 * Crashlytics and nothing is posted.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.StitchHistory;

import app.stitches.StitchCounter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PageUsageTask implements Runnable {
    public final StitchHistoryBuilder loader;
    public final int pageNumber;
    public final List pages;
    public final StitchCounter usage;
    public final StitchHistory history;
    public final MediatorLiveData result;

    public PageUsageTask(StitchHistoryBuilder loader, int pageNumber, List pages, StitchCounter usage, StitchHistory history, MediatorLiveData result) {
        this.loader = loader;
        this.pageNumber = pageNumber;
        this.pages = pages;
        this.usage = usage;
        this.history = history;
        this.result = result;
    }

    @Override
    public final void run() {
        Iterator iterator = this.pages.iterator();
        ChartPage page;
        // Linear search by page number; with pageNumber 5 and a list of four pages, the loop runs
        // out, records "Missing Page: 5Number of pages in list: 4" and leaves page null.
        do {
            if (!iterator.hasNext()) {
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("Missing Page: " + this.pageNumber
                                + "Number of pages in list: " + this.pages.size()));
                page = null;
                break;
            }
            page = (ChartPage) iterator.next();
        } while (page.pageNumber != this.pageNumber);
        if (page != null) {
            int pageOffsetX = page.pageOffsetX;
            // Row-major slot of the page within the chart's page grid: with pageWidth 3,
            // pageOffsetX 1 and pageOffsetY 2, index is 2 * 3 + 1 = 7.
            int index = page.pageOffsetY * this.usage.chart.pageWidth + pageOffsetX;
            try {
                // Zeroing every symbol's slot first removes counts left from this page's previous
                // history; an index outside an array is caught and reported, and the calculation
                // below still runs.
                Iterator entries = this.usage.counts.entrySet().iterator();
                while (entries.hasNext()) {
                    ((int[]) ((Map.Entry) entries.next()).getValue())[index] = 0;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance()
                        .recordException(new RuntimeException("Trying to clear index: " + index
                                + " pageX: " + page.pageOffsetX + "pageY: " + page.pageOffsetY
                                + " chart.pageWidth: " + this.usage.chart.pageWidth
                                + " chart.pageHeight: " + this.usage.chart.pageHeight));
            }
            this.history.calculateUsage(page, this.usage);
            // postValue is needed off the main thread, and since the same counter object is posted
            // each time, several posts made before the main thread runs arrive as a single
            // delivery.
            this.result.postValue(this.usage);
        }
    }
}
