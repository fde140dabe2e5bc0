/*
 * Reads symbol rows of a colour legend that follows a "Color Description" header and records each
 * symbol with a DMC code in the symbol table. classify returns 3 for the header row and 1 for any
 * other row, and handleRow only acts on rows with more than four text pieces. The symbol glyph and
 * its font come from a fixed text piece, and a legend entry is added only when none exists yet for
 * that glyph and stripped style, so an earlier row is never overwritten by a later duplicate.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

public class ColorDescriptionParser2 extends RowParser {

    public ColorDescriptionParser2() {
        super(true);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        FlossBrand brand = FlossBrand.DMC;

        if (row.texts.size() > 4) {
            String dmcStr;
            String sideStr;
            // A row string starting with a space has the glyph in the second text piece and the
            // code one character further on, so both the piece index and the offset passed to
            // extractFrom shift by one (1 and 5 instead of 0 and 4).
            if (rowString.charAt(0) == ' ') {
                dmcStr = extractFrom(rowString, 5);
                if (dmcStr == null || dmcStr.isEmpty()) return;
                sideStr = row.texts.get(1);
                // A curly opening quote glyph is replaced by a straight double quote before the
                // lookup and the insert, so both use the same key.
                if (sideStr.equals("“")) { sideStr = "\""; }
                // The style key is the font with its suffix stripped by the table, and this
                // stripped form is used for both hasLegendSymbol and addLegendSymbol.
                String style = table.stripStyleSuffix(row.fonts.get(1));
                if (!table.hasLegendSymbol(sideStr, style)) {
                    SymbolInfo info = table.addLegendSymbol(sideStr, style);
                    info.setDmc(dmcStr, dmcStr, brand, false);
                }
            } else {
                dmcStr = extractFrom(rowString, 4);
                if (dmcStr == null || dmcStr.isEmpty()) return;
                sideStr = row.texts.get(0);
                if (sideStr.equals("“")) { sideStr = "\""; }
                String style = table.stripStyleSuffix(row.fonts.get(0));
                if (!table.hasLegendSymbol(sideStr, style)) {
                    SymbolInfo info = table.addLegendSymbol(sideStr, style);
                    info.setDmc(dmcStr, dmcStr, brand, false);
                }
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("Color Description")) {
            // Only the header row is classified as 3; every other row, including the symbol rows,
            // gets 1.
            return 3;
        }
        return 1;
    }
}
