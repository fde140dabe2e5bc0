/*
 * Runnable bound to an OverlapView whose mode picks the step. Mode 0 starts
 * chartBinding.loadStatus with two mode 1 callbacks, and any other mode navigates from the overlap
 * view to the progress view.
 */
package app.zenmeza;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.OverlapView;

import app.util.NavigationHelper;

public final class OverlapNavigateRunnable implements Runnable {

    public final int mode;
    public final OverlapView view;

    public OverlapNavigateRunnable(OverlapView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                OverlapView overlapView = this.view;
                // Both callbacks handed to loadStatus are mode 1: with that mode, this class
                // navigates forward to the progress view, while OverlapRefreshRunnable navigates
                // up.
                OverlapNavigateRunnable runnable = new OverlapNavigateRunnable(overlapView, 1);
                OverlapRefreshRunnable runnable2 = new OverlapRefreshRunnable(overlapView, 1);
                overlapView.chartBinding.loadStatus(runnable, runnable2);
                break;
            }
            default: {
                OverlapView overlapView = this.view;
                // The default branch is the one reached by the mode 1 instance created above.
                NavigationHelper.navigate(overlapView, R.id.overlapView_pdf_import,
                        new ActionOnlyNavDirections(R.id.action_overlapView_to_progressView));
                break;
            }
        }
    }
}
