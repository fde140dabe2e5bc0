package chartrender;

import android.graphics.Canvas;

import app.telrorio.android.model.database.ChartPage;
import chartlayout.PageMargins;
import chartview.CellBounds;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.PageScale;
import app.chart.render.TaskExecutor;
import app.observers.ChartColors;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.search.SearchMode;

/**
 * Walks the currently-visible cells of a single page and asks the subclass
 * to draw each one. The traversal and the cell bounds computation are shared
 * across stitch-painting variants.
 *
 * Subclasses decide *what* to draw. {@link #shouldDrawColor} gates which colour
 * indices the renderer paints at all. {@link #drawStitch} does the per-cell paint.
 */
public abstract class StitchRenderer extends TaskExecutor.TaskBase {

    /** Horizontal pixel offset of the chart on the canvas. */
    public final float originX;
    /** Vertical pixel offset of the chart on the canvas. */
    public final float originY;

    /** Cell edge length in pixels. */
    public final float cellSize;

    public final DetailSelectionState selection;
    public final RenderContext state;
    public final PageOffsetCache gridMetrics;
    public final ChartOverlayRenderer cellDrawer;
    public final StitchProgressStore stitchLookup;
    public final Canvas canvas;
    /** Pixel-space bounds of the cell currently being drawn. */
    public final CellBounds cellRect = new CellBounds(-1.0F, -1.0F, -1.0F, -1.0F);

    public final ChartColors settings;
    public final PageMargins margins;

    public StitchRenderer(boolean showPageBreaks,
                          float zoom,
                          float panX,
                          float panY,
                          DetailSelectionState selection,
                          RenderContext state,
                          PageOffsetCache gridMetrics,
                          ChartOverlayRenderer cellDrawer,
                          StitchProgressStore stitchLookup,
                          Canvas canvas,
                          ChartColors settings, PageMargins margins) {

        // Zoom is used directly as the cell edge in pixels, and the pan values become the chart's
        // pixel origin on the canvas.
        this.cellSize = zoom;
        this.originX = panX;
        this.originY = panY;

        this.selection = selection;
        this.state = state;
        this.gridMetrics = gridMetrics;
        this.cellDrawer = cellDrawer;
        this.stitchLookup = stitchLookup;
        this.canvas = canvas;
        this.settings = settings;
        this.margins = margins;
    }


    /** Hook for renderers that draw only some colours. Default: every colour is drawn. */
    public boolean shouldDrawColor(int packedSymbol) {
        return true;
    }

    /** Called for every visible stitch whose colour passes {@link #shouldDrawColor}. */
    public abstract void drawStitch(PageEntry page,
                                    int packedSymbol,
                                    int column,
                                    int row,
                                    boolean marked,
                                    SearchMode searchMode,
                                    CellBounds bounds);

    /** Computes the absolute pixel rect for the cell at ({@code column},{@code row}) on {@code page} and writes it into {@link #cellRect}. */
    public void computeCellRect(int column, int row, ChartPage page, PageScale widthPage, PageScale heightPage) {
        // The border is added to x in the cell rect and to y here, so both axes end up shifted by
        // it once. Example: originX 10, scale 200, left 8, border 2, offsets[c] 30, offsets[c+1]
        // 45 gives left 250 and right 265.
        float pageGridX = originX + widthPage.scale + margins.left;
        float pageGridY = originY + heightPage.scale + margins.top + margins.padding;

        // The offsets tables need an entry at column + 1 and row + 1, so each must be one longer
        // than the page's width or height.
        cellRect.left = pageGridX + margins.padding + widthPage.offsets[column];
        cellRect.top = pageGridY + heightPage.offsets[row];
        cellRect.right = pageGridX + margins.padding + widthPage.offsets[column + 1];
        cellRect.bottom = pageGridY + heightPage.offsets[row + 1];
    }

    /**
     * Draws every visible cell of one page. The visible range is the viewport widened by 5
     * stitches on each side, kept as local start and end indices with the end exclusive.
     */
    public final void drawPage(PageEntry pageEntry) {
        ChartPage page = pageEntry.page;

        PageScale widthPage = this.gridMetrics.getHorizontalPage(page);
        PageScale heightPage = this.gridMetrics.getVerticalPage(page);

        int xStart = -1;
        int xMax = -1;
        int yStart = -1;
        int yMax = -1;

        byte[] finished = pageEntry.data.getFinishedData();

        // First column inside the viewport, then the first column past its right edge
        for (int localX = 0; localX < page.width; localX++) {

            // The first branch takes the first column right of the point 5 stitches left of the
            // viewport's left edge. The second branch stops at the first column at least 5
            // stitches past its right edge.
            if (xStart == -1 && page.stitchOffsetX + localX > this.state.viewport.x - 5) {
                xStart = localX;
            } else if (page.stitchOffsetX + localX >= state.viewport.x + state.viewportSize.x + 5.0F) {
                xMax = localX;
                break;
            }
        }

        // No column lies past the right edge, so the range runs to the end of the page.
        if (xMax == -1) {
            xMax = page.width;
        }

        // First row inside the viewport, then the first row past its bottom edge
        for (int localY = 0; localY < page.height; localY++) {

            if (yStart == -1 && page.stitchOffsetY + localY > state.viewport.y - 5) {
                yStart = localY;
            } else if (page.stitchOffsetY + localY >= state.viewport.y + state.viewportSize.y + 5.0F) {
                yMax = localY;
                break;
            }
        }

        if (yMax == -1) {
            yMax = page.height;
        }

        int page_length = page.stitches.length;
        // Stitches are stored row by row, page.width per row. Example: i 37 with width 10 is
        // column 7, row 3.
        for (int i = 0; i < page_length; i++) {
            // Stops this page once a REPAINT update is reported. Cells already drawn stay on the
            // canvas.
            if (isCancelled(TaskExecutor.UpdateKind.REPAINT))
                break;
            int symbol = ChartPage.unsignedToBytes(page.stitches[i]);
            int localX = i % page.width;
            int localY = i / page.width;

            if (localX < xStart || localX >= xMax) {
                continue;
            }

            if (localY < yStart || localY >= yMax) {
                continue;
            }
            if (!this.shouldDrawColor(symbol)) {
                continue;
            }
            this.computeCellRect(localX, localY, page, widthPage, heightPage);
            // The search type is looked up in chart coordinates, not page-local ones.
            SearchMode searchMode = this.stitchLookup.getStitchType(page.stitchOffsetX + localX, page.stitchOffsetY + localY);
            // The overlay renderer draws into its own bounds, so they must be set before
            // drawStitch.
            cellDrawer.updateBounds(cellRect);
            // An empty finished array means no progress is recorded and every cell is unmarked.
            // Otherwise it is indexed like stitches, and a value of 1 marks the cell.
            this.drawStitch(pageEntry, symbol, localX, localY, finished.length != 0 && finished[i] == 1, searchMode, cellRect);
        }
    }
}
