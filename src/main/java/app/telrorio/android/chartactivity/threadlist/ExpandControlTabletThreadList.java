/*
 * Drives the tablet thread list's close and expand buttons from chart state. The fragment inflates
 * its layout and finds both buttons. It then waits for the first chart colors to build a
 * CellViewHolder and tint the buttons. Only after that does it observe loadingState through
 * ExpandControlObserver, and each loading-state value swaps the buttons and posts a collapse
 * update to the holder. A layout-change listener is attached at once, independent of the colors.
 */
package app.telrorio.android.chartactivity.threadlist;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.emoji2.text.BackgroundStepRunnable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.telrorio.android.R;

import app.observers.ChartColors;
import app.color.ArgbColor;
import app.progress.ChartViewModel;

import sellafen.UiActionRunnable;

import threadui.CellViewHolder;
import threadui.ExpandLayoutListener;
import threadui.SetCollapsedRunnable;

/**
 * ExpandControlTabletThreadList shows the close and expand buttons of the thread list
 * and switches between them.
 */
public class ExpandControlTabletThreadList extends Fragment {
    public static final int defaultTab = 0;
    /**
     * Null until the first colors arrive; setExpanded dereferences it, which is safe only because
     * loadingState is observed after it is assigned.
     */
    public CellViewHolder controller;

    public ImageButton closeButton;
    public ImageButton expandButton;

    /**
     * Before onViewCreated finds the buttons this does nothing. For true, close is VISIBLE, expand
     * is GONE and the holder is told collapsed=false; false gives the reverse.
     */
    public final void setExpanded(Boolean isExpanded) {
        if (closeButton == null || expandButton == null)
            return;

        closeButton.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        expandButton.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        // Posting defers the collapse change to the view's message queue rather than running it
        // inside the observer callback.
        controller.view.post(new SetCollapsedRunnable(controller, !isExpanded));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chart_view_expand_control, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        closeButton = view.findViewById(R.id.thread_list_close_button);
        expandButton = view.findViewById(R.id.thread_list_expand_button);

        ChartViewModel viewModel = ChartViewModel.from(view, this);
        // One-shot observer: it removes itself first, so the holder, tints and loadingState
        // observer are created exactly once per view even if the colors emit again.
        viewModel.getConfig().observe(getViewLifecycleOwner(), new Observer<ChartColors>() {
            @Override
            public void onChanged(ChartColors chartColors) {
                viewModel.getConfig().removeObserver(this);
                controller = new CellViewHolder(
                    view,
                    false,
                    viewModel,
                    getViewLifecycleOwner(),
                    chartColors,
                    getResources());

                if (closeButton != null && expandButton != null) {
                    // Both buttons get the label color at 0.6 alpha, multiplied into their
                    // drawables so they follow the theme.
                    closeButton.getDrawable().setColorFilter(new PorterDuffColorFilter(
                        ArgbColor.withAlpha(chartColors.labelColor, 0.6f),
                        PorterDuff.Mode.MULTIPLY));
                    expandButton.getDrawable().setColorFilter(new PorterDuffColorFilter(
                        ArgbColor.withAlpha(chartColors.labelColor, 0.6f),
                        PorterDuff.Mode.MULTIPLY));

                    // Posted only when both buttons were found, since the runnable is queued on
                    // expandButton.
                    expandButton
                        .post(new UiActionRunnable(ExpandControlTabletThreadList.this, viewModel, 3));
                }

                view.post(new BackgroundStepRunnable(this, 4));

                // Registered here rather than in onViewCreated so that setExpanded never runs
                // before controller exists.
                viewModel.loadingState.observe(getViewLifecycleOwner(), new ExpandControlObserver(ExpandControlTabletThreadList.this));
            }
        });

        view.addOnLayoutChangeListener(new ExpandLayoutListener(viewModel, view));
    }
}
