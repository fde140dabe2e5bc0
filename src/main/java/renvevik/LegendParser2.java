/*
 * Reads a "Legend:" block up to a "Backstitch" or "Supplies Needed" row and records codes for text
 * symbols and for drawn symbols. parse collects text rows, lets GridLineScanner fill two maps of
 * cell paths keyed by an integer position (one map with 150 as an argument, one without), and then
 * passes the rows to handleRow. handleRow ignores rows without "["; rows not starting with "["
 * hold text symbols each followed by a bracket, and rows starting with "[" are matched by baseline
 * against the keys of one of the two maps.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.chart.extract.PathData;
import chart.symbols.FlossBrand;
import chart.symbols.GridLineScanner;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static java.lang.Math.abs;

public class LegendParser2 extends RowParser {

    /**
     * Both maps are created again on each parse call and read by handleRow, so handleRow depends
     * on parse having run for the same page.
     */
    public Map<Integer, PathData.Builder> smallChartCells;
    public Map<Integer, PathData.Builder> largeChartCells;

    public LegendParser2() {
        super(false);
    }

    @Override
    public boolean isEndMarker(String text) {
        return text.contains("Backstitch") || text.contains("Supplies Needed");
    }

    @Override
    public void parse(PdfPage page, SymbolTable table) throws IOException {
        smallChartCells = new HashMap<>();
        largeChartCells = new HashMap<>();
        try {
            RowParser.TextRowCollector collector = new RowParser.TextRowCollector(page, table.designer);
            PdfParser.parse(page, collector);
            GridLineScanner.collectCellPathsDefault(page, collector.rows, smallChartCells, 150, largeChartCells, true, 6, 6);
            processRows(collector.rows, table);
        } catch (PdfParser.MockupPageException ignore) {
        }
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        FlossBrand brand = FlossBrand.DMC;

        // first check that this is a legend line
        if (!rowString.contains("[")) return;

        if (!rowString.startsWith("[")) {
            // search for multi info line

            for (int offset = 0; offset < rowString.length(); ) {
                // The loop only ends through one of the returns, which happen when no further "["
                // is found.
                int rectStart = rowString.indexOf("[", offset);
                if (rectStart == -1  || rectStart == 0) return;

                // The code starts 6 characters after the bracket, or 7 when "DMC-" appears
                // anywhere in the row, so a bracket at index 2 gives offset 8 or 9. The symbol is
                // the text piece just before the bracket, which assumes one piece per character.
                String dmcStr = extractFrom(rowString, rectStart + 6 + (rowString.contains("DMC-") ? 1 : 0));
                if (dmcStr != null && !dmcStr.isEmpty()) {
                    table.addStyledSymbol(row.texts.get(rectStart - 1), row.fonts.get(rectStart - 1), dmcStr, brand);
                }
                // Moving the offset to where the code starts makes the next indexOf find the
                // following bracket in the row.
                offset = rectStart + 6 + (rowString.contains("DMC-") ? 1 : 0);
            }
            return;
        }

        // go through the potential symbol locations

        // determine which page type
        Map<Integer, PathData.Builder> cells;
        // The x position of the row's first piece picks the map: below 150 means the small-chart
        // cells.
        if (row.xPositions.get(0) < 150) {
            cells = smallChartCells;
        } else {
            cells = largeChartCells;
        }

        // Every key within 5 units of the baseline matches, and each reads the code from offset 6,
        // so several close cells all get the same code.
        for (int avg : cells.keySet()) {
            boolean closeEnough = abs(avg - row.baseY) < 5;
            if (closeEnough) {
                String dmcStr = extractFrom(rowString, 6);
                if (dmcStr == null || dmcStr.isEmpty()) continue;
                table.addOperatorSymbol(cells.get(avg).toPathString(), dmcStr, brand);
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("Legend:")) {
            return 3;
        }
        return 1;
    }
}
