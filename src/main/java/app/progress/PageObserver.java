/*
 * One observer class serves several unrelated actions, picked by kind, with first and second cast
 * to whatever that kind needs. Any kind not matched by a case, 6 included, takes the default
 * branch. A kind paired with the wrong objects or value fails with a ClassCastException in
 * onChanged.
 */
package app.progress;

import android.widget.Button;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.render.RulerOverlay;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.chartdrawingpanel.ChartRenderer;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.StitchHistory;

import java.util.List;

/**
 * Observer whose action is picked by kind: 0 pairs a page with its history, 1 hands a
 * SingleLiveEvent value on once, 5 gives the panel renderer the current selection, 6 places the
 * centre mark on the page that holds the chart's centre, 7 shows the full version's price on the
 * buy button.
 */
public final class PageObserver implements Observer {
    public final Object first;
    public final Object second;
    public final int kind;

    public PageObserver(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                PageEntry entry = (PageEntry) first;
                // Stores the history on the entry and re-emits the same entry, so every history
                // change produces an emission, including a null history.
                entry.data = (StitchHistory) value;
                ((MediatorLiveData<PageEntry>) second).setValue(entry);
                return;
            }
            case 1:
                SingleLiveEvent.notifyObserver((SingleLiveEvent) first, (Observer) second, value);
                return;
            case 5: {
                ChartRenderer renderer = (ChartRenderer) first;
                // The selection is stored before waiters are woken, so a woken waiter reads the
                // new selection.
                renderer.chartData = (ChartData) value;
                ((ChartDrawingPanel.ChartTouchListener) second).wakeWaiters();
                return;
            }
            case 7:
                ((Button) second).setText((String) value);
                return;
            default: {
                RulerOverlay overlay = (RulerOverlay) first;
                Chart chart = (Chart) second;
                // Integer halves: a chart 101 stitches wide gives centerX 50.
                int centerX = chart.stitchWidth / 2;
                int centerY = chart.stitchHeight / 2;
                for (ChartPage page : (List<ChartPage>) value) {
                    // Page ranges are half-open. With stitchOffsetX 0 and width 50, stitch 50
                    // falls on the next page.
                    if (centerX >= page.stitchOffsetX && centerX < page.stitchOffsetX + page.width
                            && centerY >= page.stitchOffsetY && centerY < page.stitchOffsetY + page.height) {
                        // The mark goes to the middle of the matching page, not the chart centre.
                        // A page at offset 50 with width 50 gives cursorX 75.0. If no page holds
                        // the centre, the overlay is left unchanged.
                        overlay.cursorX = page.stitchOffsetX + page.width / 2f;
                        overlay.cursorY = page.stitchOffsetY + page.height / 2f;
                        return;
                    }
                }
            }
        }
    }
}
