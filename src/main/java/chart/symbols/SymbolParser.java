/*
 * Handles rows that follow a row containing marker: the glyph at textIndex is the symbol and the
 * floss code is read from the row string starting at startIndex.
 */
package chart.symbols;

public class SymbolParser extends RowParser {

    public final String marker;
    public final int textIndex;
    public final int startIndex;

    public SymbolParser(String marker, int textIndex, int startIndex) {
        super(false);
        this.marker = marker;
        this.textIndex = textIndex;
        this.startIndex = startIndex;
    }

    public SymbolParser(String marker, int textIndex, int startIndex, boolean strict) {
        super(strict);
        this.marker = marker;
        this.textIndex = textIndex;
        this.startIndex = startIndex;
    }


    @Override
    public void handleRow(Row row, String rowString, SymbolTable results) {
        String dmc = this.extractFrom(rowString, startIndex);
        if (dmc != null) {
            results.addStyledSymbol(row.texts.get(textIndex), row.fonts.get(textIndex), dmc, FlossBrand.DMC);
        }
    }

    @Override
    public int classify(String text) {


        // 3 makes a marker row open the section without being handled, and 1 leaves inRow
        // unchanged; since isEndMarker always returns false, every later row is handled.
        return (text.contains(marker) ? 3 : 1);
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

}
