package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/**
 * Chart key rows of a symbol followed by its DMC number, e.g. "X 310 Black".
 */
public class DmcChartParser extends RowParser {

    public DmcChartParser() {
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
        return parts.length >= 2 && parts[1].matches("\\d+|B5200|White|Ecru") ? 2 : 1;
    }
}
