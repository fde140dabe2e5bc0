/*
 * A SurfaceView-based panel draws a stitch chart and turns touch gestures into chart actions.
 * setup builds a ChartRenderer from the given zoom state, margins and layout objects. drawContent
 * reads the live pan offset and zoom, pushes them into every renderer layer, and draws the
 * background, cells, grid, page breaks, slot outlines and rulers; it also saves the view position
 * through the view model when it changes. While zoomed in, taps and scrolls queue pan or viewport
 * tasks on a single-thread executor that exists between window attach and detach. Double and long
 * taps map the touch to a PageSlot and notify each registered listener. surfaceDestroyed stops
 * both render queues, recycles their bitmaps and drops the renderer, so drawing falls back to a
 * plain background until a renderer is set again.
 */
package app.telrorio.android.chartdrawingpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.SelectedSymbol;

import sellafen.CallbackDispatcher;
import app.alveren.DispatchRunnable;
import app.chart.render.PageSlot;
import app.chart.render.PanUpdateTask;
import app.chart.render.TaskExecutor;
import app.chart.render.ViewportUpdateTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import chartrender.ChartDetailView;
import chartrender.ChartRenderFactory;

import geometry.GridPosition;
import geometry.PageCell;
import geometry.PageMetrics;
import geometry.Point2;
import geometry.ScaledPoint;
import geometry.ViewportRect;

import app.color.ArgbColor;
import app.color.FloatPoint;

import layout.ChartModel;
import chartlayout.PageMargins;

import app.observers.ChartColors;
import app.observers.ChartDataRelay;
import app.observers.ChartToolMode;

import layout.StitchLayout;

import app.chart.panel.ChartSurfaceView;
import app.chart.panel.Zoom;

import app.progress.ChartData;
import app.progress.ChartViewModel;

