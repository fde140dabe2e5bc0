/*
 * Reads symbol rows after a "Symbol DMC Color" header and stops at "Finished Design Size", keeping
 * only text whose x is below 250. Each row's first text piece and font are recorded with the DMC
 * code read from character 2 onwards.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;

public class PdfDesignSizeParser extends RowParser {

    public PdfDesignSizeParser() {
        super(false);
    }

    @Override
    public void parse(PdfPage page, SymbolTable table) throws IOException {
        // The anonymous subclass overrides isValidPosition, which makes the collector drop
        // anything drawn at x 250 or beyond.
        TextRowCollector collector = new TextRowCollector(page, table.designer) {
            @Override
            public boolean isValidPosition(float x, float y) {
                // only get the left side of the page
                return x < 250;
            }
        };
        try {
            PdfParser.parse(page, collector);
            processRows(collector.rows, table);
        } catch (PdfParser.MockupPageException ignore) {
        }
    }

    @Override
    public boolean isEndMarker(String text) {
        return text.contains("Finished Design Size");
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        // Rows of fewer than 3 characters cannot hold a symbol, a separator and a code.
        if (rowString.length() < 3) { return; }

        String dmcStr = extractFrom(rowString, 2);
        if (dmcStr == null || dmcStr.isEmpty()) return;

        table.addStyledSymbol(row.texts.get(0), row.fonts.get(0), dmcStr, FlossBrand.DMC);
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("Symbol DMC Color")) {
            return 3;
        }
        return 1;
    }
}
