/*
 * Reads a DMC list in which only items right of x = 100 matter. handleRow splits those items into
 * columns by horizontal gaps and takes the code from the second column. The symbol is the first
 * item past x = 100. A "Back Stitch"/"Backstitch" row ends the list.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.util.ArrayList;
import java.util.List;

public class DmcListParser extends RowParser {
    public DmcListParser() {
        super(false, 10);
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        List<String> list = new ArrayList<>();
        int index;
        // Finds the first item with x greater than 100; if none exists, no columns are built and
        // the row adds nothing.
        for (index = 0; index < row.texts.size(); index++) {
            if (row.xPositions.get(index) > 100) {
                break;
            }
        }
        if (index < row.texts.size()) {
            float prev = row.xPositions.get(index);
            String text = row.texts.get(index);
            for (++index; index < row.texts.size(); index++) {
                // A new column starts when a non-blank item lies more than 20 right of the last
                // non-blank item. Empty, single-space, tab and NUL-led items never start a column
                // and never move prev, but are still appended to the current column's text.
                if (row.xPositions.get(index) - prev > 20 && !row.texts.get(index).isEmpty() && !row.texts.get(index).equals(" ")
                        && (row.texts.get(index).charAt(0) != '\0') && !row.texts.get(index).equals("\t")) {
                    list.add(text);
                    text = "";
                }
                if (!row.texts.get(index).isEmpty() && !row.texts.get(index).equals(" ") && (row.texts.get(index).charAt(0) != '\0') && !row.texts.get(index).equals("\t")) {
                    prev = row.xPositions.get(index);
                }
                text += row.texts.get(index);
            }
            list.add(text);
        }
        // At least two columns are needed. index was consumed by the column loop, so the first
        // item past x = 100 is found again here to serve as the symbol.
        if (list.size() >= 2) {
            for (index = 0; index < row.texts.size(); index++) {
                if (row.xPositions.get(index) > 100) {
                    break;
                }
            }
            String legendCode = extractFrom(list.get(1), 0);
            output.addStyledSymbol(row.texts.get(index), row.fonts.get(index),
                    legendCode, FlossBrand.DMC);
        }
    }

    @Override
    public int classify(String rowText) {
        if (rowText.contains("X\t DMC") || rowText.contains("X\tDMC") || rowText.contains("X DMC")) {
            return 3;
        }
        return 1;
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return rowText.equalsIgnoreCase("Back Stitch") || rowText.equalsIgnoreCase("Backstitch");
    }
}
