/*
 * A Runnable that loads a chart by id from the context's box, sets its status and writes it back
 * with put.
 */
package repository;

import app.telrorio.android.model.database.Chart;

/** Stores a new status on one chart. */
public class ChartStatusUpdater implements Runnable {
    public final StatusUpdateContext context;
    public final long chartId;
    public final Chart.Status status;

    public ChartStatusUpdater(StatusUpdateContext context, long chartId, Chart.Status status) {
        this.context = context;
        this.chartId = chartId;
        this.status = status;
    }

    @Override
    public void run() {
        Chart chart = context.chartBox.get(chartId);
        // An id with no stored row is ignored and never inserted.
        if (chart != null) {
            chart.setStatus(status);
            context.chartBox.put(chart);
        }
    }
}
