/*
 * Registers DMC symbols from rows that mention "DMC" and whose first text uses a font whose name
 * contains "StitchFiddle", taking that text as the symbol and the number from offset 4.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/** Format whose DMC symbols use the font "StitchFiddle" */
public class StitchFiddleParser extends RowParser {
	public StitchFiddleParser() {
		super(true);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		if (row_text.contains("DMC")) {
			if (row.fonts.get(0).contains("StitchFiddle")) {
				String symbol = extractFrom(row_text, 4);
				if (symbol != null && !symbol.isEmpty())
					symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), symbol, FlossBrand.DMC);
			}
		}
	}

	@Override
	public int classify(String row_text) {
		// Rows mentioning DMC get 2, all others 1; with no header text and no end marker, every
		// row is checked the same way.
		if (row_text.contains("DMC")) {
			return 2;
		}
		return 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return false;
	}
}
