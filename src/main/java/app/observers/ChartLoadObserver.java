/*
 * Chains two loads: once the view settings deliver a chart sheet, it stops listening and waits for
 * the panel, handing itself and the sheet to a PanelReadyObserver.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.telrorio.android.chartactivity.ChartDrawingFragment;
import app.telrorio.android.model.database.Chart;
import symbolfont.ChartSheet;

public class ChartLoadObserver implements Observer<ChartSheet> {
    public final ChartDrawingFragment fragment;
    public final Chart chart;

    public ChartLoadObserver(ChartDrawingFragment fragment, Chart chart) {
        this.fragment = fragment;
        this.chart = chart;
    }

    @Override
    public void onChanged(ChartSheet chartSheet) {
        // Removing itself keeps later emissions from stacking up more panel observers.
        fragment.viewModel.getViewSettings().removeObserver(this);
        fragment.viewModel.getPanel().observe(fragment.getViewLifecycleOwner(), new PanelReadyObserver(this, chartSheet));
    }
}
