/*
 * Runs one of two steps, chosen by kind, over a shared GridView.GridOkClickListener. Kind 0 saves
 * the chart and hands loadStatus a new kind-1 instance of this class plus a second runnable. If
 * saving throws an IOException, the error goes to Crashlytics and the grid view is popped off the
 * back stack. Any other kind navigates from the grid view to the progress view.
 */
package i3;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.gridview.GridView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.NavigationHelper;

import java.io.IOException;

public final class GridLoadRunnable implements Runnable {
  public final int kind;
  public final GridView.GridOkClickListener listener;

  public GridLoadRunnable(GridView.GridOkClickListener listener, int kind) {
    this.kind = kind;
    this.listener = listener;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (kind) {
      case 0:
        try {
          listener.chart.save(1);
          listener.helper.loadStatus(new GridLoadRunnable(listener, 1),
              new androidx.emoji2.text.BackgroundStepRunnable(listener, 8));
          return;
        } catch (IOException chartNotLoadedException) {
          FirebaseCrashlytics.getInstance().recordException(chartNotLoadedException);
          NavigationHelper.popBackStack(listener.activity, R.id.gridView);
          return;
        }
      default:
        NavigationHelper.navigate(listener.activity, R.id.gridView, new ActionOnlyNavDirections(
            R.id.action_gridView_to_progressView));
        return;
    }
  }
}
