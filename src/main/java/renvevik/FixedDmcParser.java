package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/** Rows holding a symbol followed by its DMC number */
public class FixedDmcParser extends RowParser {
	public FixedDmcParser() {
		super(false);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// The first text and its font form the symbol, and the number starts at offset 1 of the
		// row text.
		String fiber_number = extractFrom(row_text, 1);
		if (fiber_number != null && !fiber_number.isEmpty()) {
			symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), fiber_number, FlossBrand.DMC);
		}
	}

	@Override
	public int classify(String row_text) {
		// Every row is classified as 2.
		return 2;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return false;
	}
}
