/*
 * Inflates the settings layout, gives the toolbar a title and a back arrow, and routes navigation
 * clicks through a ClickRouter. It then reads the chart once from the shared ChartViewModel and
 * shows a notice for a chart marked not searchable.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;

import common.ClickRouter;

import app.progress.ChartViewModel;

/**
 * Hosts the per-chart settings screen with its toolbar.
 */
public class ChartSettingsView extends Fragment {

    public ChartSettingsView() {
        // required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.chartview_preferencesview, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // getView() already returns the view created in onCreateView, so this finds the same
        // toolbar as the view argument would.
        final Toolbar toolbar = this.getView().findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new ClickRouter(this, 4));

        final ChartViewModel viewModel = ChartViewModel.from(view, this);

        viewModel.getChart().observe(
                ChartSettingsView.this.getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(final Object chartObj) {
                        final Chart chart = (Chart) chartObj;
                        // The observer is removed after the first chart, so the notice is judged
                        // only once per view; this code only ever makes it visible.
                        viewModel.getChart().removeObserver(this);
                        if (chart.notSearchable) {
                            view.findViewById(R.id.not_searchable_text_view).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
