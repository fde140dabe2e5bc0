/*
 * Sets up the chart screen from its navigation arguments: it picks a layout with or without
 * search, posts the chart id to the shared ChartViewModel, and then waits for the first colors
 * value from the model's config before wiring the rest of the screen. That one-time callback tints
 * the home and settings buttons and attaches observers for the panel, the progress label and the
 * selection bar. It also queues a cell holder when the layout has a bottom thread view, and then
 * starts two background threads. Every observer is bound to the view lifecycle, so each one stops
 * when the view is destroyed.
 */
package app.telrorio.android.chartactivity;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.arch.core.util.Function;

import app.telrorio.android.R;

import sellafen.SwitchingListener;

import app.alveren.DispatchRunnable;

import chartpanel.ChartLoader;
import chartpanel.PanelObserver;

import app.color.ArgbColor;

import common.ActionClickListener;

import app.observers.ChartColors;
import app.observers.ChartViewArgs;
import app.observers.DispatchClickListener;
import app.observers.ProgressLabelObserver;
import app.observers.SettingsButtonLayoutListener;

import app.progress.ChartViewModel;
import app.progress.ProgressTracker;

import threadui.CellViewHolder;

public class ChartView extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public ChartView() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        Bundle args = this.requireArguments();
        ChartViewArgs viewArgs = ChartViewArgs.fromBundle(args);

        // The searchable flag decides which layout onViewCreated later searches for views, and the
        // lookup of the bottom thread view there is null-checked, so a layout without that view
        // still works.
        if (viewArgs.getSearchable())
            return inflater.inflate(R.layout.activity_chart, container, false);
        else
            return inflater.inflate(R.layout.chart_view_no_search, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final ChartViewArgs viewArgs = ChartViewArgs.fromBundle(this.requireArguments());
        final long chartId = viewArgs.getChartId();

        final ChartViewModel viewModel = ChartViewModel.from(view, this);
        // postValue hands the id to the main thread later instead of setting it at once, so
        // observers of chartIdLive see it only after this method returns.
        viewModel.chartIdLive.postValue(chartId);

        viewModel.getConfig().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object colorsObj) {
                final ChartColors colors = (ChartColors) colorsObj;
                // Removing the observer on the first value makes the set-up below run once per
                // view; if it stayed, each later config emission would add duplicate listeners and
                // observers to the same buttons and LiveData.
                viewModel.getConfig().removeObserver(this);

                // set toolbar buttons to match label text color
                AppCompatImageButton homeButton = view.findViewById(R.id.home_button);
                // The label color at 60% alpha is multiplied into each icon drawable, so both
                // toolbar icons follow the chart's label color.
                homeButton.getDrawable().setColorFilter(new PorterDuffColorFilter(ArgbColor.withAlpha(colors.labelColor, .6f), PorterDuff.Mode.MULTIPLY));
                homeButton.setOnClickListener(new ActionClickListener(ChartView.this, view, 3));
                homeButton.setVisibility(View.VISIBLE);

                AppCompatImageButton settingsButton = view.findViewById(R.id.settings_button);
                settingsButton.getDrawable().setColorFilter(new PorterDuffColorFilter(ArgbColor.withAlpha(colors.labelColor, .6f), PorterDuff.Mode.MULTIPLY));
                settingsButton.setOnClickListener(new DispatchClickListener(ChartView.this, view, 0));

                settingsButton.addOnLayoutChangeListener(
                        new SettingsButtonLayoutListener(viewModel, settingsButton));

                final PanelObserver panelObserver = new PanelObserver(view, viewModel, getViewLifecycleOwner(),
                        getActivity().getAssets(), colors);
                viewModel.getPanel().observe(
                        ChartView.this.getViewLifecycleOwner(), panelObserver);

                final ProgressLabelObserver progressLabelObserver = new ProgressLabelObserver(view, colors);
                ProgressTracker tracker = viewModel.progressTracker;
                // the daily stitch data is created lazily on first observation
                if (tracker.dailyLabel == null) {
                    // dailyLabel lives on the tracker owned by the view model, so later views
                    // reuse the same mediated LiveData instead of adding another source.
                    tracker.dailyLabel = ChartViewModel.mediate(
                            tracker.dataSource.getPages(), (Function) new SwitchingListener(tracker, 2));
                }
                tracker.dailyLabel.observe(
                        ChartView.this.getViewLifecycleOwner(),
                        progressLabelObserver);

                final ChartLoader selectionBar = new ChartLoader(view, viewModel, getViewLifecycleOwner(), colors);

                FragmentActivity activity = ChartView.this.getActivity();
                LifecycleOwner lifecycleOwner = ChartView.this.getViewLifecycleOwner();
                Resources resources = ChartView.this.getResources();
                View threadBottomView = view.findViewById(R.id.chart_mobile_selected_thread_bottom_view);
                // The cell holder's start-up is queued on the view's message queue, so it runs on
                // the UI thread after this callback returns.
                if (threadBottomView != null) {
                    CellViewHolder cellViewHolder = new CellViewHolder(threadBottomView, true, viewModel,
                            lifecycleOwner, colors, resources);
                    view.post(new DispatchRunnable(
                            cellViewHolder, activity, 8));
                }

                // Both runnables run off the main thread, so they finish in no fixed order
                // relative to each other or to the UI set-up above.
                new Thread(new androidx.emoji2.text.BackgroundStepRunnable(ChartView.this, 1)).start();
                new Thread(new androidx.emoji2.text.ThreeSlotStepRunnable(ChartView.this, view, viewModel, 3)).start();
            }
        });
    }
}
