/*
 * Reads legend rows in which the second text item is the symbol and the floss code starts at the
 * third item, and adds each row as a styled DMC symbol.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class ColorDescriptionParser extends RowParser {
    public ColorDescriptionParser() {
        super(false);
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        String symbol = row.texts.get(1);
        String font = row.fonts.get(1);
        StringBuilder builder = new StringBuilder().append(row.texts.get(2));
        // Items from index 2 are joined until one sits more than 10 right of its predecessor. For
        // example, items 2, 3 and 4 at x 60, 66 and 80 join items 2 and 3, and stop at item 4
        // because its gap is 14.
        for (int i = 3; i < row.texts.size() && !(row.xPositions.get(i) - row.xPositions.get(i - 1) > 10); i++) {
            builder.append(row.texts.get(i));
        }
        String dmc = builder.toString();
        // extractFrom runs on the joined string from offset 0; a null or empty result adds
        // nothing.
        dmc = extractFrom(dmc, 0);
        if (dmc != null && !dmc.isEmpty()) {
            FlossBrand brand = FlossBrand.DMC;
            output.addStyledSymbol(symbol, font, dmc, brand);
        }
    }

    @Override
    public int classify(String rowText) {
        if (rowText.contains("SymbolColorCountColor Description"))
            return 3;
        else
            return 1;
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return false;
    }
}
