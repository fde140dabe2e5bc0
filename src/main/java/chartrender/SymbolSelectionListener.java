package chartrender;

import app.observers.ChartDataRelay;
import w3.SearchMode;

import java.util.List;

public final class SymbolSelectionListener implements ChartDataRelay.ChartUpdateListener {
    public final ChartDetailView detailView;

    public SymbolSelectionListener(ChartDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * The search mode is ignored, and every update queues a new symbol render.
     */
    @Override
    public final void onUpdate(List highlights, SearchMode searchMode) {
        this.detailView.updateSymbols(highlights);
    }
}
