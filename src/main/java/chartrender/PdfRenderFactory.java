/*
 * Builds the three render tasks a chart view runs when its chart comes from a PDF: a detail task,
 * a symbol task and a selection task. Each task gets the one PdfRenderer2 held here, so all three
 * read cells from the same PDF pages. Apart from that renderer the factory keeps no state. Every
 * other argument goes straight into the task's constructor, though often in a different order than
 * the factory method takes it.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.render.PageOffsetCache;
import app.chart.render.RenderContext;
import app.chart.render.TaskExecutor;
import app.color.IntPoint;
import app.observers.ChartColors;
import app.progress.StitchProgressStore;
import app.render.ChartViewport;
import chartlayout.PageMargins;

import java.util.List;

/** Render tasks for charts with a PDF render: every task copies its cells from the PDF pages. */
public class PdfRenderFactory implements ChartRenderFactory {
    /**
     * Shared by every task this factory creates. It is set once in the constructor and never
     * replaced.
     */
    public final PdfRenderer2 pdfRenderer;

    public PdfRenderFactory(PdfRenderer2 pdfRenderer) {
        this.pdfRenderer = pdfRenderer;
    }

    @Override
    public TaskExecutor.TaskBase createDetailTask(boolean showPageBreaks, float zoom, float offsetX, float offsetY, int selectedIndex, DetailSelectionState selection, RenderContext viewState, PageOffsetCache scaleModel, ChartViewport painter, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, ChartColors colors, PageMargins margins) {
        // The renderer is placed between scaleModel and painter here, unlike in the method's own
        // parameter list.
        return new PdfBitmapRenderer(showPageBreaks, zoom, offsetX, offsetY, selectedIndex, selection, viewState,
                scaleModel, pdfRenderer, painter, progressStore, outlineCache, canvas, colors, margins);
    }

    @Override
    public TaskExecutor.TaskBase createSymbolTask(List<IntPoint> highlights, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, PageOffsetCache scaleModel, RenderContext viewState, DetailSelectionState selection, boolean showPageBreaks, PageMargins margins) {
        // The highlights list goes first. The renderer takes the place that the other two factory
        // methods give it in their own constructors.
        return new SelectionRenderer(highlights, pdfRenderer, progressStore, canvas, outlineCache, scaleModel, viewState, selection, showPageBreaks, margins);
    }

    @Override
    public TaskExecutor.TaskBase createSelectionTask(int selectedIndex, StitchProgressStore progressStore, Bitmap outlineCache, Canvas canvas, PageOffsetCache scaleModel, RenderContext viewState, DetailSelectionState selection, boolean showPageBreaks, boolean translucentHighlights, PageMargins margins) {
        // selectedIndex follows the renderer directly, and the rest of the arguments keep the
        // order the method received them in.
        return new PagedStitchRenderer(pdfRenderer, selectedIndex, progressStore, canvas, outlineCache, scaleModel, viewState, selection, showPageBreaks, margins);
    }
}
