/*
 * Finds small vector drawings that lie inside single grid cells and stores each one as an operator
 * symbol in cellIds. Every path segment passes through acceptSegment, which keeps recording while
 * consecutive segments stay in one cell. When a segment leaves the grid, spans cells or starts in
 * another cell, it calls flushPendingCell to turn the recorded path into a symbol and resets the
 * recorder. lastColumn and lastRow name the cell being recorded and are -1 when nothing is
 * pending; endStream flushes the final one. parseLines runs the processor over a page and reports
 * whether any cell was written.
 */
package app.chart.extract;

import app.telrorio.android.zenmeza.parser.PdfParser;
import syrinia.PatternDesigner;
import app.telrorio.export.Grid;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ContentProcessor;
import app.pdf.stream.TextState;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TableLineFinder extends ContentProcessor {

    public final Grid pageGrid;
    public final SymbolTable symbolTable;
    public final int[] cellIds;
    public final BitmapSink sink;
    /**
     * Shared with parseLines and set when flushPendingCell writes a cell.
     */
    public AtomicBoolean found;

    /**
     * These are grid-line tolerances: ERROR is used for KG_CHART and ERROR_WITH_OFFSET for
     * CHATELAINE.
     */
    private static final float ERROR = 0.2F;
    private static final float ERROR_WITH_OFFSET = 0.4F;

    /**
     * These points are static, so every instance and every direct segmentFits call writes the same
     * two points.
     */
    public static Grid.Point2 sharedStart = new Grid.Point2(0, 0);
    public static Grid.Point2 sharedEnd = new Grid.Point2(0, 0);
    
    public int lastColumn = -1;
    public int lastRow = -1;

    public final Grid.Point2 startCell = new Grid.Point2(0, 0);
    public final Grid.Point2 endCell = new Grid.Point2(0, 0);
    public final Grid.Rect2 glyphBounds = new Grid.Rect2();

    /**
     * Collects the commands of the path recorded for the current cell, and is reset whenever the
     * cell changes.
     */
    public PathData.Builder recorder = new PathData.Builder();

    public static boolean nearlyEqual(float a, float b) {
        return withinTolerance(a, b, ERROR);
    }

    public static boolean withinTolerance(float a, float b, float tolerance) {
        return Math.abs(a - b) < tolerance;
    }
    
    /**
     * Accepts a segment only when both ends lie in the grid and in the same cell, and its extent
     * plus error fits within one cell spacing on each axis; with a spacing of 10 and an error of
     * 0.5, a 9.6 wide segment gives 10.1 and is rejected. KG_CHART uses no error margin but
     * rejects any end within 0.2 of a grid line, and CHATELAINE rejects ends within 0.4.
     */
    public static boolean segmentFits(float startingX, float startingY, float endingX, float endingY, float error, Grid grid, PatternDesigner mode) {
        if (!grid.contains(startingX, startingY) || !grid.contains(endingX, endingY)) {
            return false;
        }
        grid.locate(startingX, startingY, sharedStart);
        grid.locate(endingX, endingY, sharedEnd);
        if (!sharedStart.equals(sharedEnd)) {
            return false;
        }

        if (mode == PatternDesigner.KG_CHART) {
            for (float x : grid.xs) {
                if (nearlyEqual(x, startingX) || nearlyEqual(x, endingX)) {
                    return false;
                }
            }
            for (float y : grid.ys) {
                if (nearlyEqual(y, startingY) || nearlyEqual(y, endingY)) {
                    return false;
                }
            }
            if (endingX - startingX > 3 && endingY - startingY > 3) {
                System.out.println("Wrong?");
            }
        }
        
        if (mode == PatternDesigner.CHATELAINE) {
            for (float x : grid.xs) {
                if (withinTolerance(x, startingX, ERROR_WITH_OFFSET) || withinTolerance(x, endingX, ERROR_WITH_OFFSET)) {
                    return false;
                }
            }
            for (float y : grid.ys) {
                if (withinTolerance(y, startingY, ERROR_WITH_OFFSET) || withinTolerance(y, endingY, ERROR_WITH_OFFSET)) {
                    return false;
                }
            }
        }

        return (Math.abs(endingX - startingX) + (mode == PatternDesigner.KG_CHART ? 0 : error) <= grid.getXSpacing())
            && (Math.abs(endingY - startingY) + (mode == PatternDesigner.KG_CHART ? 0 : error) <= grid.getYSpacing());
    }

    public TableLineFinder(Grid grid, SymbolTable symbolTable, int[] cellIds, BitmapSink sink, AtomicBoolean flag) {
        this.pageGrid = grid;
        this.symbolTable = symbolTable;
        this.cellIds = cellIds;
        this.sink = sink;
        this.found = flag;
    }
    
    public static boolean parseLines(PdfPage page, Grid grid, SymbolTable symbols, int[] ids, BitmapSink sink) throws IOException {
        AtomicBoolean foundAnything = new AtomicBoolean(false);
        try {
            PdfParser.parse(page, new TableLineFinder(grid, symbols, ids, sink, foundAnything));
        } catch (PdfParser.MockupPageException s) {
        }
        // MockupPageException ends parsing early, but the flag still reports cells written before
        // it.
        return foundAnything.get();
    }

    @Override
    public void endStream() {
        // interpret whatever is still recorded for the last cell
        flushPendingCell();
    }

    @Override
    public void curveTo(float ctrlX1, float ctrlY1, float ctrlX2, float ctrlY2, float tolerance) {
        recordSegment('c', ctrlX1, ctrlY1, ctrlX2, ctrlY2, tolerance);
    }

    @Override
    public void closePath(float x, float y, TextState state) {
        // Close, end and paint operators go to the recorder without any cell check.
        recorder.closePath();
    }

    @Override
    public void endPath(float x, float y) {
        recorder.endPath();
    }

    @Override
    public void lineTo(float startX, float startY, float endX, float endY, float tolerance, int offset, int page) {
        // A rejected line is not recorded, and acceptSegment has already flushed and reset the
        // pending cell.
        if (acceptSegment(startX, startY, endX, endY, tolerance)) {
            recorder.appendCommand('l', startX, startY, endX, endY);
        }
    }

    @Override
    public void rectangle(float x, float y, float w, float h, float tolerance, int offset, int page) {
        float x1 = x + w;
        float y1 = y + h;
        // rectangle is in lower left, compare with up right corner to test cell locality
        if (acceptSegment(x, y, x1, y1, tolerance)) {
            // The rectangle is stored as four connected line commands around its edges, starting
            // and ending at (x, y).
            recorder.appendCommand('l', x, y, x1, y);
            recorder.appendCommand('l', x1, y, x1, y1);
            recorder.appendCommand('l', x1, y1, x, y1);
            recorder.appendCommand('l', x, y1, x, y);
        }
    }

    @Override
    public void paintPath(PaintMode paint, float starting, float ending) {
        recorder.appendPaintOperator(paint);
    }

    @Override
    public void curveToV(float xa, float ya, float xb, float yb, float tolerance) {
        recordSegment('v', xa, ya, xb, yb, tolerance);
    }

    @Override
    public void curveToY(float xa, float ya, float xb, float yb, float tolerance) {
        recordSegment('y', xa, ya, xb, yb, tolerance);
    }

    public final void recordSegment(char code, float startX, float startY, float endX, float endY, float tolerance) {
        // tiny segments are skipped without touching the cell state
        if (Math.abs(endX - startX) < 0.07 && Math.abs(endY - startY) < 0.07) {
            return;
        }
        if (!acceptSegment(startX, startY, endX, endY, tolerance)) {
            return;
        }
        // Curve commands keep their operator letter, so the recorded path tells c, v and y apart.
        recorder.appendCommand(code, startX, startY, endX, endY);
    }
    
    public final void flushPendingCell() {
        if (recorder.hasSegment) {
            String content = recorder.toPathString();
            // The recorded path string is passed as the text of the operator symbol.
            SymbolInfo info = symbolTable.getOperatorSymbol(content);
            // The cell is written only when it is empty (0) or holds a symbol whose font is not
            // "operator". An operator symbol already in the cell is kept, while any other symbol
            // is replaced.
            if (cellIds[lastColumn + (pageGrid.getYCount() - lastRow - 1) * pageGrid.getXCount()] == 0
                    || !symbolTable.getSymbolById(cellIds[lastColumn + (pageGrid.getYCount() - lastRow - 1) * pageGrid.getXCount()]).font.equals("operator"))
            {
                // This uses the same row-flipped, row-major index as SymbolFinder.
                cellIds[lastColumn + (pageGrid.getYCount() - lastRow - 1) * pageGrid.getXCount()] = info.number;
                found.set(true);
                pageGrid.getCellRect(lastColumn, pageGrid.getYCount() - lastRow - 1, glyphBounds);
                ((BitmapRenderer) sink).ensureRendered(info, glyphBounds.x1, glyphBounds.y1, glyphBounds.x2, glyphBounds.y2);
            }
        }
    }

    public final boolean acceptSegment(float startingX, float startingY, float endingX, float endingY, float error) {
        // segmentFits fills the shared static points, and the locate calls here fill this
        // instance's startCell and endCell, which the code below uses.
        if (segmentFits(startingX, startingY, endingX, endingY, error, pageGrid, symbolTable.designer)) {
            pageGrid.locate(startingX, startingY, startCell);
            pageGrid.locate(endingX, endingY, endCell);
            if (!startCell.equals(endCell)) {
                flushPendingCell();
                lastColumn = -1;
                lastRow = -1;
                recorder.reset();
                return false;
            }
        } else {
            // Any segment that does not fit ends the pending cell. The cell is flushed before the
            // state is cleared, so the finished drawing is read before the recorder is emptied.
            flushPendingCell();
            lastColumn = -1;
            lastRow = -1;
            recorder.reset();
            return false;
        }
        // check to see if it is a sequence that could be used
        if (lastColumn == -1 && lastRow == -1) {
            // starting from beginning
            lastColumn = startCell.column;
            lastRow = startCell.row;
            // For the first segment after a reset, the cell is taken from the segment's start
            // point.
            recorder.reset();
        } else if (startCell.column != lastColumn || startCell.row != lastRow) {
            // not starting at the same point as last recorded point
            // last may have been correct, but we're already starting on a new glyph somewhere
            flushPendingCell();
            // The new cell becomes current with an empty recorder, so the segment being accepted
            // starts the next drawing.
            lastColumn = startCell.column;
            lastRow = startCell.row;
            recorder.reset();
        }
        return true;
    }

}
