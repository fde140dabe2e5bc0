/*
 * At most one page is painted per run, preferring the first one the render context reports
 * visible. QueueRunnable keeps resubmitting render until the queue is empty. The task sets idle
 * false and wakes waiters first, and restores idle at the end even when the queue was empty.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.telrorio.android.model.database.ChartPage;

import app.chart.render.RenderContext;
import app.chart.render.TaskExecutor;


import app.progress.PageEntry;

// Paints one queued page into the bitmap and moves it to the drawn list.
public class QueueRenderTask extends TaskExecutor.TaskBase {

    public final StitchPainter painter;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final RenderState state;
    public final RenderContext cache;

    public QueueRenderTask(StitchPainter painter, Bitmap bitmap, Canvas canvas, RenderState state, RenderContext cache)
    {
        this.painter = painter;
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.state = state;
        this.cache = cache;
    }

    @Override
    public void run()
    {
        state.idle = false;
        state.callbacks.wakeWaiters();

        if(!state.queue.isEmpty())
        {
            System.currentTimeMillis();

            // Prefer the first queued page that is visible, else the first one
            PageEntry pageEntry;
            pageEntry = state.queue.get(0);
            for(PageEntry i : state.queue)
            {
                if(cache.isPageVisible(i.page)){
                    pageEntry = i;
                    break;
                }
            }

            // An empty finishedData marks no stitch as finished; otherwise it holds one byte per
            // stitch, with 1 meaning finished.
            byte[] finishedData = pageEntry.data.getFinishedData();
            try{
                int stitchIndex = 0;
                int x = 0;
                int y = 0;

                // x and y walk the page row by row: with width 3, index 4 is x 1, y 1.
                while(stitchIndex < pageEntry.page.stitches.length){
                    final int symbol = ChartPage.unsignedToBytes(pageEntry.page.stitches[stitchIndex]);
                    // clearOthers is false, so the outlined painter keeps the current pixel of
                    // unselected, unmarked stitches.
                    this.painter.paintStitch(pageEntry.page, x, y, symbol, finishedData.length != 0 && finishedData[stitchIndex] == 1, state.selectedIndex, bitmap, canvas, false);

                    x++;
                    if(x == pageEntry.page.width){
                        y++;
                        x = 0;
                    }
                    stitchIndex++;
                }
			} catch(Throwable throwable) {throwable.printStackTrace();}

            // Reached even after a painting error, which is printed and dropped, so a failing page
            // still leaves the queue and counts as drawn.
            state.drawn.add(pageEntry);
            state.queue.remove(pageEntry);
        }
        state.idle = true;
    }
}
