/*
 * Renders a page in two passes that share the drawPage walk: a normal pass through drawCell, and a
 * highlight pass that turns snapshotMode on for one nested drawPage and off afterwards.
 * shouldDrawHighlights follows the renderer's active flag, and the highlight pass is skipped when
 * a repaint is cancelled.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chartlayout.PageMargins;
import chartview.CellBounds;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.TaskExecutor;
import app.observers.ChartColors;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.search.SearchMode;
import app.render.ChartViewport;

/**
 * Draws cells through FontSymbolRenderer. drawHighlight reruns drawPage with snapshotMode set, which
 * switches drawStitch to drawSnapshotCell.
 */
public class PdfSnapshotRenderer extends BaseRenderTask {

    public final FontSymbolRenderer pdfRenderer;
    public boolean snapshotMode = false;

    public PdfSnapshotRenderer(boolean showPageBreaks, float zoom, float offsetX, float offsetY, int selectedIndex, DetailSelectionState selection, RenderContext baseLayout, PageOffsetCache pageMetrics, FontSymbolRenderer pdfRenderer, ChartViewport chartRenderState, StitchProgressStore progressCache, Canvas canvas, Bitmap smallBitmap, ChartColors settings, PageMargins margins) {
        super(showPageBreaks, zoom, offsetX, offsetY, selectedIndex, selection, baseLayout, pageMetrics, pdfRenderer, chartRenderState, progressCache, canvas, settings, margins);
        this.pdfRenderer = pdfRenderer;
    }


    @Override
    public void drawStitch(PageEntry pageEntry, int symbol, int x, int y, boolean marked, SearchMode searchMode, CellBounds rect) {

        if (this.snapshotMode) {
            // Snapshot cells receive only whether their symbol equals selectedIndex; the marked
            // flag and search mode are not passed.
            this.pdfRenderer.drawSnapshotCell(symbol, selectedIndex == symbol, canvas);
        } else {
            this.pdfRenderer.drawCell(symbol, marked, searchMode, this.selectedIndex, this.canvas);
        }

    }

    @Override
    public boolean shouldDrawHighlights() {

        return this.pdfRenderer.active;
    }

    @Override
    public void drawHighlight(PageEntry page) {

        if (!this.isCancelled(TaskExecutor.UpdateKind.REPAINT)) {
            // The flag must be cleared after the nested walk, or later normal passes would also
            // draw snapshot cells.
            this.snapshotMode = true;
            this.drawPage(page);
            this.snapshotMode = false;
        }
    }

}
