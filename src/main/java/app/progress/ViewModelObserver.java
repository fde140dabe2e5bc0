/*
 * Builds the page-with-history list behind result in three stages. This observer reacts to the
 * chart source and detaches it at once, so only the first chart emission counts. It then adds the
 * pages source, which also detaches on its first emission. From that page list it attaches one
 * PageMapObserver per page history, all sharing one entries list.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.ChartPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the first chart, then its first page list, and feeds the mediator with the pages paired
 * with their stitch histories.
 */
public final class ViewModelObserver implements Observer<Object> {
    public final MediatorLiveData<List<PageEntry>> result;
    public final ChartViewModel viewModel;
    public final int kind;

    public ViewModelObserver(MediatorLiveData result, ChartViewModel viewModel, int kind) {
        this.result = result;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object chart) {
        // Removing the chart source first makes later chart emissions ignored.
        result.removeSource(viewModel.getChart());
        result.addSource(viewModel.getPages(), pages -> {
            // Only the first page list is used, so pages added later are not tracked.
            result.removeSource(viewModel.getPages());
            List<PageEntry> entries = new ArrayList<>();
            // All entries are created before any history source is attached. A history that
            // arrives at once then finds its entry in place. An empty page list attaches nothing,
            // and result is never set.
            for (ChartPage page : pages) {
                PageEntry entry = new PageEntry();
                entry.page = page;
                entries.add(entry);
            }
            for (ChartPage page : pages) {
                result.addSource(viewModel.getPageHistory(page.pageNumber), new PageMapObserver(entries, result, 0));
            }
        });
    }
}
