/*
 * Click listener that sets OverlapView's size state and then starts observeChartState. Mode 0
 * forces defaultSize to 1, while any other mode copies the spinner position into pageOffset.
 */
package app.zenmeza;

import android.view.View;

import app.telrorio.android.zenmeza.views.OverlapView;

public final class OverlapSelectListener implements View.OnClickListener {

    public final int mode;
    public final OverlapView view;

    public OverlapSelectListener(OverlapView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View viewId) {
        switch (this.mode) {
            case 0: {
                OverlapView overlapView = this.view;
                overlapView.defaultSize = 1;
                overlapView.observeChartState();
                break;
            }
            default: {
                OverlapView overlapView = this.view;
                // Spinner position 0 also forces defaultSize to 1. Any other position, such as 2,
                // sets pageOffset to 2 and leaves defaultSize as it was.
                overlapView.pageOffset = overlapView.sizeSpinner.getSelectedItemPosition();
                if (overlapView.pageOffset == 0) {
                    overlapView.defaultSize = 1;
                }
                overlapView.observeChartState();
                break;
            }
        }
    }
}