import app.render.BaseChartRenderer;
import app.render.RenderContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ChartDrawingPanel extends ChartSurfaceView {


    public static final int ZERO = 0;

    /**
     * Starts as MOVE and is replaced by each tool mode the view model's toolState emits after
     * setup; canPan and canZoom allow gestures only in MOVE.
     */
    public ChartToolMode interactionMode = ChartToolMode.MOVE;

    /**
     * Copy-on-write so listeners can be added or removed while a gesture is being dispatched to
     * them, without a ConcurrentModificationException.
     */
    public final List<ChartPanelListener> listeners = new CopyOnWriteArrayList<>();

    public Chart chart;
    public PageMargins margins;
    public ChartRenderer renderer;
    public ChartZoomState zoomState;
    public ViewportRect pressedStitchRect;
    public ChartRenderFactory dataLoader;
    public ChartDisplaySettings displaySettings;
    public final Point2 touchPoint = new Point2(0,0);
    /**
     * Last known pan and zoom of the chart. drawContent updates it from the live view and
     * shouldPause compares against it; null means there is no chart, and only background and
     * rulers are drawn.
     */
    public ChartViewPosition viewPosition;
    public PageMetrics gestureHelper;
    /**
     * When true, each change of pan or zoom seen while drawing is queued to be stored through the
     * view model.
     */
    public boolean persistPosition;
    public boolean showGrid;

    public RenderContext tileLayout;
    public StitchLayout stitchLayout;
    public ChartModel chartModel;
    public List<ChartPage> pages;
    public ChartViewModel viewModel;
    public LifecycleOwner lifecycleOwner;

    /**
     * Created in onAttachedToWindow and shut down in onDetachedFromWindow. Tasks submitted after
     * shutdown are rejected, and the gesture handlers drop them.
     */
    public ExecutorService executor;


    public ChartDrawingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onSingleTap(final MotionEvent e) {
        // Both page metrics and display settings must be set before taps are handled; returning
        // false leaves the event unconsumed.
        if(gestureHelper == null || displaySettings == null) {
            return false;
        }
        // Single taps only pan while zoomed in; when zoomed out the tap is consumed with no
        // effect.
        if (zoomState.isZoomedIn()) {
            if (isOutsideChart(e)) {
                return false;
            }
            final float x = e.getX();
            final float y = e.getY();
            // A RejectedExecutionException means the executor was shut down on detach; the tap is
            // then silently dropped.
            try {
                executor.submit(new PanUpdateTask(this, x,y));
            }
            catch(RejectedExecutionException ex) {}
        }
        return true;
    }

    @Override
    public boolean onDoubleTap2(MotionEvent e) {
        if(gestureHelper == null || displaySettings == null) {
            return false;
        }
        if(zoomState.isZoomedIn()) {
            if(isOutsideChart(e)) {
                return false;
            }
            final float x = e.getX();
            final float y = e.getY();
            if(chart != null) {
                // convert the touch point to a position on the chart
                final PageMetrics metrics = gestureHelper;
                // The negative image offset is how far the chart has been panned left, clamped at
                // 0. Example: offset -120, touch x 200, margins.left 10, padding 15 gives touchX
                // 320 and cellX 295.
                final float touchX = Math.max(-metrics.panel.getImageOffsetX(), 0f) + x;
                final int cellX = (int) (touchX - metrics.margins.left - metrics.margins.padding);
                final float touchY = Math.max(-metrics.panel.getImageOffsetY(), 0f) + y;
                final int cellY = (int) (touchY - metrics.margins.top - metrics.margins.padding);
                final PageCell location = new PageCell(cellX, cellY, metrics.panel.getZoom());
                // Only touches inside the chart area reach listeners, because findStitchAt throws
                // when the point matches no page.
                if(gestureHelper.contains(location)) {
                    final PageSlot stitch = findStitchAt(location);
                    for(final ChartPanelListener listener : listeners) {
                        listener.onDoubleTapStitch(stitch, getContext());
                    }
                }
            }
        }

        return true;
    }


    @Override
    public boolean onScroll2(MotionEvent e1, MotionEvent e2, float dx, float dy){
        // Dragging while zoomed out, or inside the margins, is consumed without queueing a
        // viewport update.
        if(chart != null && zoomState.isZoomedIn()) {
            if(isOutsideChart(e2)) {
                return true;
            }
            final float x = e2.getX();
            final float y = e2.getY();
            try {
                executor.submit(new ViewportUpdateTask(this, x,y));
            }
            catch(RejectedExecutionException ex) {}
        }
        return true;
    }


    @Override
    public void drawContent(Canvas canvas) {
        // Reads the renderer into a local so the whole frame uses one instance even if the field
        // is cleared meanwhile.
        final ChartRenderer current = renderer;
        if (current != null) {
            if (viewPosition == null) {
                //no chart to draw
                final int width = getWidth();
                final int height = getHeight();
                canvas.drawColor(current.colors.viewBackgroundColor);
                // The model bounds are set to the whole view so the rulers lay out over an empty
                // panel.
                current.chartModel.setBounds(0, 0, width, height);
                current.rulerOverlay.layout.beginDraw(canvas, width, height, 0 ,0);
                current.rulerOverlay.layout.endDraw(canvas, width, height, 0, 0);
            }
            else {
                // Only a real change of pan or zoom updates the stored position, so an idle panel
                // does not queue a save on every frame.
                if (viewPosition.panPositionX != getImageOffsetX() || viewPosition.panPositionY != getImageOffsetY() || viewPosition.zoomLevel != getZoom().factor) {
                    viewPosition.panPositionX = getImageOffsetX();
                    viewPosition.panPositionY = getImageOffsetY();
                    viewPosition.zoomLevel = getZoom().factor;
                    if(persistPosition) {
                        // The save runs on the view model's executor rather than on the drawing
                        // thread; if that task is rejected, this save is skipped.
                        final DispatchRunnable saveTask = new DispatchRunnable(viewModel, viewPosition, 3);
                        try {
                            viewModel.executor.execute(saveTask);
                        }
                        catch(RejectedExecutionException ex) {}
                    }
                }
                final ChartRenderer target = renderer;
                final float imageOffsetX = getImageOffsetX();
                final float imageOffsetY = getImageOffsetY();
                final int width = getWidth();
                final int height = getHeight();
                final Zoom zoom = getZoom();
                try {
                    // The view zoom is copied into the renderer's own Zoom. The same offset and
                    // zoom then go to the draw state, the detail view and the painter, so every
                    // layer uses one transform for this frame.
                    final float zoomFactor = target.zoom.factor = zoom.factor;
                    target.drawState.updateTransform(imageOffsetX, imageOffsetY, zoomFactor, width, height);
                    ((ChartDetailView) target.detailRenderer).onViewChanged(imageOffsetX, imageOffsetY, target.zoom.factor);
                    ((BaseChartRenderer) target.painter).viewState.updateTransform(imageOffsetX, imageOffsetY, target.zoom.factor, width, height);
                    canvas.drawColor(target.colors.viewBackgroundColor);
                    final float currentZoom = target.zoom.factor;
                    // After this translate, chart content is drawn in image coordinates; the
                    // rulers receive the offsets explicitly.
                    canvas.translate(imageOffsetX, imageOffsetY);
                    final ChartModel model = target.chartModel;
                    model.offsetX = imageOffsetX;
                    model.offsetY = imageOffsetY;
                    model.width = width;
                    model.height = height;
                    target.zoomState.zoom.factor = currentZoom;
                    final PageMargins chartMargins = target.margins;
                    // Chart content starts after the margin plus padding; for example, left 10 and
                    // padding 15 put the first stitch at x 25.
                    final int chartLeft = chartMargins.left + chartMargins.padding;
                    final int chartTop = chartMargins.top + chartMargins.padding;
                    // When zoomed in, the detail view draws first. If it returns false, the
                    // drawing falls back to the whole viewport.
                    if (target.zoomState.isZoomedIn()) {
                        if (!((ChartDetailView) target.detailRenderer).drawDetail(imageOffsetX, imageOffsetY, target.zoom.factor, canvas)) {
                            target.viewport.drawAll(canvas, SelectedSymbol.NONE, imageOffsetX, imageOffsetY, width, height, target.zoom, true);
                        }
                    }
                    else {
                        target.viewport.drawAll(canvas, SelectedSymbol.NONE, imageOffsetX, imageOffsetY, width, height, target.zoom, true);
                    }
                    target.chartRenderer.drawChart(canvas, target.drawState, chartLeft, chartTop, target.zoomState, target.displaySettings);
                    target.pageBreakRenderer.drawPageBreaks(canvas, target.drawState, chartLeft, chartTop, target.zoomState);
                    final ChartData chartData = target.chartData;
                    if (chartData != null) {
                        for (final PageSlot slot : chartData.getSlots()) {
                            // Slots whose cached bounds were computed at another zoom are
                            // rescaled. The 1e-06 tolerance avoids rescaling on float noise.
                            if (!(Math.abs(target.zoom.factor - slot.bounds.zoom.factor) < 1e-06)) {
                                slot.rescale(target.zoom);
                            }
                            final float zoomLevel = target.zoomState.zoom.factor;
                            final ChartZoomState.ChartSizes sizes = target.zoomState.sizes;
                            float strokeWidth;
                            // Outline stroke depends on zoom: none at or below outlineThreshold,
                            // thin up to thickOutlineThreshold, and thick above it.
                            if (zoomLevel > sizes.outlineThreshold) {
                                if (zoomLevel > sizes.thickOutlineThreshold) {
                                    strokeWidth = sizes.thickOutlineWidth;
                                }
                                else {
                                    strokeWidth = sizes.thinOutlineWidth;
                                }
                            }
                            else {
                                strokeWidth = 0f;
                            }
                            float inset;
                            if (strokeWidth > 0f) {
                                target.outlinePaint.setStyle(Paint.Style.STROKE);
                                target.outlinePaint.setStrokeWidth(strokeWidth);
                                // The inset is one third of the stroke, so a 6 px stroke shrinks
                                // the rectangle by 2 px on each side and most of the centred
                                // stroke falls inside the slot.
                                inset = strokeWidth / 3f;
                            }
                            else {
                                inset = 0f;
                            }
                            final PageCell position = slot.bounds;
                            final float slotLeft = chartLeft + position.x;
                            final float slotTop = chartTop + position.y;
                            final ScaledPoint size = slot.offsetBounds;
                            // Slot position is its scaled cell offset plus the chart origin; its
                            // width and height come from the slot's offsetBounds.
                            canvas.drawRect(slotLeft + inset, slotTop + inset, slotLeft + size.x - inset, slotTop + size.y - inset, target.outlinePaint);
                        }
                    }
                    final Zoom rulerZoom = target.zoom;
                    final float rulerFactor = rulerZoom.factor;
                    // The ruler step shrinks as zoom grows: 50 below 11, 20 below 20, otherwise
                    // 10. For example, factor 15 gives 20.
                    final int rulerStep = rulerFactor < 11f ? 50 : rulerFactor < 20f ? 20 : 10;
                    target.rulerOverlay.draw(canvas, width, height, imageOffsetX, imageOffsetY, rulerZoom, rulerStep, target.zoomState);
                }
                catch (Throwable t) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            }
            canvas.save();
            canvas.restore();
        }
        else {
            //no chart to draw
            canvas.drawColor(ArgbColor.DEFAULT.argb);
            canvas.save();
            canvas.restore();
        }
    }


    @Override
    public void onLongTap(MotionEvent e) {
        if(gestureHelper == null || displaySettings == null) {
            return;
        }
        // Unlike single and double taps, long presses are handled at any zoom level, but still not
        // inside the margins.
        if(isOutsideChart(e)) {
            return;
        }
        final float x = e.getX();
        final float y = e.getY();
        if(chart != null) {
            // convert the touch point to a position on the chart
            final PageMetrics metrics = gestureHelper;
            final float touchX = Math.max(-metrics.panel.getImageOffsetX(), 0f) + x;
            final int cellX = (int) (touchX - metrics.margins.left - metrics.margins.padding);
            final float touchY = Math.max(-metrics.panel.getImageOffsetY(), 0f) + y;
            final int cellY = (int) (touchY - metrics.margins.top - metrics.margins.padding);
            // Uses the same touch-to-cell conversion as onDoubleTap2, with the pan offset clamped
            // at 0 and margin plus padding subtracted.
            final PageCell location = new PageCell(cellX, cellY, metrics.panel.getZoom());
            if(gestureHelper.contains(location)) {
                final PageSlot stitch = findStitchAt(location);
                for(final ChartPanelListener listener : listeners) {
                    listener.onLongPressStitch(stitch, getContext());
                }
            }
        }
    }


    @Override
    public boolean shouldPause() {
        boolean pause = false;
        // Pauses only when the view has not moved since the last draw and neither the detail view
        // nor the painter is running a task.
        if(viewPosition != null && viewPosition.panPositionX == getImageOffsetX() && viewPosition.panPositionY == getImageOffsetY() && viewPosition.zoomLevel == getZoom().factor) {
            if(renderer != null && ((ChartDetailView) renderer.detailRenderer).selection.idle && ((BaseChartRenderer) renderer.painter).renderState.idle) {
                pause = true;
            }
        }
        // Before pausing, if the detail view's current offset or zoom differs from that of its
        // last selection, its transform is updated and a render is scheduled so it catches up
        // while drawing is paused.
        if(pause) {
            final ChartDetailView detailRenderer = (ChartDetailView) renderer.detailRenderer;
            if(detailRenderer.canvas != null && (!detailRenderer.approxEqual(detailRenderer.offsetX, detailRenderer.selection.offsetX) ||
                    !detailRenderer.approxEqual(detailRenderer.offsetY, detailRenderer.selection.offsetY) ||
                    !detailRenderer.approxEqual(detailRenderer.zoom, detailRenderer.selection.zoom))) {
                detailRenderer.viewState.updateTransform(detailRenderer.offsetX, detailRenderer.offsetY, detailRenderer.zoom,
                        detailRenderer.bitmap.getWidth(), detailRenderer.bitmap.getHeight());
                detailRenderer.scheduleRender();
            }
        }
        return pause;
    }


    @Override
    public int getImageDrawHeight(){
        if(chart != null && displaySettings != null) {
            Zoom zoom = getZoom();
            // Chart height in stitches times zoom, truncated, plus top and bottom margins and
            // padding on both sides. Example: 100 stitches at zoom 8, margins 20 and 20, padding
            // 15 gives 800 + 40 + 30 = 870.
            return (int) (chart.stitchHeight * zoom.factor) + margins.top + margins.bottom + (2 * margins.padding);
        }
        else {
            return 0;
        }
    }


    @Override
    public int getImageDrawWidth(){
        if(chart != null && displaySettings != null) {
            Zoom zoom = getZoom();
            return (int) (chart.stitchWidth * zoom.factor) + margins.left + margins.right + (2 * margins.padding);
        }
        else {
            return 0;
        }
    }


    @Override
    public boolean canPan() {
        // A null tool mode disables both panning and zooming.
        if(interactionMode == null) {
            return false;
        }
        return (interactionMode == ChartToolMode.MOVE);
    }


    @Override
    public boolean canZoom() {
        if(interactionMode == null) {
            return false;
        }
        return (interactionMode == ChartToolMode.MOVE);
    }

    /**
     * True when the touch, in view pixels, lies in any of the four margins; margins must already
     * have been set by setup.
     */
    public final boolean isOutsideChart(MotionEvent e) {
        return e.getX() < margins.left || e.getY() < margins.top || e.getX() > (getWidth() - margins.right) || e.getY() > (getHeight() - margins.bottom);
    }

    /**
     * Converts the location to a grid position, then walks the cumulative page widths to find the
     * page column and the heights to find the row. A zero or negative entry ends each list.
     * Example: widths [40, 40, 0] with px 55 passes 40 and stops at 80, giving column 1.
     */
    public final PageSlot findStitchAt(final PageCell location) {
        final GridPosition point = PageMetrics.toGridPosition(location);
        final int px = point.x;
        final int py = point.y;
        int pageCol = 0;
        int pageRow = 0;
        int right = 0;
        while (pageCol < stitchLayout.pageWidths.length && stitchLayout.pageWidths[pageCol] > 0) {
            right = right + stitchLayout.pageWidths[pageCol];
            if (px < right) {
                break;
            }
            ++pageCol;
        }
        // Running off the end of the array, or stopping on a terminator, means the point lies
        // beyond the last page on that axis.
        if (pageCol == stitchLayout.pageWidths.length || stitchLayout.pageWidths[pageCol] <= 0) {
            pageCol = -1;
        }
        int bottom = 0;
        while (pageRow < stitchLayout.pageHeights.length && stitchLayout.pageHeights[pageRow] > 0) {
            bottom = bottom + stitchLayout.pageHeights[pageRow];
            if (py < bottom) {
                break;
            }
            ++pageRow;
        }
        if (pageRow == stitchLayout.pageHeights.length || stitchLayout.pageHeights[pageRow] <= 0) {
            pageRow = -1;
        }
        int pageNo;
        // When no page is found by the layout arrays, the mismatch is reported, then pages are
        // searched by their own offsets. The exception is thrown only if that search also fails.
        if (pageCol == -1 || pageRow == -1) {
            final IllegalArgumentException ex = new IllegalArgumentException("Stitch " + px + ", " + py + " is outside chart [" + stitchLayout.stitchWidth + ", " + stitchLayout.stitchHeight + "] PageWidths: [" + stitchLayout.formatArray(stitchLayout.pageWidths) + "] Pageheights: [" + stitchLayout.formatArray(stitchLayout.pageHeights) + "]");
            FirebaseCrashlytics.getInstance().recordException(ex);
            pageNo = -1;
            for (final ChartPage pl : pages) {
                if (px >= pl.stitchOffsetX && px < pl.stitchOffsetX + pl.width && py >= pl.stitchOffsetY && py < pl.stitchOffsetY + pl.height) {
                    pageNo = pl.pageNumber;
                    break;
                }
            }
            if (pageNo == -1) {
                throw ex;
            }
        }
        else {
            // Page index is row-major; for example, row 1 and column 2 with 3 columns gives page
            // 5. pages is then indexed by page number, so its order must match page numbers.
            pageNo = pageRow * stitchLayout.columnCount + pageCol;
        }
        final ChartPage page = pages.get(pageNo);
        final Zoom cellZoom = new Zoom(getZoom().factor);
        // The cell is the stitch position in pixels at the current zoom, and its size is one
        // stitch; zoom 12 gives a 12 by 12 slot at (x*12, y*12).
        final PageCell cell = new PageCell(point.x * cellZoom.factor, point.y * cellZoom.factor, cellZoom);
        final Zoom sizeZoom = new Zoom(getZoom().factor);
        final float size = sizeZoom.factor * 1.0f;
        return new PageSlot(point.x, point.y, page, cell, new ScaledPoint(size, size, sizeZoom));
    }


    /**
     * setup must run before a chart can be drawn. It creates the renderer with the current view
     * size, which is 0 before layout; onSizeChanged then resizes the detail view.
     */
    public void setup(final ChartZoomState zoomState, final ChartModel chartModel, final PageMargins margins, final RenderContext tileLayout,
                      final ChartRenderFactory dataLoader, boolean persistPosition, boolean showGrid, int detailBitmapWidth, int detailBitmapHeight,
                      final ChartViewModel viewModel, final LifecycleOwner lifecycleOwner, final ChartDataRelay progressChartPanel, final ChartColors colors) {
        this.chartModel = chartModel;
        this.margins = margins;
        this.tileLayout = tileLayout;
        this.dataLoader = dataLoader;
        this.persistPosition = persistPosition;
        this.showGrid = showGrid;
        this.zoomState = zoomState;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        viewModel.toolState.observe(lifecycleOwner, (toolMode) -> {
            interactionMode = toolMode;
        });
        this.renderer = new ChartRenderer(chartModel, margins, tileLayout, dataLoader, getWidth(),
                getHeight(), showGrid, new CallbackDispatcher(this, 8), zoomState, detailBitmapWidth, detailBitmapHeight, viewModel, lifecycleOwner, progressChartPanel, colors);
    }


    public final void updateMinZoom() {
        if(chart != null && margins != null) {
            // Minimum zoom is the largest zoom at which the whole chart fits, taking the smaller
            // axis ratio. Example: width 1080, left and right margins 20, padding 15 gives (1080 -
            // 30 - 30 - 40) / 196 stitches = 5.
            float minZoomX = (getWidth() - (2 * margins.padding) - (2 * margins.padding) - margins.left - margins.right) / (float) chart.stitchWidth;
            float minZoomY = (getHeight() - (2 * margins.padding) - (2 * margins.padding) - margins.top - margins.bottom) / (float) chart.stitchHeight;

            setMinZoom(Math.min(minZoomX, minZoomY));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new executor is made on each attach because detaching shuts the previous one down.
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.executor != null) {
            try {
                this.executor.shutdown();
            } catch (Throwable ignored) {}
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The detail view is resized before the minimum zoom is recomputed for the new size.
        if(renderer != null) {
            ((ChartDetailView) renderer.detailRenderer).onPanelResized(w, h);
        }
        updateMinZoom();
    }


    @Override
    public void setZoom(float zoom) {
        super.setZoom(zoom);
        // Wakes every thread waiting on drawLock so a paused draw resumes at the new zoom.
        synchronized (drawLock) {
            drawLock.notifyAll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // Both render queues are flagged for full updates, shut down and waited on before their
        // bitmaps are recycled. Clearing the renderer afterwards makes drawContent paint only the
        // default background.
        if(renderer != null) {
            BaseChartRenderer painter = (BaseChartRenderer) renderer.painter;
            painter.executor.addUpdateFlags(TaskExecutor.UpdateKind.REPAINT, TaskExecutor.UpdateKind.SELECTION, TaskExecutor.UpdateKind.PROGRESS);
            painter.executor.shutdownAndWait();
            if (painter.bitmap != null) {
                painter.bitmap.recycle();
            }
            ChartDetailView detailRenderer = (ChartDetailView) renderer.detailRenderer;
            detailRenderer.renderQueue.addUpdateFlags(TaskExecutor.UpdateKind.PROGRESS, TaskExecutor.UpdateKind.SELECTION, TaskExecutor.UpdateKind.REPAINT);
            detailRenderer.renderQueue.shutdownAndWait();
            if (detailRenderer.bitmap != null) {
                detailRenderer.bitmap.recycle();
            }
            this.renderer = null;
        }
    }


    /**
     * Receivers get the slot and the panel context; this class calls only the long-press and
     * double-tap callbacks.
     */
    public interface ChartPanelListener {

        void onSingleTapStitch(final PageSlot stitch, final Context context);

        void onPressStitch(final PageSlot stitch, final Context context);

        void onLongPressStitch(final PageSlot stitch, final Context context);

        void onDoubleTapStitch(final PageSlot stitch, final Context context);
    }


    /**
     * Passed on to the renderers through the CallbackDispatcher built in setup.
     */
    public interface ChartTouchListener {

        void wakeWaiters();
    }
}
