/*
 * Runs the open-chart step once: on the first chart value it unregisters itself, and for a
 * non-null chart it watches the full-version flag and passes the chart to TrialCheckObserver.
 */
package app.verify;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.verifyactivity.VerifyView;

public class ChartObserver implements Observer {
    public final VerifyView view;

    public ChartObserver(VerifyView verifyView) {
        this.view = verifyView;
    }

    @Override
    public void onChanged(Object obj) {
        Chart chart = (Chart) obj;
        // Removing itself first means later database changes to the chart do not start the trial
        // check again.
        this.view.verifyViewModel.getChartLiveData().removeObserver(this);
        if (chart != null) {
            this.view.purchases.fullVersion().observe(this.view.getViewLifecycleOwner(), new TrialCheckObserver(this, chart));
        }
    }
}
