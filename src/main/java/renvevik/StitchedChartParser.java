/*
 * Reads stitched-chart legend rows whose symbol is the first non-blank of the first two items and
 * adds each with the code that follows it as a DMC symbol. A row starting "Stitched" ends the
 * table.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class StitchedChartParser extends RowParser {
    public StitchedChartParser() {
        super(true);
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        FlossBrand brand = FlossBrand.DMC;
        String dmc;
        // With a blank first item, the symbol is the second item and the code starts after both
        // items. For texts " ", "A", "310" the start is 1 + 1 = 2. A row holding only the blank
        // item adds nothing.
        if (row.texts.get(0).isEmpty() || row.texts.get(0).equals(" ")) {
            if (row.texts.size() > 1) {
                int start = row.texts.get(0).length();
                start += row.texts.get(1).length();
                dmc = extractFrom(rowText, start);
                if (dmc != null && !dmc.isEmpty()) {
                    output.addStyledSymbol(row.texts.get(1), row.fonts.get(1), dmc, brand);
                }
            }
        } else {
            // Otherwise the first item is the symbol and the code starts right after its text.
            int start = row.texts.get(0).length();
            dmc = extractFrom(rowText, start);
            if (dmc != null && !dmc.isEmpty()) {
                output.addStyledSymbol(row.texts.get(0), row.fonts.get(0), dmc, brand);
            }
        }
    }

    @Override
    public int classify(String rowText) {
        // These four header openings classify as 3; every other row classifies as 1.
        if (rowText.startsWith("ColSymNo") || rowText.startsWith("SymNo")
                || rowText.startsWith("Sym DMC Color") || rowText.startsWith(" SymbolColorCount")) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return rowText.startsWith("Stitched");
    }
}
