/*
 * Reads a DMC symbol legend whose rows are confined to a column band derived from the page's
 * vertical lines. parse must call computeBounds first: it collects lines through source, sorts
 * them by x, drops lines thinner than 0.5, then drops lines whose truncated x is less than 1 past
 * the one examined before. The second and fourth remaining lines give minX and maxX.
 * BoundedPageBuilder then keeps text inside that band, and processRows hands rows to handleRow.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.telrorio.export.GridLine;
import app.telrorio.export.LineCollector;
import app.telrorio.export.ParsedGrids;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CodeDmcImporter extends RowParser {
	public final ParsedGrids source;
	/**
	 * Set by computeBounds and read by BoundedPageBuilder, so they must be computed before rows
	 * are collected.
	 */
	public float minX,	maxX;

	/**
	 * Assumes source is a LineCollector; any other ParsedGrids fails the cast.
	 */
	public final void computeBounds(PdfPage pdfPage) throws PdfParser.MockupPageException, IOException {
		((LineCollector) source).collectLines(pdfPage);

		List<GridLine.VerticalLine> vertical = ((LineCollector) source).verticalLines;

		Collections.sort(vertical, GridLine.VerticalLine.BY_POSITION);

		// remove very thin line and lines very very close together to avoid
		// problems from hand drawn chart lines
		for (int i=0, size=vertical.size(); i<size; i++) {
			if (vertical.get(i).thickness < 0.5f) {
				vertical.remove(i);
				i--;
				size--;
			}
		}
		GridLine.VerticalLine last = null;
		for (int i=0, size=vertical.size(); i<size; i++) {
			GridLine.VerticalLine cur = vertical.get(i);
			// last moves to cur even when cur is removed. For x 100.2, 100.8, 101.5 the truncated
			// values are 100, 100, 101: the second line goes, and the third stays because 101 -
			// 100 is not below 1.
			if (last != null && (int)cur.start.x - (int)last.start.x < 1) {
				vertical.remove(i);
				i--;
				size--;
			}
			last = cur;
		}
		// With lines at 50, 120, 300 and 480, the band is 120 to 300. With fewer than four lines
		// the band admits every x.
		if (vertical.size() >= 4) {
			minX = vertical.get(1).start.x;
			maxX = vertical.get(3).start.x;
		}
		else {
		    minX = 0f;
			maxX = Integer.MAX_VALUE;
		}
	}

	@Override
	public void parse(PdfPage pdfPage,SymbolTable table) throws IOException {
		try {
			computeBounds(pdfPage);
			TextRowCollector rows = new BoundedPageBuilder(this,pdfPage,table.designer);
			PdfParser.parse(pdfPage,rows);

			processRows(rows.rows,table);
		}catch (PdfParser.MockupPageException ignored) {}
	}
	@Override
	public int classify(String text) {
		return text.contains("CODDMC") ? 3:1;
	}
	
	@Override
	public boolean isEndMarker(String text) {
		return false;
	}

	@Override
	public void handleRow(Row row,String text,SymbolTable table) {
		final FlossBrand palette = FlossBrand.DMC;
		// Assumes each row has at least one text fragment; the first is the symbol.
		String symName = row.texts.get(0);
		String symFont = row.fonts.get(0);

		String code = extractFrom(text,4);
		if (code != null && !code.isEmpty())
			table.addStyledSymbol(symName,symFont,code,palette);
		else if (text.endsWith("DWMhCite"))
			table.addStyledSymbol(symName,symFont,"White",palette);
	}
	
	public CodeDmcImporter(ParsedGrids source) {
		super(false);
		this.source = source;
	}
	

}
