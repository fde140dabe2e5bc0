/*
 * Passes every highlight list change from the chart data relay to ChartDetailView.updateSymbols,
 * which queues a symbol-only render. The boolean argument is ignored.
 */
package chartrender;

import app.observers.ChartDataRelay;

import java.util.List;

public final class HighlightListListener implements ChartDataRelay.ChartChangeListener {
    public final ChartDetailView detailView;

    public HighlightListListener(ChartDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onChanged(List highlights, boolean unused) {
        this.detailView.updateSymbols(highlights);
    }
}
