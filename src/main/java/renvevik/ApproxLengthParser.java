package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class ApproxLengthParser extends RowParser {
	public ApproxLengthParser() {
		super(true);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// only rows with more than 4 texts that start near the left edge
		if (row.texts.size() > 4 && row.startX < 100/* Table x */) {
			// The first text is the symbol, and the number starts at offset 1 of the row text.
			String fiber_number = extractFrom(row_text, 1);
			if (fiber_number != null && !fiber_number.isEmpty()) {
				symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), fiber_number, FlossBrand.DMC);
			}
		}
	}

	@Override
	public int classify(String row_text) {
		// Only a row ending with "Approx Length Used" gets 3.
		return row_text.endsWith("Approx Length Used") ? 3 : 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return false;
	}
}
