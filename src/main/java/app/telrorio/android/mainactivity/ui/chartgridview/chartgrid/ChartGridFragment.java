/*
 * Shows the stored charts in an auto-fitting grid. onCreateView inflates the layout and attaches a
 * new ChartGridAdapter, which gets this fragment for context and navigation. It also observes a
 * fresh ChartListLiveData built on the shared BoxStore.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.chartgrid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.progress.UiObserver;
import app.telrorio.android.R;
import app.telrorio.android.chartlist.list.AutofitRecyclerView;
import common.BoxStoreHolder;

/**
 * The grid of stored charts. An empty list hands over to the empty-state screen.
 */
public class ChartGridFragment extends Fragment {

    public ChartGridAdapter adapter;
    public AutofitRecyclerView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_grid, container, false);
        gridView = view.findViewById(R.id.chart_grid_list);
        adapter = new ChartGridAdapter(this);
        gridView.setAdapter(adapter);
        // Observing with the view's lifecycle, not the fragment's, lets the LiveData cancel its
        // database subscription when the view goes away; the next view starts a new one.
        new ChartListLiveData(BoxStoreHolder.boxStore).observe(getViewLifecycleOwner(), new UiObserver(this, 17));
        return view;
    }
}
