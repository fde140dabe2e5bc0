/*
 * Registers DMC symbols from a "Legend:" table, pairing the first text and its font with the
 * number extracted from offset 4 of the row text. A row containing "Backstitch" is the end marker.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/** 'Legend:' Format */
public class LegendParser extends RowParser {
	public LegendParser() {
		super(false);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		String fiber_number = extractFrom(row_text, 4);
		if (fiber_number != null && !fiber_number.isEmpty()) {
			symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), fiber_number, FlossBrand.DMC);
		}
	}

	@Override
	public int classify(String row_text) {
		return row_text.contains("Legend:") ? 3 : 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return row_text.contains("Backstitch");
	}
}
