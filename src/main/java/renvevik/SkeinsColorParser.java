/*
 * Reads rows after a "Skeins DMC Color" header and, for rows with more than four text pieces,
 * records the first piece as a legend symbol whose DMC code starts at character 4. A curly opening
 * quote becomes a straight double quote, the font is stripped of its suffix, and an existing entry
 * for the same symbol and style is left unchanged.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

public class SkeinsColorParser extends RowParser {

    public SkeinsColorParser() {
        super(true);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        // Rows with four text pieces or fewer are ignored.
        if (row.texts.size() > 4) {
            String dmcStr = extractFrom(rowString, 4);
            if (dmcStr == null || dmcStr.isEmpty()) return;
            String symbol = row.texts.get(0);
            if (symbol.equals("“")) { symbol = "\""; }
            String style = row.fonts.get(0);
            FlossBrand brand = FlossBrand.DMC;
            style = table.stripStyleSuffix(style);
            // Only a new symbol and style pair is added; a repeated row does not replace the
            // earlier code.
            if (!table.hasLegendSymbol(symbol, style)) {
                SymbolInfo info = table.addLegendSymbol(symbol, style);
                info.setDmc(dmcStr, dmcStr, brand, false);
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("Skeins DMC Color")) {
            return 3;
        }
        return 1;
    }
}
