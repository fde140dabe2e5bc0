/*
 * A Runnable that loads one chart by id from the shared BoxStore and hands it to an EditViewModel.
 * On success it sets the title and posts the chart to chartLiveData. When no chart has that id, it
 * reports an exception to Crashlytics listing the ids of all stored charts and leaves the view
 * model untouched.
 */
package sellafen;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.BoxStore;

import java.util.List;

import common.BoxStoreHolder;

public final class LoadChartTask implements Runnable {

    public final EditViewModel viewModel;
    public final long chartId;

    public LoadChartTask(EditViewModel viewModel, long chartId) {
        this.viewModel = viewModel;
        this.chartId = chartId;
    }

    @Override
    public final void run() {
        BoxStore boxStore = BoxStoreHolder.boxStore;
        Chart chart = QueryFactory.getChartQuery(chartId, boxStore).findFirst();
        if (chart == null) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            // The message ends with every stored id in parentheses, for example "No chart for id:
            // 7 charts: (1)(2)".
            StringBuilder builder = new StringBuilder().append("No chart for id: ").append(chartId).append(" charts: ");
            List all = boxStore.boxFor(Chart.class).getAll();
            StringBuilder sb = new StringBuilder();
            for (Chart chart2 : (List<Chart>) all) {
                sb.append("(");
                sb.append(chart2.id);
                sb.append(")");
            }
            String string = builder.append(sb.toString()).toString();
            instance.recordException(new RuntimeException(string));
            return;
        }
        viewModel.title = chart.title;
        // Unlike setValue, postValue may be called off the main thread, and observers get the
        // chart on the main thread. The title is assigned directly, just before the post.
        viewModel.chartLiveData.postValue(chart);
    }
}
