/*
 * Run on the UI thread by ChartLoader for charts flagged notSearchable; it removes the position
 * controller's overlay view from its container and marks the activity's load state closed.
 */
package app.telrorio.android.chartactivity;

import core.app.shared.chart.panel.PositionController;

public class ClearPanelTask implements Runnable {
    public final ChartLoader loader;

    public ClearPanelTask(ChartLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        PositionController positionController = loader.activity.positionController;
        positionController.container.removeView(
                positionController.overlayView);
        loader.activity.loadState.closed = true;
    }
}
