/*
 * Observes the data loader's results and passes each delivered LoadedChart to a new DataLoadedTask
 * running on its own thread, off the observer's calling thread.
 */
package app.telrorio.android.chartactivity;

import androidx.lifecycle.Observer;

import core.app.shared.chart.DataLoadedTask;
import core.app.shared.data.LoadedChart;

public class LoadListener implements Observer {
    public final ChartLoader loader;

    public LoadListener(ChartLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onChanged(Object data) {
        LoadedChart chartData = (LoadedChart) data;
        new Thread(new DataLoadedTask(this, chartData)
        ).start();
    }
}
