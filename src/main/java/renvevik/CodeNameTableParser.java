/*
 * Registers DMC symbols from a table headed "Code - Name(DMC)", using the second text and font as
 * the symbol, prints every handled row, and stops at the informative-purposes disclaimer row.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

/** 'Code - Name(DMC)' */
public class CodeNameTableParser extends RowParser {
	public CodeNameTableParser() {
		super(false);
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// A null or empty number from offset 5 adds nothing.
		String fiber_number = extractFrom(row_text, 5);
		if (fiber_number != null && !fiber_number.isEmpty()) {
			symbols.addStyledSymbol(row.texts.get(1), row.fonts.get(1), fiber_number, FlossBrand.DMC);
		}
		System.out.println(row_text);
	}

	@Override
	public int classify(String row_text) {
		return row_text.contains("Code - Name(DMC)") ? 3 : 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return row_text.contains("This table is for informative purposes only");
	}
}
