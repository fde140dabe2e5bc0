/*
 * Turns a page list into a MediatorLiveData of stitch counts for the chart. One StitchCounter is
 * created for each call and shared by every page, and one StitchHistoryObserver per page number
 * listens to that page's history. Each history change then becomes a PageUsageTask on the holder's
 * executor, which updates the shared counter and posts it to the result.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.Chart;

import app.stitches.StitchCounter;

import androidx.arch.core.util.Function;

import java.util.List;

/** Builds the stitch usage of a chart from the history of each of its pages. */
public class StitchHistoryBuilder implements Function {
    public final ChartExecutorHolder viewModel;
    public final Chart chart;

    public StitchHistoryBuilder(ChartExecutorHolder viewModel2, Chart chart) {
        this.viewModel = viewModel2;
        this.chart = chart;
    }

    @Override
    public Object apply(Object obj) {
        List pages = (List) obj;
        StitchCounter usage = new StitchCounter(this.chart);
        MediatorLiveData result = new MediatorLiveData<>();
        Chart chart2 = this.chart;

        // The number of page sources comes from the chart's page grid, not from the list: a 2 by 3
        // chart adds sources for page numbers 0 to 5, and a zero dimension adds none, so result
        // never gets a value.
        int pageCount = chart2.pageWidth * chart2.pageHeight;

        for(int i = 0; i < pageCount; i++) {
            StitchHistoryObserver observer = new StitchHistoryObserver(this, i, pages, usage, result);
            result.addSource(this.viewModel.viewModel.getPageHistory(i), observer);
        }

        return result;
    }
}
