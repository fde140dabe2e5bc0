/*
 * Reads a DMC legend with two entries per line under a header ending in "CodeColorStitches". Each
 * row is split into columns wherever the x gap exceeds 15. Columns 1 and 2 give the first symbol
 * and code, and columns 5 and 6 give the second.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.util.ArrayList;

public class CodeStitchImporter extends RowParser {
	public CodeStitchImporter() {
		super(false);
	}

	@Override
	public int classify(String text) {
		if (text.endsWith("CodeColorStitches"))
			return 3;

		return 1;
	}
	
	@Override
	public boolean isEndMarker(String text) {
		return false;
	}

	@Override
	public void handleRow(Row row,String text,SymbolTable table) {
		final FlossBrand palette = FlossBrand.DMC;
		ArrayList<String> texts = new ArrayList<>();
		ArrayList<String>fonts = new ArrayList<>();

		float lastX = (row.xPositions.size() > 0) ? row.xPositions.get(0):0;
		String entry = "";

		// Split text on horizontal gaps and record the font used for each column
		for (int i = 0;i < row.texts.size();i++) {
			// At i 0 the gap is 0, so fonts.get(i - 1) is never reached with -1.
			if (row.xPositions.get(i) - lastX > 15) {
				texts.add(entry);
				fonts.add(row.fonts.get(i - 1));
				entry = "";
			}

			entry += row.texts.get(i);
			lastX = row.xPositions.get(i);
		}

		// The final entry is not added after the loop, so a row with columns A, B, C, D yields
		// texts A, B, C, and the first pair is B with C.
		if (texts.size() >= 3)
			table.addStyledSymbol(texts.get(1),fonts.get(1),texts.get(2),palette);
		if (texts.size() >= 7)
			table.addStyledSymbol(texts.get(5),fonts.get(5),texts.get(6),palette);
	}

}
