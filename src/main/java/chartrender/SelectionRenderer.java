/*
 * Redraws just a list of absolute stitch coordinates instead of walking every visible cell. run
 * flags the shared DetailSelectionState busy and wakes its waiters. When the panel is zoomed in,
 * it passes each visible highlighted page to drawSelection, then flags the state idle.
 * drawSelection opens the page and keeps the coordinates that fall on it and near the viewport.
 * For each one it looks up the symbol, finished flag and search mode, writes the cell rectangle
 * into cellRect and the renderer's bounds, and draws it through drawSymbol with the selection's
 * current selectedSymbol.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.telrorio.android.model.database.ChartPage;
import chartlayout.PageMargins;
import chartview.CellBounds;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.PageScale;
import app.color.IntPoint;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.search.SearchMode;

import java.util.List;

public class SelectionRenderer extends StitchRenderer {

    public final List<IntPoint> selectedStitches;

    public final ChartOverlayRenderer pageRenderer;

    public final StitchProgressStore cellLookup;
    public final Canvas canvas2;
    public final Bitmap bitmap;
    public final PageOffsetCache gridMetrics2;
    public final RenderContext layout2;

    public DetailSelectionState selection2;

    public SelectionRenderer(List<IntPoint> selectedStitches, ChartOverlayRenderer pageRenderer,
                             StitchProgressStore cellLookup, Canvas canvas, Bitmap bitmap,
                             PageOffsetCache gridMetrics, RenderContext layout,
                             DetailSelectionState selection, boolean showPageBreaks, PageMargins margins) {
        // The cell size comes from scaledTransform.zoom.factor, and the origin is the negated
        // layout transform.
        super(showPageBreaks, layout.scaledTransform.zoom.factor,
                -layout.transform.x, -layout.transform.y,
                selection, layout, gridMetrics, pageRenderer, cellLookup, canvas, pageRenderer.colors, margins);

        this.selectedStitches = selectedStitches;

        this.pageRenderer = pageRenderer;

        this.cellLookup = cellLookup;
        this.canvas2 = canvas;
        this.bitmap = bitmap;
        this.gridMetrics2 = gridMetrics;
        this.layout2 = layout;
        this.selection2 = selection;
    }

    @Override
    public void drawStitch(PageEntry pageEntry, int symbol, int x, int y, boolean marked,
                           SearchMode searchMode, CellBounds rect) {
        // Reads the selection's selectedSymbol at draw time as the current colour and ignores the
        // rect parameter.
        this.pageRenderer.drawSymbol(x, y, symbol, marked, searchMode, this.selection2.selectedSymbol, true, this.canvas2, this.bitmap, this.layout2);
    }

    public void drawSelection(PageEntry page) {

        ChartPage pageData = page.page;
        this.pageRenderer.onPageShown(pageData);
        PageScale widthPage = this.gridMetrics2.getHorizontalPage(pageData);
        PageScale heightPage = this.gridMetrics2.getVerticalPage(pageData);

        byte[] finished = page.data.getFinishedData();
        // An empty finished array means every cell is drawn as not finished.
        boolean hasFinishedData = finished.length != 0;

        for (IntPoint coordinate : selectedStitches) {
            // Coordinates are absolute stitches: with stitchOffsetX 100 and width 50 the page
            // holds x from 100 to 149, so 150 is skipped.
            if (coordinate.x < pageData.stitchOffsetX || coordinate.x >= pageData.stitchOffsetX + pageData.width || coordinate.y < pageData.stitchOffsetY || coordinate.y >= pageData.stitchOffsetY + pageData.height) {
                continue;
            }
            // Takes a row-major index from page-local coordinates: local (3, 2) on a 50-wide page
            // reads element 103.
            int symbol = ChartPage.unsignedToBytes(pageData.stitches[(coordinate.x - pageData.stitchOffsetX) + pageData.width * (coordinate.y - pageData.stitchOffsetY)]);

            // The offsets cancel, so this tests the absolute x against the viewport with the same
            // five-stitch margin that drawPage uses.
            if (pageData.stitchOffsetX + coordinate.x - pageData.stitchOffsetX <= this.layout2.viewport.x - 5 || pageData.stitchOffsetX + coordinate.x - pageData.stitchOffsetX >= this.layout2.viewport.x + this.layout2.viewportSize.x + 5.0F)
                continue;
            if (pageData.stitchOffsetY + coordinate.y - pageData.stitchOffsetY <= this.layout2.viewport.y - 5 || pageData.stitchOffsetY + coordinate.y - pageData.stitchOffsetY >= this.layout2.viewport.y + this.layout2.viewportSize.y + 5.0F)
                continue;

            SearchMode searchMode = this.cellLookup.getStitchType(pageData.stitchOffsetX + coordinate.x - pageData.stitchOffsetX, pageData.stitchOffsetY + coordinate.y - pageData.stitchOffsetY);
            boolean marked = hasFinishedData && finished[(coordinate.x - pageData.stitchOffsetX) + pageData.width * (coordinate.y - pageData.stitchOffsetY)] == 1;

            // cellRect must be pushed into the renderer's bounds before drawStitch, since
            // drawSymbol paints into those bounds.
            this.computeCellRect(coordinate.x - pageData.stitchOffsetX, coordinate.y - pageData.stitchOffsetY, pageData, widthPage, heightPage);
            this.pageRenderer.updateBounds(cellRect);
            this.drawStitch(page, symbol, coordinate.x - pageData.stitchOffsetX, coordinate.y - pageData.stitchOffsetY, marked, searchMode, cellRect);

        }
        this.pageRenderer.onPageHidden(pageData);
    }

    @Override
    public void run() {

        this.selection2.idle = false;
        this.selection2.callbacks.wakeWaiters();
        try {
            if (this.selection2.panelState.isZoomedIn()) {
                try {
                    // An exception on one page ends the loop, so later pages are not drawn in this
                    // run.
                    for (PageEntry pageEntry : this.selection2.highlights) {
                        if (this.layout2.isPageVisible(pageEntry.page)) {
                            this.drawSelection(pageEntry);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after either catch, so idle is restored even when drawing throws an Exception.
        this.selection2.idle = true;
    }
}
