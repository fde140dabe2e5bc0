/*
 * Repaints the chart bitmap when the selected colour changes, redrawing every stitch of the
 * previously selected colour and of the new one across all drawn pages. It runs as a task that
 * quits if a selection update cancels it, and it marks the shared render state busy for its run.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.render.RenderContext;
import app.chart.render.TaskExecutor;
import app.telrorio.android.model.database.ChartPage;
import app.progress.PageEntry;

import java.util.ArrayList;

public class PageStitchTask extends TaskExecutor.TaskBase {
    public final Bitmap bitmap;
    public final RenderState state;
    public final int color;
    public final StitchPainter painter;
    public final Canvas canvas;
    public final RenderContext viewState;

    public PageStitchTask(int color, StitchPainter painter, Bitmap bitmap, Canvas canvas, RenderState renderState, RenderContext viewState) {
        this.bitmap = bitmap;
        this.state = renderState;
        this.color = color;
        this.painter = painter;
        this.canvas = canvas;
        this.viewState = viewState;
    }

    @Override
    public void run() {
        if (isCancelled(TaskExecutor.UpdateKind.SELECTION)) {
            return;
        }
        // idle stays false while stitches are repainted and is set back to true at the end;
        // waiters are woken only after the flag drops.
        this.state.idle = false;
        this.state.callbacks.wakeWaiters();
        // Visible pages come first, the remaining drawn pages after them
        ArrayList<PageEntry> toRender = new ArrayList<>();
        // Visible pages go first so they update first; the second pass adds the rest, skipping
        // those already taken.
        for (PageEntry entry : this.state.drawn) {
            if (this.viewState.isPageVisible(entry.page)) {
                toRender.add(entry);
            }
        }
        for (PageEntry entry : this.state.drawn) {
            if (!toRender.contains(entry)) {
                toRender.add(entry);
            }
        }
        // With no drawn pages only the selection is recorded; highlightEnabled is left as it was.
        if (toRender.isEmpty()) {
            this.state.selectedIndex = color;
        }
        else {
            // Highlighting stays off during the repaint and comes back on once selectedIndex holds
            // the new colour.
            this.state.highlightEnabled = false;
            for (PageEntry pageEntry : toRender) {
                // An empty finished array means no stitch is marked complete; otherwise a 1 at a
                // stitch's index marks it done.
                byte[] completedData = pageEntry.data.getFinishedData();
                for (int j = 0; j < pageEntry.page.stitches.length; j++) {

                    int b = ChartPage.unsignedToBytes(pageEntry.page.stitches[j]);
                    // A stitch is redrawn if it has the new colour, to show it selected, or the
                    // old selected one, to clear it. Stitches are stored row by row, so with width
                    // 50 index 123 is column 23, row 2.
                    if (b == this.color || b == this.state.selectedIndex) {
                        ChartPage page = pageEntry.page;
                        painter.paintStitch(page, j % page.width,
                                j / page.width,
                                b,
                                completedData.length != 0 && completedData[j] == 1,
                                color, bitmap, canvas, true);
                    }
                }
            }
            this.state.selectedIndex = this.color;
            this.state.highlightEnabled = true;
        }
        this.state.idle = true;
    }
}
