/*
 * On every layout change of the thread list control, stores the control's current left and right
 * edges in the view model's button bounds under the "thread_list" key.
 */
package threadui;

import android.view.View;

import android.util.Pair;

import app.progress.ChartViewModel;

/** Stores the thread list control's left and right edges, as the settings button does for its own. */
public class ExpandLayoutListener implements View.OnLayoutChangeListener {
    public final ChartViewModel viewModel;
    public final View view;

    public ExpandLayoutListener(ChartViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The edges are read from the stored view rather than from the callback's arguments, and
        // they are written on every call, even when unchanged.
        viewModel.settingsHolder.buttonBounds.set("thread_list", new Pair<>(view.getLeft(), view.getRight()));
    }
}
