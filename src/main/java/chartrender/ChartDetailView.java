/*
 * Keeps an off-screen square bitmap of the zoomed chart detail and copies it onto the panel canvas
 * when the requested view matches the one last rendered. View changes reach it through
 * onViewChanged and onPanelResized, which store the new offsets and zoom and call scheduleRender.
 * scheduleRender queues a detail task built by the ChartRenderFactory, plus a conditional
 * follow-up that starts a DelayedRefreshTask if the frame did not complete. Highlight and
 * selection updates from the data relay go through updateSymbols, which queues a symbol-only task.
 * Render tasks write rendered, the offsets and the zoom into the shared DetailSelectionState, and
 * drawDetail reads them back.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;

import app.observers.ChartColors;
import app.observers.ChartDataRelay;
import app.observers.LiveDataObserver;
import app.progress.ChartViewModel;
import app.progress.NoOpHistoryListener;
import app.progress.ObserverDispatcher;
import app.progress.StitchProgressStore;
import app.color.IntPoint;
import app.chart.render.ConditionalTask;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.QueuePairRunnable;
import app.chart.render.TaskExecutor;
import app.chart.panel.Zoom;
import app.render.ChartViewport;
import geometry.PageMetrics;
import geometry.ScaledPoint;
import chartlayout.PageMargins;

import java.util.List;

public class ChartDetailView implements DetailSurface {
    public final boolean showPageBreaks;
    public final boolean translucentHighlights;
    public final DetailSelectionState selection;
    public final ChartViewport painter;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public Chart chart = null;
    public final Rect bitmapBounds = new Rect();
    public final Rect destRect = new Rect();
    public StitchProgressStore progressStore = new NoOpHistoryListener();
    public final TaskExecutor renderQueue = new TaskExecutor("DetailImage");
    /**
     * Starts at -1. It is copied into each detail task and compared by DelayedRefreshTask to
     * detect a stale retry.
     */
    public int selectedIndex = -1;
    public final ChartColors colors;
    public final RenderContext viewState = new RenderContext();
    public PageOffsetCache scaleModel = null;
    /**
     * Latest requested view, written by onViewChanged. The view the bitmap actually holds is
     * recorded separately in selection.offsetX, offsetY and zoom.
     */
    public float offsetX, offsetY, zoom;
    public final PageMargins margins;
    public final ChartRenderFactory renderFactory;
    public final ChartZoomState zoomState;

    public ChartDetailView(ChartViewport painter, PageMargins margins,
                           ChartRenderFactory renderFactory,
                           ChartZoomState zoomState,
                           ChartDrawingPanel.ChartTouchListener callbacks,
                           int width, int viewHeight,
                           LifecycleOwner lifecycleOwner,
                           ChartViewModel viewModel,
                           ChartDataRelay dataRelay,
                           ChartColors colors) {

        this.colors = colors;
        this.painter = painter;
        this.margins = margins;
        this.renderFactory = renderFactory;
        this.zoomState = zoomState;
        ChartDisplaySettings settings = colors.settings;
        this.showPageBreaks = settings.showPageBreaks;
        this.translucentHighlights = settings.translucentHighlights;
        // The selection state gets a separate ChartZoomState built from the same sizes as the
        // panel's zoomState.
        selection = new DetailSelectionState(new ChartZoomState(zoomState.sizes), callbacks);
        // The side is the larger of width and height plus 15 pixels, so a 1080x1920 view gives a
        // 1935x1935 bitmap whichever side is longer.
        bitmap = Bitmap.createBitmap(
                Math.max(width, viewHeight) + 15,
                Math.max(width, viewHeight) + 15,
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(bitmap);


        // Selection changes redraw the cells of the old and new symbol, and highlight changes from
        // the relay trigger a symbol-only render.
        viewModel.getChart().observe(lifecycleOwner, new app.progress.ChartOnceObserver(viewModel, new ObserverDispatcher(this, viewModel, lifecycleOwner, zoomState, 2)));
        viewModel.getSelectedSymbol().observe(lifecycleOwner, new LiveDataObserver(this, 12));
        dataRelay.changeListeners.add(new HighlightListListener(this));
        dataRelay.updateListeners.add(new SymbolSelectionListener(this));
        // progressStore is swapped whenever the panel source emits. Tasks already created keep the
        // store they were given.
        viewModel.getPanelSource().observe(lifecycleOwner, store -> progressStore = store);
    }

    /**
     * Absolute tolerance of 0.1: 10.00 and 10.08 count as equal, while 10.00 and 10.25 do not.
     */
    public final boolean approxEqual(float a, float b) {
        return Math.abs(a - b) < 0.1;
    }

    /**
     * Returns true and draws only when a bitmap exists, left, top and zoom each match the last
     * rendered view within 0.1, and the last render completed. Otherwise it returns false without
     * touching the canvas.
     */
    public boolean drawDetail(float left, float top, float zoom, Canvas canvas) {
        if (this.bitmap == null) {
            return false;
        } else if (!approxEqual(left, selection.offsetX) ||
                !approxEqual(top, selection.offsetY) ||
                !approxEqual(zoom, selection.zoom)) {
            return false;
        } else if (!selection.rendered) {
            return false;
        } else {
            // Translating by -left,-top and then drawing at 0,0 puts the bitmap's top-left at
            // (-left, -top) on the caller's canvas, the same rectangle destRect describes.
            canvas.save();
            canvas.translate(-left, -top);
            this.bitmapBounds.left = 0;
            this.bitmapBounds.right = this.bitmap.getWidth();
            this.bitmapBounds.top = 0;
            this.bitmapBounds.bottom = this.bitmap.getHeight();
            this.destRect.left = (int)(-left);
            this.destRect.right = (int)(-left + (float)this.bitmap.getWidth());
            this.destRect.top = (int)(-top);
            this.destRect.bottom = (int)(-top + (float)this.bitmap.getHeight());
            // A recycled bitmap is not drawn, yet the method still returns true.
            if (!this.bitmap.isRecycled()) {
                canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
            }

            canvas.restore();
            return true;
        }
    }

    public final void scheduleRender() {
        // When the panel is not zoomed in, the calling thread waits 50 ms once so the zoom check
        // below can see a newer state.
        if (!this.zoomState.isZoomedIn()) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A detail render is queued only when there is a canvas, at least one highlighted page and
        // a complete scale model, and the panel is zoomed in. Otherwise nothing is submitted.
        if (this.canvas != null &&
                !this.selection.highlights.isEmpty() &&
                this.scaleModel != null &&
                this.scaleModel.isComplete() &&
                this.zoomState.isZoomedIn()) {
            // Snapshot of the requested view and flags for the follow-up below, so a later
            // DelayedRefreshTask can tell whether anything changed meanwhile.
            float x = this.offsetX;
            float y = this.offsetY;
            float z = this.zoom;
            int index = this.selectedIndex;
            boolean pages = this.showPageBreaks;
            boolean translucent = this.translucentHighlights;

            this.renderQueue.addUpdateFlags(
                    TaskExecutor.UpdateKind.REPAINT,
                    TaskExecutor.UpdateKind.PROGRESS,
                    TaskExecutor.UpdateKind.SELECTION
            );
            TaskExecutor exec = this.renderQueue;

            TaskExecutor.TaskBase task = this.renderFactory.createDetailTask(
                    showPageBreaks, zoom, offsetX, offsetY, selectedIndex, selection,
                    viewState, this.scaleModel, this.painter, this.progressStore, bitmap, canvas, colors,
                    margins);

            TaskExecutor.UpdateKind kind = TaskExecutor.UpdateKind.REPAINT;
            // Follow-up that runs after the detail task. If that frame left rendered false, it
            // starts a DelayedRefreshTask on a new thread, which retries after 100 ms only if the
            // snapshot above is still current.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (!selection.rendered) {
                        DelayedRefreshTask refresh = new DelayedRefreshTask(ChartDetailView.this, x, y, z, index, pages, translucent);
                        new Thread(refresh).start();
                    }
                }
            };

            try {
                // Under the executor's state lock, three items are submitted in order: a
                // QueuePairRunnable holding the task and follow-up, then the task itself, then the
                // follow-up built with REPAINT.
                synchronized (exec.stateLock) {
                    ConditionalTask doRefresh = new ConditionalTask(exec, kind, r);
                    exec.executor.getQueue().size();
                    exec.executor.submit(new QueuePairRunnable(exec, task, doRefresh));
                    exec.executor.submit(task);
                    exec.executor.submit(doRefresh);
                }
            } catch (Exception e4) {
            }
            return;
        }
        if (this.canvas != null &&
                !this.selection.highlights.isEmpty() &&
                this.scaleModel != null &&
                this.scaleModel.isComplete()) {
            this.zoomState.isZoomedIn();
        }
    }

    /**
     * Both relay listeners call this. It raises only the PROGRESS flag, then queues a symbol-only
     * task over the given points with the current store, bitmap, canvas, scale model and shared
     * selection state.
     */
    public final void updateSymbols(List<IntPoint> highlights) {
        this.renderQueue.addUpdateFlags(TaskExecutor.UpdateKind.PROGRESS);
        this.renderQueue.submitTask(
                this.renderFactory.createSymbolTask(
                        highlights,
                        this.progressStore,
                        this.bitmap,
                        this.canvas,
                        this.scaleModel,
                        this.viewState,
                        this.selection,
                        this.showPageBreaks,
                        this.margins));
    }

    /**
     * Sets the scaled transform to the new panel size at the current transform zoom and passes it
     * with viewportSize to PageMetrics.scale. It then requests a render.
     */
    public void onPanelResized(int width, int height) {
        ScaledPoint scaledSize = this.viewState.scaledTransform;
        scaledSize.x = width;
        scaledSize.y = height;
        scaledSize.zoom.factor = this.viewState.transform.zoom.factor;
        PageMetrics.scale(scaledSize, this.viewState.viewportSize);
        this.scheduleRender();
    }

    public void onViewChanged(float left, float top, float zoom) {
        // If all three values are within 0.1 of the stored ones, the call does nothing at all, so
        // tiny scroll jitter triggers no work.
        if (!approxEqual(left, this.offsetX) ||
                !approxEqual(top, this.offsetY) ||
                !approxEqual(zoom, this.zoom)) {
            this.offsetX = left;
            this.offsetY = top;
            this.zoom = zoom;
            // The scale model is updated only when the new zoom differs from its factor by at
            // least 1e-7.
            if (this.scaleModel != null &&
                    !(Math.abs(this.scaleModel.zoom.factor - zoom) < 1.0E-7)) {
                this.scaleModel.updateZoom(new Zoom(zoom));
            }

            // Only while viewState.visible is false does a view change set up the transform from
            // the bitmap size, mark the view visible and request a render. After that, changes
            // here only update the stored offsets and zoom.
            if (!this.viewState.visible) {
                this.viewState.updateTransform(left, top, zoom, this.bitmap.getWidth(), this.bitmap.getHeight());
                this.viewState.visible = true;
                this.scheduleRender();
            }
        }
    }
}
