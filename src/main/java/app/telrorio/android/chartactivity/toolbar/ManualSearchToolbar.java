/*
 * Overlays the chart with a manual-search floating button and a remove button. The buttons are
 * found while inflating, and click listeners are attached once the shared ChartViewModel is
 * available. The mark-selection LiveData emits an inner SelectedSymbolLiveData. Only the first one
 * is kept and observed through a UiObserver. The panel source is observed for the whole view
 * lifecycle.
 */
package app.telrorio.android.chartactivity.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.telrorio.android.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.observers.LiveDataObserver;
import app.progress.ChartViewModel;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;
import app.progress.UiObserver;

import common.ClickRouter;
import common.NavigationClickListener;

/**
 * ManualSearchToolbar is the toolbar overlay with the manual search buttons.
 */
public class ManualSearchToolbar extends Fragment {
    public FloatingActionButton searchButton;
    public FloatingActionButton removeButton;

    public StitchProgressStore searchSettings;

    public ChartViewModel viewModel;
    public SelectedSymbolLiveData searchState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looked up here so both buttons are set before onViewCreated attaches listeners to them.
        View root = inflater.inflate(R.layout.chartview_manualsearch_fragment, container, false);
        searchButton = root.findViewById(R.id.manual_search_fab);
        removeButton = root.findViewById(R.id.manual_search_remove);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = ChartViewModel.from(view, this);

        searchButton.setOnClickListener(new ClickRouter(this, 7));
        removeButton.setOnClickListener(new NavigationClickListener(this, 7));

        // One-shot: after the first emission the observer removes itself, so a later, different
        // inner LiveData is never followed.
        viewModel.getMarkSelection().observe(getViewLifecycleOwner(), new Observer<SelectedSymbolLiveData>() {
            @Override
            public void onChanged(SelectedSymbolLiveData searchState) {
                viewModel.getMarkSelection().removeObserver(this);

                // Qualified with ManualSearchToolbar.this because the callback parameter shadows
                // the field of the same name.
                ManualSearchToolbar.this.searchState = searchState;
                searchState.observe(ManualSearchToolbar.this.getViewLifecycleOwner(), new UiObserver(ManualSearchToolbar.this, 4));
            }
        });

        // Unlike mark selection, this observer stays registered and sees every panel-source value.
        viewModel.getPanelSource().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 7));
    }
}
