/*
 * Reads a colour table in which each code is shown either beside a text symbol or beside a small
 * drawn symbol in a grid cell, and records both kinds in the symbol table. parse shares one
 * cellColors map between two passes over the page: the first pass collects text rows and, through
 * GridRectCollector, creates an empty path builder for each square cell found from horizontal
 * lines; the second pass, through CellPathCollector, appends small path commands to the builder of
 * the cell that contains them. processRows then hands each row to handleRow, which splits the row
 * on parentheses and matches each part to a text symbol or to a nearby cell's path. The grid pass
 * has to finish first, because cellAt only finds cells that are already in the map.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ContentProcessor;
import app.pdf.stream.TextState;
import app.chart.extract.PathData;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static java.lang.Math.abs;
import static java.lang.Math.round;

public class ColorTableParser extends RowParser {

    /**
     * CellBounds does not override equals or hashCode, so keys compare by identity and two lines
     * that describe the same square still create two separate entries.
     */
    public Map<CellBounds, PathData.Builder> cellColors = new HashMap<>();

    public ColorTableParser() {
        super(false);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void parse(PdfPage page, SymbolTable table) throws IOException {
        // A new map on each call keeps cells from an earlier page out of this page's lookups.
        cellColors = new HashMap<>();
        try {
            TextRowCollector collector = new TextRowCollector(page, table.designer);
            GridRectCollector rectParser = new GridRectCollector(cellColors);
            PdfParser.parse(page, collector, rectParser);
            PdfParser.parse(page, new CellPathCollector(cellColors));
            // A MockupPageException from either pass skips the rest of the page silently, so no
            // rows are processed.
            processRows(collector.rows, table);
        } catch (PdfParser.MockupPageException ignore) {
        }
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {
        FlossBrand brand = FlossBrand.DMC;

        // Parts are the pieces between "(" and ")". charPos follows the position in rowString and
        // textPos the index into row.texts, and both advance by the part length plus one for the
        // delimiter; this assumes one text piece per character, which the "code" case corrects.
        String[] parts = rowString.split("[()]");
        int charPos = 0;
        int textPos = 0;
        for (String part : parts) {
            // "Cross Stitch" is 12 characters long, so both counters skip it and the remaining
            // part is examined without it.
            if (part.startsWith("Cross Stitch")) {
                charPos += "Cross Stitch".length();
                textPos += 12;
                part = part.substring(12);
            }
            // Parts containing "ct" are never examined for a symbol, but they still advance both
            // counters.
            if (!part.contains("ct")) {
                try {
                    String dmcStr = null;
                    if (part.startsWith("code")) {
                        // For a "code" part the symbol is the text piece at textPos, and the code
                        // is read from just after that piece, so the offset adds the piece's
                        // length to charPos.
                        dmcStr = extractFrom(rowString, charPos + row.texts.get(textPos).length());
                        if (dmcStr != null) {
                            table.addStyledSymbol(row.texts.get(textPos), row.fonts.get(textPos), dmcStr, brand);
                        }
                    } else if (part.length() > 2 && row.xPositions.get(textPos + 1) - row.xPositions.get(textPos) > 10) {
                        dmcStr = extractFrom(rowString, charPos + 1);
                        if (dmcStr != null && row.fonts.get(textPos) != null) {
                            table.addStyledSymbol(row.texts.get(textPos), row.fonts.get(textPos), dmcStr, brand);
                        }
                    } else {
                        // determine if part is a color dmc color code
                        for (Map.Entry<CellBounds, PathData.Builder> color : cellColors.entrySet()) {
                            // Every cell whose left edge lies less than 30 units to the left of
                            // the text, and whose top lies within 7 units of the row baseline, is
                            // used; for example text at x 112 and a cell at x 95 differ by 17 and
                            // match. All matching cells with a non-empty path are registered, not
                            // only the first one.
                            float left = row.xPositions.get(textPos);
                            boolean sameHeight = abs(row.baseY - color.getKey().top) < 7;
                            if (color.getKey().left < left && left - color.getKey().left < 30 &&
                                    sameHeight) {
                                if (!color.getValue().isEmpty()) {
                                    dmcStr = extractFrom(rowString, charPos);
                                    if (dmcStr != null) {
                                        table.addOperatorSymbol(color.getValue().toPathString(), dmcStr, brand);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception inside this part, such as an index past the end of row.texts
                    // or row.xPositions, is reported to Crashlytics and the loop goes on with the
                    // next part.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // For example a part "code 310" in which "code" is one text piece moves textPos
            // forward by 9 - 3 = 6 entries, so it covers "code", " ", "3", "1", "0" and the
            // delimiter, where a character count alone would give 9.
            if (part.startsWith("code")) {
                // correct for the spaces between characters
                textPos -= row.texts.get(textPos).length() - 1;
            }
            charPos += part.length() + 1;
            textPos += part.length() + 1;
        }
    }

    @Override
    public int classify(String text) {
        if (text.contains("Color Table")) {
            return 3;
        }
        return 1;
    }
    
    /**
     * Collects drawing commands into the builder of the grid cell that contains their start point,
     * keeping only short segments and small rectangles so that long grid and border lines are not
     * included. The builders are those of the shared map, so the paths end up where handleRow
     * reads them.
     */
    public static class CellPathCollector extends ContentProcessor {
        public Map<CellBounds, PathData.Builder> cells;
        /**
         * Sink for commands whose point lies outside every cell; handleRow only reads the map, so
         * anything written here is never used.
         */
        public final PathData.Builder blankCell = new PathData.Builder();

        public CellPathCollector(Map<CellBounds, PathData.Builder> cells) {
            this.cells = cells;
        }

        @Override
        public void curveTo(float x1, float y1, float x2, float y2, float x3) {
            // A curve is kept only when its first two points are less than 10 units apart on both
            // axes but not both under 0.07 apart, and it is stored as a 'c' command with those two
            // points.
            if (!isShortSegment(x1, y1, x2, y2) || isTinySegment(x1, y1, x2, y2)) return;
            cellAt(x1, y1).appendCommand('c', x1, y1, x2, y2);
        }

        @Override
        public void closePath(float x, float y, TextState state) {
            cellAt(x, y).closePath();
        }

        @Override
        public void endPath(float x, float y) {
            cellAt(x, y).endPath();
        }

        @Override
        public void lineTo(float x1, float y1, float x2, float y2, float value, int first, int second) {
            if (isShortSegment(x1, y1, x2, y2)) {
                cellAt(x1, y1).appendCommand('l', x1, y1, x2, y2);
            }
        }

        @Override
        public void rectangle(float x, float y, float width, float height, float value, int first, int second) {
            // limit the parser to smallish rectangles
            if (width >= 10 || height >= 10) return;
            // Only rectangles under 10 units on both sides are recorded, as four 'l' segments
            // starting and ending at (x, y).
            PathData.Builder builder = cellAt(x, y);
            // top right
            builder.appendCommand('l', x, y, x + width, y);
            // bottom right
            builder.appendCommand('l', x + width, y, x + width, y + height);
            // bottom left
            builder.appendCommand('l', x + width, y + height, x, y + height);
            // top left
            builder.appendCommand('l', x, y + height, x, y);
        }

        @Override
        public void paintPath(PaintMode mode, float x, float y) {
            cellAt(x, y).appendPaintOperator(mode);
        }

        @Override
        public void curveToV(float x1, float y1, float x2, float y2, float x3) {
            if (!isShortSegment(x1, y1, x2, y2) || isTinySegment(x1, y1, x2, y2)) return;
            cellAt(x1, y1).appendCommand('v', x1, y1, x2, y2);
        }

        @Override
        public void curveToY(float x1, float y1, float x2, float y2, float x3) {
            if (!isShortSegment(x1, y1, x2, y2) || isTinySegment(x1, y1, x2, y2)) return;
            cellAt(x1, y1).appendCommand('y', x1, y1, x2, y2);
        }

        /**
         * Returns the first cell whose box contains the point, with one extra unit of slack below
         * the bottom edge. HashMap iteration order decides which cell wins when cells overlap, and
         * blankCell is returned when no cell matches.
         */
        public PathData.Builder cellAt(float px, float py) {
            for (Map.Entry<CellBounds, PathData.Builder> cell : cells.entrySet()) {
                CellBounds r = cell.getKey();
                if (px >= r.left && px <= r.left + r.width
                        && py >= r.top && py <= r.top + r.height + 1) {
                    if (cell.getValue().isEmpty()) {
                        cell.getValue().reset();
                    }
                    return cell.getValue();
                }
            }
            return blankCell;
        }

        public final boolean isShortSegment(float x1, float y1, float x2, float y2) {
            // Each difference is rounded before the comparison, so a difference of 9.6 rounds to
            // 10 and the segment does not count as short.
            return abs(round(x2 - x1)) < 10 && abs(round(y2 - y1)) < 10;
        }

        public final boolean isTinySegment(float x1, float y1, float x2, float y2) {
            return abs(x2 - x1) < 0.07 && abs(y2 - y1) < 0.07;
        }
    }

    /**
     * Turns each horizontal line between 10 and 15 units wide into a square cell with an empty
     * path builder in the shared map. Only the x difference is checked, so a line drawn from right
     * to left has a negative width and is skipped.
     */
    public static class GridRectCollector extends ContentProcessor {
        public Map<CellBounds, PathData.Builder> cells;

        public GridRectCollector(Map<CellBounds, PathData.Builder> cells) {
            this.cells = cells;
        }

        @Override
        public void lineTo(float x1, float y1, float x2, float y2, float value, int first, int second) {
            float width = x2 - x1;
            if (width <= 10 || width >= 15) return;
            // The cell hangs above the line: a line from (100, 200) to (112, 200) gives left 100,
            // top 188 and a 12 by 12 square.
            cells.put(new CellBounds(x1, y1 - width, width, width), new PathData.Builder());
        }
    }

    public static class CellBounds {
        public float left;
        public float top;
        public float width;
        public float height;

        public CellBounds(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Only left and top are printed; width and height are left out.
            return "[" + left + ", " + top + "]";
        }
    }
}
