/*
 * Finds the mark bar's views and listens to the view model. The panel source goes to a
 * LiveDataObserver, and the first SelectedSymbolLiveData from getMarkSelection is kept and
 * observed through a UiObserver. refresh shows the bar only while chartData has slots and labels
 * the done button with the opposite of the current state. commit applies that change to all slots
 * through progressStore.
 */
package chartpanel;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import app.observers.ChartColors;
import app.observers.LiveDataObserver;
import app.progress.ChartData;
import app.progress.ChartViewModel;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;
import app.progress.UiObserver;
import app.telrorio.android.R;

/**
 * The bar under the chart while stitches are selected for marking. Its done button marks the
 * selected stitches finished, or unfinished when the selection was started on a finished stitch,
 * and clears the selection; its clear button only clears it.
 */
public class ChartLoader {
    public final View markBar;
    public final Button doneButton;
    public final Button clearButton;
    public ChartData chartData;
    public StitchProgressStore progressStore;
    public SelectedSymbolLiveData selection;

    public ChartLoader(View view, ChartViewModel viewModel, LifecycleOwner lifecycleOwner, ChartColors colors) {
        markBar = view.findViewById(R.id.mark_bar);
        doneButton = view.findViewById(R.id.mark_done_button);
        clearButton = view.findViewById(R.id.mark_clear_button);
        markBar.setBackgroundColor(colors.fillColor);
        doneButton.setOnClickListener(v -> commit());
        clearButton.setOnClickListener(v -> selection.refresh());
        viewModel.getPanelSource().observe(lifecycleOwner, new LiveDataObserver(this, 8));
        viewModel.getMarkSelection().observe(lifecycleOwner, selection -> {
            // Only the first selection is kept and observed; later emissions are ignored, so
            // observers are not added again.
            if (this.selection == null) {
                this.selection = selection;
                selection.observe(lifecycleOwner, new UiObserver(this, 5));
            }
        });
    }

    public void refresh() {
        // No chartData or empty slots hide the bar with GONE, so it takes no layout space.
        boolean marking = chartData != null && !chartData.getSlots().isEmpty();
        markBar.setVisibility(marking ? View.VISIBLE : View.GONE);
        if (marking) {
            doneButton.setText(chartData.isMarkedFinished() ? R.string.mark_unfinished : R.string.mark_finished);
        }
    }

    public final void commit() {
        // Does nothing until both chartData and progressStore have been set.
        if (chartData == null || progressStore == null) {
            return;
        }
        if (chartData.isMarkedFinished()) {
            progressStore.markAllUnfinished(chartData.getSlots());
        } else {
            progressStore.markAllFinished(chartData.getSlots());
        }
        // Runs only after the store has been updated, so the selection is cleared with the marks
        // already written.
        selection.refresh();
    }
}
