/*
 * Decides how a chosen chart is opened and reports the outcome through Callback. A chart whose
 * status is neither SUCCESS nor OPENED goes straight to onImportNeeded. For any other chart, the
 * full-version LiveData is observed, and the observer that is given this opener, the chart and the
 * callback handles what follows.
 */
package app.chartopen;

import androidx.fragment.app.Fragment;

import app.progress.ChartReportObserver;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.monetization.PurchasesViewModel;
import shared.SharedViewModel;
import shared.TrialStatus;

import androidx.lifecycle.ViewModelProvider;

/**
 * Opens a chart from the chart menu: a chart not yet imported goes to the import first; an
 * imported one opens unless the trial is over without the full version.
 */
public class ChartOpener {
    public final Fragment owner;
    public final TrialStatus purchaseState;

    public ChartOpener(Fragment owner) {
        this.owner = owner;
        // Needs owner attached to an activity, because requireActivity throws otherwise; the trial
        // status is read only once, here.
        this.purchaseState = new ViewModelProvider(owner.requireActivity()).get(SharedViewModel.class).getTrialStatus();
    }

    public void openChart(Chart chart, Callback callback) {
        Chart.Status status = chart.getStatus();
        if (status != Chart.Status.SUCCESS && status != Chart.Status.OPENED) {
            callback.onImportNeeded(chart.id);
            return;
        }
        // Observing with owner as the lifecycle owner removes the observer when owner is
        // destroyed.
        PurchasesViewModel.getModel(owner.requireActivity()).fullVersion()
                .observe(owner, new ChartReportObserver(this, chart, callback, 3));
    }

    public interface Callback {
        void onImportNeeded(long chartId);

        void onOpen(Chart chart);

        void onTrialExpired();
    }
}
