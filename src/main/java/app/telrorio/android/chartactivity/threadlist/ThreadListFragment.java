/*
 * Shows the chart's threads in a RecyclerView. In onViewCreated the fragment keeps the root view
 * and list, then wires several observers: chart colors to itself, the selected symbol and loading
 * state to LiveDataObserver instances, and item clicks to a SwitchingListener. A CellUpdater is
 * also built over the list. The first colors emission builds the adapter, divider and backgrounds,
 * using the fields stored earlier. A single-thread executor lives with the fragment and is shut
 * down in onDestroy.
 */
package app.telrorio.android.chartactivity.threadlist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.Theme;

import androidx.core.content.ContextCompat;
import app.observers.ChartColors;
import app.observers.LiveDataObserver;
import app.progress.ChartViewModel;
import app.util.ItemClickSupport;

import sellafen.SwitchingListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threadui.CellUpdater;
import threadui.HighlightSettings;

/**
 * ThreadListFragment displays the list of threads of the chart.
 */
public class ThreadListFragment extends Fragment implements Observer<ChartColors> {
    public static final int initialIndex = 0;

    /**
     * Tasks submitted here run one at a time in submission order; the executor is created with the
     * fragment and outlives view re-creation.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ChartViewModel viewModel;

    /** threadListView is the RecyclerView that shows the threads. */
    public RecyclerView threadListView;
    /** adapter is the HighlightSettings that shows the thread list. */
    public HighlightSettings adapter;
    public SelectedSymbol selectedSymbol;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chart_view_thread_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any throwable from shutdown is swallowed so onDestroy always finishes.
        try {
            executor.shutdown();
        } catch (Throwable ignored) { }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Stored before config is observed because onChanged reads rootView and threadListView.
        rootView = view;
        threadListView = view.findViewById(R.id.threadList);

        viewModel = ChartViewModel.from(view, this);
        viewModel.getConfig().observe(getViewLifecycleOwner(), this);

        viewModel.getSelectedSymbol()
            .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 5));

        new CellUpdater(
            threadListView,
            getView(),
            viewModel,
            getViewLifecycleOwner());

        ItemClickSupport.from(threadListView).onItemClickListener = new SwitchingListener(this, 5);

        viewModel.loadingState.observe(getViewLifecycleOwner(), new LiveDataObserver(view, 6));
    }

    /**
     * Removes itself first so that later color emissions cannot add a second adapter or stack
     * another divider decoration, since addItemDecoration appends rather than replaces.
     */
    @Override
    public void onChanged(ChartColors chartColors) {
        viewModel.getConfig().removeObserver(this);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring on them.
        threadListView.setHasFixedSize(true);
        adapter = new HighlightSettings(viewModel,
            getViewLifecycleOwner(),
            chartColors);
        threadListView.setAdapter(adapter);

        DividerItemDecoration itemDecoration =
            new DividerItemDecoration(
                threadListView.getContext(),
                DividerItemDecoration.VERTICAL);

        // Only the dark theme swaps the divider drawable and colors the root; other themes keep
        // the default divider and root background.
        if (chartColors.settings.theme == Theme.DARK.savedValue) {
            Drawable drawable = ContextCompat.getDrawable(
                threadListView.getContext(),
                R.drawable.dark_theme_list_divider);

            itemDecoration.setDrawable(drawable);

            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    rootView.getContext(),
                    R.color.dark_theme_thread_list_divider));
        }

        threadListView.addItemDecoration(itemDecoration);
        // Set on the list itself, so inside the list area this color covers the root's dark
        // background.
        threadListView.setBackgroundColor(chartColors.themeBackgroundColor);
    }
}
