/*
 * Reads a key in which each drawn square beside a row of text stands for a DMC code. parse clears
 * colorsByKey, then one pass collects text rows while RectLineHandler records qualifying squares
 * as keys. A second pass hands the same map to CellPathCollector. processRows then sends rows to
 * handleRow, which links a row to every non-empty square whose top is within 7 units of the row's
 * baseline. Mockup pages are skipped without error.
 */
package renvevik;

import app.chart.extract.PathData;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ContentProcessor;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CatNumberImporter extends RowParser {
	public Map<ColorTableParser.CellBounds, PathData.Builder> colorsByKey = new HashMap<>();
	@Override
	public void parse(PdfPage pdfPage,SymbolTable table) throws IOException {
		try {
			// A fresh map per page, so squares from an earlier page cannot match this page's rows.
			colorsByKey = new HashMap<>();

			TextRowCollector row = new TextRowCollector(pdfPage,table.designer);
			PdfParser.parse(pdfPage,row,new RectLineHandler(colorsByKey));
			PdfParser.parse(pdfPage,new ColorTableParser.CellPathCollector(colorsByKey));

			processRows(row.rows,table);
		}catch (PdfParser.MockupPageException ignored) {}
	}

	/**
	 * add rectangles as {@link ColorTableParser.CellBounds} to the given map
	 */
	public static class RectLineHandler extends ContentProcessor {
		public Map<ColorTableParser.CellBounds, PathData.Builder> entries;
		public RectLineHandler(Map<ColorTableParser.CellBounds, PathData.Builder> map) {entries = map;}
		@Override
		public void rectangle(float x,float y,float width,float height,float strokeMove,int capStyle,int joinStyle) {
			// Keeps squares right of x 150 whose width and height magnitudes are strictly between
			// 10 and 15, so a 12 by -12 box at x 200 passes and a 15-wide box does not.
			if (x > 150 && Math.abs(width) < 15 && Math.abs(width) > 10 && Math.abs(height) < 15 && Math.abs(height) > 10) {
				// A negative height is normalized: y 500 with height -12 is stored as y 488 with
				// height 12.
				if (height < 0)
					entries.put(new ColorTableParser.CellBounds(x,y + height,width,Math.abs(height)),new PathData.Builder(0.77f));
				else
					entries.put(new ColorTableParser.CellBounds(x,y,width,height),new PathData.Builder(0.77f));
			}
		}
	}

	public CatNumberImporter() {
		super(false);
	}
	
	@Override
	public int classify(String text) {
		if (text.contains("Cat No.") || text.contains("Cat. No."))
			return 3;
		return 1;
	}
	
	@Override
	public boolean isEndMarker(String text) {
		return false;
	}

	@Override
	public void handleRow(Row row,String text,SymbolTable table) {
		// Every matching square is used, so one row can register several symbols.
		for (ColorTableParser.CellBounds position:colorsByKey.keySet()) {
			if (Math.abs(row.baseY - position.top) < 7 && !colorsByKey.get(position).isEmpty()) {
				// Counts the leading x-positions left of 150, starting at 1. With positions 40, 90
				// and 160, column is 2.
				int column = 1;

				for (int i = 1;i<row.xPositions.size() && row.xPositions.get(i) < 150;i++) {
					column++;
				}

				String code = extractFrom(text, column);

				if (code != null) {
					table.getLegendSymbol(colorsByKey.get(position).toPathString(), "operator");

					table.addOperatorSymbol(colorsByKey.get(position).toPathString(), code, FlossBrand.DMC);
				}
			}
		}
	}

}
