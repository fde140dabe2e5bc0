/*
 * Reads a DMC legend from the right side of the page, x over 300, under the exact header "DMC Art.
 * 117 – 2 strands". A row containing "(" gives a symbol from its first fragment and a code from
 * extractFrom at 2. A row containing ")" is searched from fragment 2 for a lone ")". The fragment
 * after it is a second symbol, with its code taken at i + 3. Only the first such ")" is used.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;

public class DmcArtImporter extends RowParser {
	public DmcArtImporter() {
		super(false);
	}

	@Override
	public void parse(PdfPage pdfPage,SymbolTable table) throws IOException {
		TextRowCollector row = new TextRowCollector(pdfPage,table.designer) {
			@Override
			public boolean isValidPosition(float x,float y) {
				return x>300;
			}
		};

		try {
			PdfParser.parse(pdfPage, row);

			processRows(row.rows,table);
		}catch (PdfParser.MockupPageException ignored) {}
	}
	
	@Override
	public int classify(String text) {
		if (text.equals("DMC Art. 117 \u2013 2 strands"))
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

		if (text.contains("(")) {
			String symName = row.texts.get(0);
			String symFont = row.fonts.get(0);

			String code = extractFrom(text,2);
			if (code != null && !code.isEmpty())
				table.addStyledSymbol(symName,symFont,code,palette);
		}
		if (text.contains(")")) {
			// The i + 1 bound guarantees the fragment after ")" exists.
			for (int i=2;i+1<row.texts.size();i++) {
				if (row.texts.get(i).equals(")")) {
					String symName = row.texts.get(i + 1);
					String symFont = row.fonts.get(i + 1);

					String code = extractFrom(text,i + 3);
					if (code != null && !code.isEmpty())
						table.addStyledSymbol(symName,symFont,code,palette);
					break;
				}
			}
		}
	}

}
