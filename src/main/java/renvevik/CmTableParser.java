/*
 * Reads a table whose rows can each hold several entries, each a symbol text with its font, a name
 * and a length ending in "cm", and registers each entry as a DMC styled symbol. Rows ending in
 * "nummerLänge" are classified 3, others 1, and no row ends the table.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/** 'cm - table' */
public class CmTableParser extends RowParser {
	public CmTableParser() {
		super(false);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// find symbol, name, symbol_count
		String fiber_number = null, fiber_name = null, symbol_count = null, font = null;
		// A text less than 10 units right of the previous one extends the name, e.g. name at x 30
		// and next text at x 35 join; after that, texts build the count until it ends with "cm".
		for (int i = 0; i < row.texts.size(); i++) {
			if (fiber_number == null) {
				fiber_number = row.texts.get(i);
				font = row.fonts.get(i);
			} else if (fiber_name == null)
				fiber_name = row.texts.get(i);
			else if (symbol_count == null && row.xPositions.get(i) - row.xPositions.get(i - 1) < 10)
				fiber_name = fiber_name + row.texts.get(i);
			else if (symbol_count == null)
				symbol_count = row.texts.get(i);
			else
				symbol_count += row.texts.get(i);
			// done? finish
			if (symbol_count != null && symbol_count.endsWith("cm")) {
				// Clearing all four fields lets the next text start a new entry in the same row;
				// an entry that never reaches "cm" adds nothing.
				symbols.addStyledSymbol(fiber_number, font, fiber_name, FlossBrand.DMC);
				fiber_number = null;
				fiber_name = null;
				symbol_count = null;
				font = null;
			}
		}
	}

	@Override
	public int classify(String row_text) {
		return row_text.endsWith("nummerLänge") ? 3 : 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return false;
	}
}
