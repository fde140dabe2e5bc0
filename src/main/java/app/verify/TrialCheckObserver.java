/*
 * Decides, once the full-version flag arrives, whether the verified chart may be opened. If the
 * full version is owned or the trial is still running, the chart is stored as OPENED in the
 * ObjectBox store. Navigation then goes to the chart screen with the chart's id, and searchable
 * set to the inverse of notSearchable. Otherwise the chart is stored as SUCCESS and the verify
 * screen is popped. The observer does not remove itself, so a later change of the flag runs this
 * again.
 */
package app.verify;

import androidx.lifecycle.Observer;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.verifyactivity.VerifyView;

import sellafen.ConverterUtils;

import common.BoxStoreHolder;

import app.util.NavigationHelper;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class TrialCheckObserver implements Observer {
    public final ChartObserver parent;
    public final Chart chart;

    public TrialCheckObserver(ChartObserver chartObserver, Chart chart2) {
        this.parent = chartObserver;
        this.chart = chart2;
    }

    @Override
    public void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue() || !this.parent.view.sharedViewModel.getTrialStatus().isTrialPeriodFinished()) {
            Chart chart2 = this.chart;
            Chart.Status status = Chart.Status.OPENED;
            ((App) this.parent.view.getActivity().getApplication()).getClass();
            BoxStore boxStore = BoxStoreHolder.boxStore;
            Box box = ConverterUtils.getBox(boxStore, Chart.class);
            box.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
            boxStore.boxFor(ChartPage.class);
            chart2.setStatus(status);
            // The status change lives only on the object until put stores it.
            box.put(chart2);
            VerifyView verifyView = this.parent.view;
            // searchable is the negation of notSearchable, so a chart with notSearchable false
            // opens as searchable.
            NavigationHelper.navigateTo(verifyView, R.id.verifyView, new ActionVerifyViewToChartView(chart2.id, !chart2.notSearchable));
            return;
        }
        // Trial is over without the full version: leave the chart unopened
        Chart chart3 = this.chart;
        Chart.Status status2 = Chart.Status.SUCCESS;
        ((App) this.parent.view.getActivity().getApplication()).getClass();
        BoxStore boxStore2 = BoxStoreHolder.boxStore;
        Box box2 = ConverterUtils.getBox(boxStore2, Chart.class);
        box2.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        boxStore2.boxFor(ChartPage.class);
        chart3.setStatus(status2);
        box2.put(chart3);
        NavigationHelper.popBackStack(this.parent.view, R.id.verifyView);
    }
}
