/*
 * Handles the outcome of opening a chart from the chart menu dialog by navigating from that dialog
 * to the matching destination. ChartMenuClickListener passes it to ChartOpener.openChart as the
 * callback, with one method each for import needed, open and trial expired.
 */
package navigation;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.ChartMenuDialogFragment;
import app.telrorio.android.model.database.Chart;

import app.util.NavigationHelper;

import app.chartopen.ChartOpener;

public class ChartMenuCallbacks implements ChartOpener.Callback {
    public final ChartMenuDialogFragment fragment;
    public final Chart chart;

    public ChartMenuCallbacks(ChartMenuDialogFragment fragment, Chart chart) {
        this.fragment = fragment;
        this.chart = chart;
    }

    @Override
    public void onImportNeeded(long chartId) {
        // Builds the directions from the id of the chart held since construction.
        NavigationHelper.navigateFromFragment(fragment, R.id.chartMenuDialogFragment, new ActionChartMenuDialogFragmentToZenmeZaNavigation(chart.id, null));
    }

    @Override
    public void onOpen(Chart chart) {
        // The searchable flag is the inverse of the chart's notSearchable field.
        NavigationHelper.navigateFromFragment(fragment, R.id.chartMenuDialogFragment, new ActionChartMenuDialogFragmentToChartNavigation(chart.id, !chart.notSearchable, null));
    }

    @Override
    public void onTrialExpired() {
        NavigationHelper.navigateFromFragment(fragment, R.id.chartMenuDialogFragment, new ActionOnlyNavDirections(R.id.action_chartMenuDialogFragment_to_fullVersionTrialPeriodEndedDialog));
    }
}
