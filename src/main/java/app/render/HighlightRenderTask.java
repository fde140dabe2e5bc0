/*
 * Runs on the renderer's executor for point changes reported through PageListCallback, touching
 * only pages already moved to drawn; queued pages get the change when QueueRenderTask paints them
 * fully. It clears idle and wakes waiters when it starts, and sets highlightEnabled and idle back
 * to true at the end.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.telrorio.android.model.database.ChartPage;

import app.chart.render.TaskExecutor;


import app.color.IntPoint;

import app.progress.PageEntry;

import java.util.List;

// Repaints the given points on every drawn page that contains them.
public class HighlightRenderTask extends TaskExecutor.TaskBase {

    public final List<IntPoint> points;
    public final boolean marked;

    public final StitchPainter painter;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final RenderState state;

    public HighlightRenderTask(List<IntPoint> list, boolean marked, StitchPainter highlighter, Bitmap bitmap, Canvas canvas, RenderState state)
    {
        this.points = list;
        this.marked = marked;

        this.painter = highlighter;
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.state = state;

    }

    @Override
    public void run()
    {
        state.idle = false;
        state.callbacks.wakeWaiters();

        // While false, drawPage and drawPageAt report no page as highlighted.
        state.highlightEnabled = false;

        for(PageEntry pageEntry : state.drawn)
        {
            ChartPage page = pageEntry.page;
            for(IntPoint point : points)
            {
                // Bounds are half-open, so a point is repainted on each drawn page whose area
                // contains it.
                if( point.x >= page.stitchOffsetX &&
                    point.x < page.stitchOffsetX + page.width &&
                    point.y >= page.stitchOffsetY &&
                    point.y < page.stitchOffsetY + page.height)
                {
                    int y = point.y - page.stitchOffsetY;
                    int x = point.x - page.stitchOffsetX;
                    // Stitches are stored row by row: point (25,12) on a page at offset (20,10)
                    // with width 10 gives local (5,2) and index 10*2+5 = 25.
                    final int symbol = ChartPage.unsignedToBytes(page.stitches[page.width * y + x]);
                    // marked is passed for every point. With clearOthers true, the outlined
                    // painter clears points that are neither marked nor selected.
                    painter.paintStitch(page, x, y, symbol, marked, state.selectedIndex, bitmap, canvas, true);
                }
            }
        }

        state.highlightEnabled = true;
        state.idle = true;
    }
}
