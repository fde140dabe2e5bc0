/*
 * Shows the empty-state layout and watches the stored charts for the lifetime of its view. The
 * list comes from a new ChartListLiveData on the shared BoxStore. It is observed with the view's
 * lifecycle, so the database subscription ends with the view.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.chartgrid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.observers.LiveDataObserver;
import app.telrorio.android.R;
import common.BoxStoreHolder;

/**
 * Shown while no chart is stored; the first stored chart hands over to the grid.
 */
public class EmptyStateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_state, container, false);
        new ChartListLiveData(BoxStoreHolder.boxStore).observe(getViewLifecycleOwner(), new LiveDataObserver(this, 19));
        return view;
    }
}
