/*
 * Passes every relay update's list to ChartDetailView.updateSymbols and ignores the search mode,
 * so each update queues a symbol-only render.
 */
package chartrender;

import app.observers.ChartDataRelay;
import app.search.SearchMode;

import java.util.List;

public final class SymbolSelectionListener implements ChartDataRelay.ChartUpdateListener {
    public final ChartDetailView detailView;

    public SymbolSelectionListener(ChartDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onUpdated(List highlights, SearchMode searchMode) {
        this.detailView.updateSymbols(highlights);
    }
}
