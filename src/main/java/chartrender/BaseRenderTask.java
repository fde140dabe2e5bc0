/*
 * Renders one full detail frame onto a shared canvas. It clears the canvas to the background color
 * and draws page outlines through the ChartViewport, then optionally draws per-page highlights. It
 * then draws all symbols and finally records the offsets, zoom and selected index it rendered for
 * into the shared DetailSelectionState. Subclasses decide whether highlights are drawn and how
 * each page's highlight looks. Once drawing starts, the selection's idle flag stays false until
 * the frame ends, and it is set back to true on every exit, including when drawAll reports failure
 * or a throwable is caught.
 */
package chartrender;

import android.graphics.Canvas;

import app.observers.ChartColors;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.TaskExecutor;
import app.chart.panel.Zoom;
import app.render.ChartViewport;
import chartlayout.PageMargins;

public abstract class BaseRenderTask extends StitchRenderer {
    /**
     * Symbol index handed to drawAll and stored as selection.selectedSymbol once the symbols have
     * been drawn successfully.
     */
    public final int selectedIndex;
    public final ChartViewport painter;

    public BaseRenderTask(boolean showPageBreaks, float scale,
                   float left, float top,
                   int selectedIndex,
                   DetailSelectionState selection,
                   RenderContext transformer,
                   PageOffsetCache scaleModel,
                   ChartOverlayRenderer cellDrawer,
                   ChartViewport painter,
                   StitchProgressStore progressStore,
                   Canvas canvas,
                   ChartColors colors,
                   PageMargins margins) {
        super(showPageBreaks,
                scale,
                left, top,
                selection, transformer,
                scaleModel,
                cellDrawer,
                progressStore,
                canvas, colors, margins
        );
        this.selectedIndex = selectedIndex;
        this.painter = painter;
    }

    public abstract void drawHighlight(PageEntry page);
    public abstract boolean shouldDrawHighlights();

    @Override
    public final void run() {
        TaskExecutor.UpdateKind kind = TaskExecutor.UpdateKind.REPAINT;
        // Copies this task's cell size into the panel zoom before the readiness check below, which
        // reads the same panelState.
        selection.panelState.zoom.factor = this.cellSize;
        // Stops at once when isCancelled reports true for REPAINT or the panel isn't ready.
        if (isCancelled(kind) || !selection.panelState.isZoomedIn()) {
            return;
        }
        selection.idle = false;
        this.selection.callbacks.wakeWaiters();
        try {
            // Clearing rendered first makes ChartDetailView.drawDetail refuse to copy the bitmap
            // while this frame is only partly drawn.
            selection.rendered = false;
            this.canvas.drawColor(settings.viewBackgroundColor);

            // Outlines are drawn in a translated frame. The save/restore pair keeps that
            // translation away from the highlight pass, which draws without it.
            this.canvas.save();
            this.canvas.translate(this.originX, this.originY);

            painter.drawOutlines(this.canvas,
                    this.originX,
                    this.originY,
                    (int) this.state.viewportSize.x,
                    (int) this.state.viewportSize.y,
                    new Zoom(cellSize)
            );

            this.canvas.restore();

            // Highlights go under the symbols drawn next. Each page is checked for visibility and
            // for isCancelled before drawing.
            if (shouldDrawHighlights()) {
                for (PageEntry entry : selection.highlights) {
                    if (state.isPageVisible(entry.page) && !this.isCancelled(kind)) {
                        this.drawHighlight(entry);
                    }
                }
            }

            this.canvas.save();
            this.canvas.translate(this.originX, this.originY);
            // If drawAll returns false the frame is abandoned: rendered stays false and the
            // recorded offsets and zoom keep their old values, so drawDetail keeps declining to
            // copy the bitmap.
            if (!this.painter.drawAll(this.canvas,
                    this.selectedIndex,
                    this.originX,
                    this.originY,
                    (int) this.state.viewportSize.x,
                    (int) this.state.viewportSize.y,
                    new Zoom(cellSize),
                    false
            )) {
                this.canvas.restore();
                this.selection.idle = true;
                return;
            }

            this.canvas.restore();
            // drawDetail compares these values, within 0.1, before copying the bitmap, so they are
            // written only after the symbols are fully drawn and before rendered turns true.
            selection.offsetX = this.originX;
            selection.offsetY = this.originY;
            selection.zoom = this.cellSize;
            this.selection.panelState.zoom.factor = this.selection.zoom;
            selection.selectedSymbol = this.selectedIndex;
            selection.rendered = true;

            // Second pass over the highlighted pages, after the symbols. Each visible page still
            // running under REPAINT is drawn with drawPage, wrapped between onPageShown and
            // onPageHidden on the cell drawer.
            for (PageEntry entry : this.selection.highlights) {
                if (this.state.isPageVisible(entry.page) && !this.isCancelled(kind) && !this.isCancelled(kind)) {
                    this.cellDrawer.onPageShown(entry.page);
                    this.drawPage(entry);
                    this.cellDrawer.onPageHidden(entry.page);
                }
            }
        } catch (Throwable e) {
        }
        this.selection.idle = true;
    }
}
