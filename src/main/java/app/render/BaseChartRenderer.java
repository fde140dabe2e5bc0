/*
 * Keeps one bitmap of the whole stitched chart, one pixel per stitch, and copies page regions of
 * it onto a view canvas. When the chart arrives, ChartBitmapObserver creates the bitmap and its
 * canvas and then starts observing pages. Page and selection changes move PageEntry items between
 * renderState.queue and renderState.drawn and call render. render submits a QueueRenderTask that
 * paints one queued page, then a QueueRunnable that calls render again while pages remain. The
 * drawn and queue lists are shared between executor tasks and callers such as drawPage.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import app.observers.ChartColors;
import app.observers.ChartDataRelay;
import app.observers.ChartEventObserver;

import app.progress.ChartViewModel;
import app.progress.ChartOnceObserver;
import app.progress.PageEntry;

import app.chart.render.QueueTaskRunnable;
import app.chart.render.TaskExecutor;

import java.util.List;

public class BaseChartRenderer implements ChartPainter
{
    public final ChartColors settings;

    /**
     * Null until ChartBitmapObserver sets it; drawPage and drawPageAt return false without drawing
     * until both this and chart are set.
     */
    public Bitmap bitmap;
    public final app.chart.render.RenderContext viewState;
    public Canvas canvas;
    public Chart chart;
    /**
     * Source rectangle reused by every drawPage and drawPageAt call instead of allocating one per
     * page.
     */
    public Rect bitmapRect;
    public List<ChartPage> pages;
    public RenderState renderState;
    public Paint whitePaint;
    public Paint highlightPaint;
    public final TaskExecutor executor;

    public BaseChartRenderer(RenderContext context, boolean useOpaqueBackground, ChartDrawingPanel.ChartTouchListener callbacks, LifecycleOwner lifecycle, ChartViewModel viewModel, ChartDataRelay chartData, ChartColors settings)
    {
        chart = null;
        pages = null;
        bitmap = null;
        bitmapRect = new Rect();
         viewState = new app.chart.render.RenderContext();
        whitePaint = new Paint();
        highlightPaint = new Paint();
        executor = new TaskExecutor("BaseImage");

        this.settings = settings;

        whitePaint.setColor(Color.WHITE);

        // This background color matches StitchPainter.defaultColor, so with drawBackground the
        // pixels the outlined painter clears to transparent show the plain stitch color.
        if (settings.isDark())
            highlightPaint.setColor(settings.getContrastColor(settings.markColor));
        else
            highlightPaint.setColor(settings.markColor);

        renderState = new RenderState(callbacks);

        // The bitmap is created only when the chart value is delivered, and page observation
        // starts from there, so pages always have a drawing target.
        ChartBitmapObserver chartObserver = new ChartBitmapObserver(this, useOpaqueBackground, viewModel, lifecycle, context);
        viewModel.getChart().observe(lifecycle, new ChartOnceObserver(viewModel, chartObserver));
        viewModel.getPanelSource().observe(lifecycle, new ChartEventObserver(this, context, chartData, 3));
        viewModel.getSelectedSymbol().observe(lifecycle, new RenderObserver(this, context, 0));
    }
    /**
     * Submits one render pass under executor.stateLock: the queue wrapper, the page task, then a kind-1
     * QueueRunnable that renders again while pages remain. Holding the lock keeps other holders of
     * it from interleaving their submissions.
     */
    public final void render(RenderContext rcon)
    {
        // bitmap and canvas are read here, so the queued task paints into whichever bitmap is
        // current when render is called.
        StitchPainter highlighter = ((RenderContext.RenderContextImpl) rcon).highlighter;

        QueueRenderTask task = new QueueRenderTask(highlighter, bitmap, canvas, renderState, viewState);
        QueueRunnable runnable = new QueueRunnable(this, rcon, 1);

        try {
            synchronized (executor.stateLock) {
                executor.executor.submit(new QueueTaskRunnable(executor, task));
                executor.executor.submit(task);
                executor.executor.submit(runnable);
            }
        } catch (Exception e) {
        }
    }
    public boolean isHighlighted(ChartPage page)
    {
        // Retries until the drawn list can be read without an exception
        while (true) {
            try
            {
                // Returns true when some drawn entry's page equals the given page, meaning a
                // render task has finished painting it.
                for (PageEntry entry : renderState.drawn) {
                    if (entry.page.equals(page))
                        return true;
                }
                return false;
            }catch (Exception e){
            }
        }
    }
    public  boolean drawPage(ChartPage page, int selectedIndex, Canvas canvas, RectF dstRect, boolean drawBackground){
        if(bitmap == null || chart == null)
            return false;
        // The source region is the page's block in the stitched bitmap: offset (20,10) with width
        // 10 and height 5 gives (20,10)-(30,15), which is then scaled into dstRect.
        bitmapRect.left = page.stitchOffsetX;
        bitmapRect.right = bitmapRect.left+page.width;
        bitmapRect.top = page.stitchOffsetY;
        bitmapRect.bottom = bitmapRect.top+page.height;
        // Drawn first so it shows through wherever the bitmap pixels are transparent.
        if(drawBackground)
            canvas.drawRect(dstRect, highlightPaint);
        canvas.drawBitmap(bitmap, bitmapRect, dstRect, null);
        // True only when the caller's selection matches the one the tasks painted with, no
        // highlight repaint is running, and the page is already drawn.
        if(selectedIndex == renderState.selectedIndex && renderState.highlightEnabled) {
            if (isHighlighted(page)) {
                return true;
            }
        }
        return false;
    }
    public  boolean drawPageAt(ChartPage page, int selectedIndex, Canvas canvas, RectF dstRect, boolean drawBackground, int xOrig, int yOrig, int width, int height, int pageWidth){
        if(bitmap == null || chart == null)
            return false;
        // Copies a width-by-height sub-region starting at (xOrig,yOrig) inside the page: offset
        // (20,10) with xOrig 2, yOrig 3, width 4 and height 2 gives (22,13)-(26,15).
        bitmapRect.left = xOrig + page.stitchOffsetX;
        bitmapRect.right = bitmapRect.left+width;
        bitmapRect.top = yOrig+page.stitchOffsetY;
        bitmapRect.bottom = bitmapRect.top + height;
        if(drawBackground)
            canvas.drawRect(dstRect, highlightPaint);
        canvas.drawBitmap(bitmap, bitmapRect, dstRect, null);
        if(selectedIndex == renderState.selectedIndex && renderState.highlightEnabled) {
            if (isHighlighted(page)) {
                return true;
            }
        }
        return false;
    }
}
