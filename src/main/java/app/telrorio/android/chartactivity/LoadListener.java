package app.telrorio.android.chartactivity;

import f.o.s;

import core.app.shared.chart.DataLoadedTask;
import core.app.shared.data.LoadedChart;

public class LoadListener implements s {
    public final ChartLoader loader;

    public LoadListener(ChartLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Object data) {
        LoadedChart chartData = (LoadedChart) data;
        new Thread(new DataLoadedTask(this, chartData)
        ).start();
    }
}
