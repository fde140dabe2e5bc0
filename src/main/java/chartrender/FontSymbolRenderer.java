/*
 * Renders one chart cell into bounds in layers. drawSymbol fills the cell with stitchPaint, stops
 * for symbol 0, and adds the highlight when the sheet is searchable and the cell's symbol is the
 * selected one. It then hands off to drawCell, which draws either the finished stitch or the
 * sheet's symbol image, followed by the search marker and the parking corner. drawSnapshotCell and
 * drawCell split the same work into two passes.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.render.RenderContext;
import app.observers.ChartColors;
import app.search.SearchMode;

import symbolfont.ChartSheet;
import syrinia.PatternDesigner;

/**
 * Draws chart cells from the symbol font when the chart has no PDF render: the cell background,
 * the symbol image of the symbol sheet, and over it the finished fill, highlight and markers.
 */
public class FontSymbolRenderer extends ChartOverlayRenderer {
    public final ChartSheet symbolSheet;
    /** Highlights are only drawn for charts whose symbols can be searched. */
    public final boolean active;

    public FontSymbolRenderer(ChartSheet chartSheet, ChartSheet symbolSheet, ChartColors colors, PatternDesigner designer) {
        super(colors, chartSheet, designer);
        this.symbolSheet = symbolSheet;
        this.active = chartSheet.searchable;
    }

    /** The dark theme uses the inverted symbol images. */
    public final void drawSymbolImage(int symbol, Canvas canvas) {
        if (colors.isDark()) {
            symbolSheet.drawBottom(symbol, bounds, canvas);
        } else {
            symbolSheet.drawTop(symbol, bounds, canvas);
        }
    }

    /** Highlight pass: the cell background, with the highlight oval when its symbol is selected. */
    public void drawSnapshotCell(int symbol, boolean selected, Canvas canvas) {
        // Unlike drawSymbol, this gives an empty cell no background either.
        if (symbol == 0) {
            return;
        }
        canvas.drawRect(bounds, stitchPaint);
        if (selected) {
            // Always passes finished as false, while drawSymbol passes the cell's real state.
            drawHighlight(false, canvas);
        }
    }

    /** Symbol pass after the highlight pass: keeps the background drawn by drawSnapshotCell. */
    public void drawCell(int symbol, boolean finished, SearchMode searchMode, int selectedIndex, Canvas canvas) {
        if (symbol == 0) {
            return;
        }
        if (finished) {
            // A finished cell shows the stitch instead of the symbol image, never both.
            drawStitch(symbol, canvas);
        } else {
            drawSymbolImage(symbol, canvas);
        }
        drawSearchMarker(searchMode, canvas);
        drawParkingCorner(searchMode, canvas);
    }

    @Override
    public void drawSymbol(int cellX, int cellY, int symbol, boolean finished, SearchMode searchMode,
                           Integer selectedSymbol, boolean center, Canvas canvas, Bitmap outlineCache,
                           RenderContext viewState) {
        canvas.drawRect(bounds, stitchPaint);
        if (symbol == 0) {
            return;
        }
        // selectedSymbol == symbol unboxes the Integer, so values are compared, and the null check
        // comes first because unboxing null throws. Example: with selected symbol 5, a cell
        // holding 5 and a searchable sheet, the highlight is drawn.
        if (active && selectedSymbol != null && selectedSymbol == symbol) {
            drawHighlight(finished, canvas);
        }
        // No selection is passed on as -1.
        drawCell(symbol, finished, searchMode, selectedSymbol == null ? -1 : selectedSymbol, canvas);
    }
}
