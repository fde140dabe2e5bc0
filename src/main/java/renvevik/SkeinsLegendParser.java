/*
 * Reads rows after an "SK=Skeins" header in which several entries follow each other, each a
 * symbol, its code and a closing ")". The text index i is also used as a character offset into
 * rowString, so one text piece per character is assumed.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class SkeinsLegendParser extends RowParser {

    public SkeinsLegendParser() {
        super(false);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        for (int i = 0; i < row.texts.size(); i++) {
            String skeinsStr = extractFrom(rowString, i + 1);
            if (skeinsStr != null && !skeinsStr.isEmpty()) {
                table.addStyledSymbol(row.texts.get(i), row.fonts.get(i), skeinsStr, FlossBrand.DMC);
                // After a code is recorded, i jumps past the code, the inner loop then moves to
                // the ")" that closes the entry, and the outer loop's increment steps past it to
                // the next symbol.
                i += skeinsStr.length();
            }
            // skip to the closing bracket of this entry
            for (; i < row.texts.size(); i++) {
                if (row.texts.get(i).equals(")")) {
                    break;
                }
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("SK=Skeins")) {
            return 3;
        }
        return 1;
    }
}
