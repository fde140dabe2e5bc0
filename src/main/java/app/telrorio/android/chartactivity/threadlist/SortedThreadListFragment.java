/*
 * Fragment that shows a thread list in a RecyclerView backed by a ThreadListViewModel.
 * onViewCreated stores the root view and the list, obtains the view model, and observes its state,
 * changes and view updates for the view's lifetime. The first state delivered builds the adapter,
 * divider and colors in onChanged, which then stops observing. A single-thread executor is created
 * with the fragment and shut down in onDestroy.
 */
package app.telrorio.android.chartactivity.threadlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;
import app.telrorio.android.model.database.SelectedSymbol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.FragmentCallback;

import recyclersupport.RecyclerViewClickSupport;

import state.ThreadListState;

import viewmodel.ThreadListViewModel;
import viewmodel.ViewModelObserver;

import threadviews.RootViewBinder;
import threadviews.RootViewObserver;
import threadviews.ThreadListAdapter;
import threadviews.ThreadListBinder;

public class SortedThreadListFragment extends Fragment implements Observer<ThreadListState> {
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onChanged(ThreadListState threadListState) {
        // Removing the observer first means later state emissions never rebuild the adapter or
        // stack a second divider decoration; only the first delivery styles the list.
        viewModel.getState().removeObserver(this); // only want initial
        threadList.setHasFixedSize(true);
        adapter = new ThreadListAdapter(viewModel, getViewLifecycleOwner(), threadListState);
        threadList.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(threadList.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(threadListState.divider);
        // The root background is one color derived from the state's primary and secondary colors.
        rootView.setBackgroundColor(ThreadListState.combineColors(threadListState.primaryColor, threadListState.secondaryColor));
        threadList.addItemDecoration(dividerItemDecoration);
        threadList.setBackgroundColor(threadListState.listBackgroundColor);
        new RootViewBinder(rootView, threadListState, viewModel, getViewLifecycleOwner());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chart_view_sorted_thread_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets submitted ones finish; any throwable is ignored
        // so teardown continues.
        try {
            executor.shutdown();
        } catch (Throwable ignored) {
        }
    }

    /**
     * These public fields stay null until onViewCreated assigns them.
     */
    public ThreadListViewModel viewModel;
    public RecyclerView threadList;
    public SelectedSymbol selectedSymbol;
    public ThreadListAdapter adapter;
    public View rootView;
    /**
     * Tied to the fragment rather than its view, so it outlives view recreation until onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        this.rootView = view;
        threadList = view.findViewById(R.id.threadList);
        viewModel = ThreadListViewModel.obtain(view, this);
        // Observing with the view lifecycle owner ends delivery when the view is destroyed;
        // onChanged relies on rootView and threadList, which are already set above.
        viewModel.getState().observe(getViewLifecycleOwner(), this);
        viewModel.getChanges().observe(getViewLifecycleOwner(), new ViewModelObserver(this, 1));

        // Here getView() returns the same view as the parameter, since onCreateView has already
        // returned it.
        new ThreadListBinder(threadList, getView(), viewModel, getViewLifecycleOwner());
        RecyclerViewClickSupport.attach(threadList).listener = new FragmentCallback(this, 4);
        viewModel.viewUpdates.observe(getViewLifecycleOwner(), new RootViewObserver(view, 0));
    }


}
