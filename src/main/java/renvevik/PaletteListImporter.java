/*
 * Reads a printed color list for a brand chosen from the detection text, with DMC as the default.
 * parse collects rows, then has GridLineScanner fill leftColors and rightColors, split at x 150
 * and keyed by a vertical position. processRows then feeds handleRow. A row whose second fragment
 * sits more than 20 right of its first is a font symbol. Any other row is matched within 5 units
 * to a drawn cell on its side and registered as an operator symbol. findCode reads the code after
 * the strandCount-th gap wider than 10.
 */
package renvevik;

import app.chart.extract.PathData;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import chart.symbols.FlossBrand;
import chart.symbols.GridLineScanner;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PaletteListImporter extends RowParser {
	/**
	 * Becomes 2 when classify sees the skein header and stays 2 for later pages on this instance.
	 */
	public int strandCount = 1;
	public FlossBrand palette = FlossBrand.DMC;
	public Map<Integer,PathData.Builder>leftColors,rightColors;
	
	@Override
	public void parse(PdfPage pdfPage,SymbolTable table) throws IOException {
		leftColors = new HashMap<>();
		rightColors = new HashMap<>();
		try {
			TextRowCollector rows = new TextRowCollector(pdfPage,table.designer);
			PdfParser.parse(pdfPage,rows);

			GridLineScanner.collectCellPaths(pdfPage,rows.rows,leftColors,150,rightColors,true,7,6,6);

			processRows(rows.rows,table);
		}catch (PdfParser.MockupPageException ignored) {}
	}
	
	public PaletteListImporter(String detectionText) {
		super(true);
		if (detectionText.contains("Anchor color list"))
			palette = FlossBrand.ANCHOR;
		else if (detectionText.contains("Madeira color list"))
			palette = FlossBrand.MADEIRA;
		else if (detectionText.contains("Sullivans color list"))
			palette = FlossBrand.SULLIVANS;
	}
	
	@Override
	public void handleRow(Row row,String text,SymbolTable table) {
		Map<Integer,PathData.Builder>colors;

		// Rows with fewer than three fragments are ignored.
		if (row.xPositions.size() > 2) {
			if (row.xPositions.get(1)-row.xPositions.get(0) > 20) {
				String number = findCode(row,text,1,strandCount);

				if (number != null)
					table.addStyledSymbol(row.texts.get(0),row.fonts.get(0),number,palette);
			}else {
				if (row.xPositions.get(0) < 150)
					colors = leftColors;
				else
					colors = rightColors;

				for (Integer color:colors.keySet()) {
					// The first key within 5 units of the baseline is used, then the loop stops,
					// even if no code is found.
					if (Math.abs(color-row.baseY) < 5) {
						String number = findCode(row,text,0,strandCount);

						if (number != null) {
							String path = colors.get(color).toPathString();

							if (path.endsWith("7.09,-7.09,S"))
								path = path.substring(0,path.lastIndexOf("r") - 1);

							// substring(25) removes exactly the 25-character prefix tested here.
							if (path.startsWith("r,0.00,0.00,7.09,-7.09,S,"))
								path = path.substring(25);

							table.addOperatorSymbol(path,number,palette);
						}
						break;
					}
				}
			}
		}
	}

	public final String findCode(Row row,String text,int offset,int strands) {
		String code = null;

		for (int i = 1,count = 0;i < text.length() - 1;i++) {
			// count rises only on gaps over 10, because && short-circuits. With strands 2 and wide
			// gaps at i 3 and 6, extractFrom gets 6 + offset. Assumes xPositions has an entry for
			// each index reached.
			if (row.xPositions.get(i + offset) - row.xPositions.get(i + offset-1) > 10 && ++count == strands) {
					code = extractFrom(text,i + offset);
				break;
			}
		}

		// Madeira uses leading 0s
		if (code != null && palette == FlossBrand.MADEIRA)
			while (code.startsWith("0"))
				code = code.substring(1);

		return code;
	}
	
	@Override
	public int classify(String text) {
		if (text.endsWith("ColorNumberColor code"))
			return 3;
		else if (text.endsWith("ColorSkeinStiColor code")) {
			strandCount = 2;
			return 3;
		}
		return 1;
	}
	
	@Override
	public boolean isEndMarker(String text) {
		return text.startsWith("Picture to pattern");
	}
	
}
