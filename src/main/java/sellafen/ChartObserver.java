/*
 * A lifecycle Observer whose kind, fixed at construction, chooses what a change does and how
 * target, argument and the new value are cast. Kind 0 starts a new thread running a
 * FragmentActionRunnable for the changed chart, kind 1 syncs the tool-mode radio buttons, kind 2
 * rebuilds a ruler overlay's PageBreakSolver from the new page list, and any other kind submits a
 * render task to a detail view's queue.
 */
package sellafen;

import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import app.telrorio.android.cameraimport.editfragments.SavePageFragment;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.render.RulerOverlay;
import app.chart.render.PageBreakSolver;
import app.chart.render.TaskExecutor;
import toolbar.ToolModeRadioGroup;
import app.observers.ChartToolMode;
import chartrender.ChartDetailView;

import java.util.List;

public final class ChartObserver implements Observer {

  public final Object target;
  public final Object argument;
  public final int kind;

  public ChartObserver(final Object target,
                       final Object argument,
                       final int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onChanged(Object value) {
    // Target, argument and value must have the types this kind expects, or a cast throws
    // ClassCastException.
    switch (kind) {
      case 0:
        SavePageFragment page = (SavePageFragment) target;
        View viewF = (View) argument;
        Chart chart = (Chart) value;
        (new Thread(new FragmentActionRunnable(page, chart, viewF, 0))).start();
        break;
      case 1:
        ToolModeRadioGroup group = (ToolModeRadioGroup) target;
        RadioButton moveButton = (RadioButton) argument;
        ChartToolMode mode = (ChartToolMode) value;

        moveButton.setChecked(mode == ChartToolMode.MOVE);
        // selectButton may be absent from the group, while markButton must be non-null.
        if (group.selectButton != null) {
          group.selectButton.setChecked(mode == ChartToolMode.SELECT);
        }
        group.markButton.setChecked(mode == ChartToolMode.MARK);
        break;
      case 2:
        RulerOverlay overlay = (RulerOverlay) target;
        Chart chartF2 = (Chart) argument;
        List pages = (List) value;
        // The solver is replaced, not updated, each time the page list changes.
        overlay.pageBreakSolver = new PageBreakSolver(chartF2, pages);
        break;
      // Any kind other than 0, 1 or 2 lands here, including negative values.
      default:
        final ChartDetailView detail = (ChartDetailView) target;
        final ChartZoomState chartZoomState = (ChartZoomState) argument;
        List pagesF = (List) value;
        FragmentActionRunnable renderTask = new FragmentActionRunnable(detail, pagesF, chartZoomState, 3);
        final TaskExecutor executor = detail.renderQueue;
        try {
          // Holding stateLock while submitting serializes this with any other code synchronized on
          // the same lock.
          synchronized (executor.stateLock) {
            executor.executor.submit(renderTask);
          }
        } catch (Exception e) {
          // a task that cannot be submitted is dropped
        }
    }
  }
}
