/*
 * Runnable that navigates up from the overlap view through NavigationHelper. Mode 0 and every
 * other mode make the same call, so the mode value does not change the outcome.
 */
package app.zenmeza;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.OverlapView;

import app.util.NavigationHelper;

public final class OverlapRefreshRunnable implements Runnable {

    public final int mode;
    public final OverlapView view;

    public OverlapRefreshRunnable(OverlapView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                OverlapView overlapView = this.view;
                // OverlapNavigateRunnable passes a mode 1 instance to loadStatus, and that
                // instance reaches this same call through the default branch.
                NavigationHelper.navigateUp(overlapView, R.id.overlapView_pdf_import);
                break;
            }
            default: {
                OverlapView overlapView = this.view;
                NavigationHelper.navigateUp(overlapView, R.id.overlapView_pdf_import);
                break;
            }
        }
    }
}
