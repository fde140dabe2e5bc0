/*
 * Click listener that sets OverlapView.defaultSize and then shows the size selection; mode 0
 * stores 2, and any other mode stores 3.
 */
package app.zenmeza;

import android.view.View;

import app.telrorio.android.zenmeza.views.OverlapView;

public final class OverlapModeListener implements View.OnClickListener {

    public final int mode;
    public final OverlapView view;

    public OverlapModeListener(OverlapView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View viewId) {
        switch (this.mode) {
            case 0: {
                OverlapView overlapView = this.view;
                // The size is written before showSizeSelection, so that call runs with the new
                // value already in place.
                overlapView.defaultSize = 2;
                overlapView.showSizeSelection();
                break;
            }
            default: {
                OverlapView overlapView = this.view;
                overlapView.defaultSize = 3;
                overlapView.showSizeSelection();
                break;
            }
        }
    }
}
