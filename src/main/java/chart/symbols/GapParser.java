/*
 * Reads rows where symbol and floss code sit side by side, separated only by horizontal space.
 */
package chart.symbols;

import java.util.ArrayList;

public class GapParser extends SymbolParser {

    public GapParser(String marker, int textIndex, int startIndex) {
        super(marker, textIndex, startIndex, false);
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable results) {
        ArrayList<Cell> dmcStrings = new ArrayList<Cell>();
        float lastTextPos = row.xPositions.get(0);
        String symbol = row.texts.get(0);
        int startIndex = 0;
        // A gap over 15 units starts a new cell; glyphs at x 10, 12, 40, 45 form cells starting at
        // glyphs 0 and 2.
        for (int k = 1; k < row.texts.size(); k++) {
            if (row.xPositions.get(k) - lastTextPos > 15) {
                dmcStrings.add(new Cell(symbol, startIndex));
                symbol = "";
                startIndex = k;
            }
            lastTextPos = row.xPositions.get(k);
            symbol += row.texts.get(k);
        }
        dmcStrings.add(new Cell(symbol, startIndex));

        // Each adjacent pair is tried, so a cell can be its left neighbour's code and its right
        // neighbour's symbol; the font is that of the symbol's first glyph.
        for (int i = 1; i < dmcStrings.size(); i++) {
            final String dmc = this.extractFrom(dmcStrings.get(i).text, 0);
            if (dmc != null) {
                results.addStyledSymbol(dmcStrings.get(i - 1).text, row.fonts.get(dmcStrings.get(i - 1).startIndex), dmc, FlossBrand.DMC);
            }
        }
    }

    public static class Cell {
        public String text;
        public int startIndex;

        public Cell(String text, int startIndex) {
            this.text = text;
            this.startIndex = startIndex;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
