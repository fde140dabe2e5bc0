/*
 * Reads legend rows where the first text item is the symbol and adds the code taken from the rest
 * of the row as a DMC symbol. Rows ending in a "Colour Name"/"Color Name" heading classify as 3,
 * and a "This chart has been designed" row ends the table.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class DesignedChartParser extends RowParser {
    public DesignedChartParser() {
        super(true);
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        // The code is extracted from the row text starting at character offset 1; a null result
        // skips the row.
        String dmc = extractFrom(rowText, 1);
        if (dmc != null) {
            output.addStyledSymbol(row.texts.get(0), row.fonts.get(0), dmc, FlossBrand.DMC);
        }
    }

    @Override
    public int classify(String rowText) {
        if (rowText.endsWith("Colour Name") || rowText.endsWith("Color Name")) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return rowText.startsWith("This chart has been designed");
    }
}
