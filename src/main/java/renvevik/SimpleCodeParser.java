/*
 * Treats a row that splits on single spaces into exactly two pieces, such as "A 310", as a symbol
 * and a DMC code: classify returns 2 for such rows and 1 otherwise, and handleRow reads the code
 * from character 1 with the first text piece as the symbol. A row with a double space, like "A
 * 310", splits into three pieces and gets 1.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class SimpleCodeParser extends RowParser {

    public SimpleCodeParser() {
        super(false);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        String dmcStr = extractFrom(rowString, 1);
        if (dmcStr == null || dmcStr.isEmpty()) return;

        table.addStyledSymbol(row.texts.get(0), row.fonts.get(0), dmcStr, FlossBrand.DMC);
    }

    @Override
    public int classify(String rowString) {
        String[] parts = rowString.split(" ");
        return parts.length != 2 ? 1 : 2;
    }
}
