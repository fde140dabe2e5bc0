package renvevik;

import app.chart.extract.BitmapSink;
import app.telrorio.android.zenmeza.chartpage.grid.ColorSpaceTest;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.OperatorProcessor;
import app.pdf.stream.TextState;
import app.telrorio.export.GridLine;
import app.telrorio.export.ParsedGrids;
import app.telrorio.export.LineCollector;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Thread Sorter" format.
 * 
 * Rows name the brand (DMC, DS, ANC, MAD, PAT) either on their own or in front
 * of the fiber number; thread images are matched to rows by position. The
 * vertical lines of the page are used to limit parsing to the first column of
 * the table.
 */
public class ThreadSorterParser extends RowParser {
	public final BitmapSink sink;
	public PDResources resources;
	public ThreadImageCollector imageCollector;
	public float columnLimit;
	public final ParsedGrids lineSource;

	public ThreadSorterParser(ParsedGrids line_galley, BitmapSink sink) {
		super(false);
		this.lineSource = line_galley;
		this.sink = sink;
	}

	/** Parses the page, collecting the text rows and the positions of all images */
	@Override
	public void parse(PdfPage page, SymbolTable symbols) throws IOException {
		resources = page.getResources();
		// and parse
		try {
			// limit parsing to the first column of the table ---> find separate vertical lines
			sortAndMeasure(page);
			TextRowCollector rowlocator = new TextRowCollector(page, symbols.designer) {
				/** Only text left of the column limit is used */
				@Override
				public boolean isValidPosition(float x, float y) {
					// Text with negative x is always dropped. With columnLimit at
					// Integer.MAX_VALUE there is no right-hand limit.
					return x >= 0 && x <= columnLimit;
				}
			};
			// The image collector is assigned before processRows, since handleRow reads its
			// images.
			PdfParser.parse(page, rowlocator, imageCollector = new ThreadImageCollector());
			super.processRows(rowlocator.rows, symbols);// in base class
		} catch (PdfParser.MockupPageException e) {
		}
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// detect brand
		FlossBrand cbrand = FlossBrand.DMC;
		// a row holding only a brand starts a pending entry: the next row gives
		// symbol and font, the row after it the fiber number
		if (pendingBrand != null) {
			// An empty pendingColor means the symbol row has not been seen yet. It holds the font
			// of that row.
			if (pendingColor.isEmpty()) {
				pendingSymbol = row.texts.get(0);
				pendingColor = row.fonts.get(0);
			} else {
				// The whole text of the third row is used as the fiber number, and the pending
				// state is then cleared.
				symbols.addStyledSymbol(pendingSymbol, pendingColor, row_text, pendingBrand);
				pendingBrand = null;
				pendingColor = "";
			}
		} else if (row_text.equals("ANC"))
			pendingBrand = FlossBrand.ANCHOR;
		else if (row_text.equals("DMC") || row_text.equalsIgnoreCase("DS"))
			pendingBrand = FlossBrand.DMC;
		else if (row_text.equals("PAT"))
			pendingBrand = FlossBrand.PATERNAYAN;
		else if (row_text.equals("MAD"))
			pendingBrand = FlossBrand.MADEIRA;
		else if (row_text.length() > 3 && row_text.substring(1, 3).equals("DS")) {
			String fiber_number = extractFrom(row_text, 3);
			if (fiber_number != null && !fiber_number.isEmpty()) {
				symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), fiber_number, cbrand);
			}
		} else if (startsWithBrand(row_text, 1)) {
			String fiber_number = extractFrom(row_text, 4);
			if (fiber_number != null && !fiber_number.isEmpty()) {
				symbols.addStyledSymbol(row.texts.get(0), row.fonts.get(0), fiber_number, parseBrand(row_text, 1));
			}
		} else if (startsWithBrand(row_text, 0)) {
			// collect symbol image: first image line near the row, closest image in x
			FlossBrand brand = parseBrand(row_text, 0);
			float xpos = row.xPositions.get(0), ypos = row.baseY;
			ThreadImage cimage = null;
			for (int i : imageCollector.images.keySet())// y
			if (Math.abs(i - ypos) < 7)
			{
				Map<Integer, ThreadImage> xmap = imageCollector.images.get(i);
				int xpos_min = Integer.MAX_VALUE;
				for (Map.Entry<Integer, ThreadImage> entry : xmap.entrySet())// x
				if (Math.abs(entry.getKey() - xpos) < xpos_min) {
					cimage = entry.getValue();
					xpos_min = (int) Math.abs(entry.getKey() - xpos);
				}
				break;// min_x
			}

			String fiber_number = extractFrom(row_text, 3);
			if (cimage != null && fiber_number != null && !fiber_number.isEmpty()) {
				PDColorSpace cs = ColorSpaceTest.parseColorSpace(cimage.image.getCOSObject(), resources);
				symbols.addPdfImageSymbol(cimage.label, cimage.image, cs, fiber_number, brand,
						sink);
			}
		}
	}

	@Override
	public int classify(String row_text) {
		// Rows containing "Name" always get 3. "Number", "Number:" and "Nummer" get 3 only when a
		// column limit below 500 was found.
		return (!row_text.contains("Name") && !(columnLimit < 500 && row_text.trim().equals("Number"))
				&& !(columnLimit < 500 && row_text.trim().equals("Number:"))
				&& !(columnLimit < 500 && row_text.trim().equals("Nummer"))) ? 1 : 3;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		// A row containing "Thread Sorter" ends the table.
		return row_text.contains("Thread Sorter");
	}

	/** Sort lines and identify column limit */
	public final void sortAndMeasure(PdfPage page) throws PdfParser.MockupPageException, IOException {
		// sort Lines -
		((LineCollector) lineSource).collectLines(page);
		List<GridLine.VerticalLine> lines = ((LineCollector) lineSource).verticalLines;
		Collections.sort(lines, GridLine.VerticalLine.BY_POSITION);
		// remove overlapping lines
		int last_len = lines.size();
		GridLine.VerticalLine last_line = null;
		for (int i = 0; i < last_len; i++) {
			GridLine.VerticalLine line = lines.get(i);
			// A line is removed when it is less than one whole unit to the right of the previous
			// one after truncation. For example, 100.2 followed by 100.9 both truncate to 100, so
			// the second is removed.
			if (last_line != null
					&& (int) line.start.x - (int) last_line.start.x < 1) {
				lines.remove(i);
				i--;
				last_len--;
			}
			last_line = line;
		}
		// column limit detection
		if (lines.size() >= 3 && lines.size() < 10) {
			if (lines.get(2).start.x - lines.get(1).start.x < 50 && lines.size() >= 4)
				columnLimit = lines.get(3).start.x;
			else
				columnLimit = lines.get(2).start.x;// this is where data must end
		} else
			columnLimit = Integer.MAX_VALUE;
	}

	/**
	 * The pending state lives on the parser and is not reset by parse, so it carries across rows
	 * and calls.
	 */
	public FlossBrand pendingBrand = null;
	public String pendingSymbol = "", pendingColor = "";

	public final FlossBrand parseBrand(String brand_text, int offset) {
		// An offset beyond the text returns null. An offset equal to its length also ends in null,
		// since the empty rest matches no brand.
		if (brand_text.length() < offset)
			return null;
		brand_text = brand_text.substring(offset);
		FlossBrand cbrand = FlossBrand.DMC;
		if (brand_text.startsWith("DMC"))
			cbrand = FlossBrand.DMC;
		else if (brand_text.startsWith("ANC"))
			cbrand = FlossBrand.ANCHOR;
		else if (brand_text.startsWith("MAD"))
			cbrand = FlossBrand.MADEIRA;
		else if (brand_text.startsWith("PAT"))
			cbrand = FlossBrand.PATERNAYAN;
		else
			cbrand = null;
		return cbrand;
	}

	/**
	 * An offset beyond the text means no brand, so substring is never called out of range.
	 */
	public final boolean startsWithBrand(String brand_text, int offset) {
		if (brand_text.length() < offset)
			return false;
		brand_text = brand_text.substring(offset);
		return (brand_text.startsWith("DMC") || brand_text.startsWith("ANC") || brand_text.startsWith("MAD")
				|| brand_text.startsWith("PAT"));
	}

	/**
	 * An image on the page and its associated label
	 */
	public static class ThreadImage {
		public String label;
		public PDImageXObject image;

		public ThreadImage(String l, PDImageXObject img) {
			label = l;
			image = img;
		}
	}

	/** Records all images on a page by position, together with their labels */
	public static class ThreadImageCollector extends OperatorProcessor {
		public Map<Integer, Map<Integer, ThreadImage>> images = new HashMap<Integer, Map<Integer, ThreadImage>>();

		@Override
		public void processOperator(Operator operator, Operands operands, TextState textState, PDResources resources) {
			if (operator.getName().equals("Do"))// Call XObject
			try {
				collectImage(resources, operands, textState);
			} catch (Exception ex) {
			}
		}

		public final void collectImage(PDResources resources, Operands operands, TextState textState) throws IOException {
			// Parameters to draw image
			COSName objectName = operands.getName(-1);
			PDXObject obj = resources.getXObject(objectName);
			if (obj instanceof PDImageXObject) {
				PDImageXObject image = (PDImageXObject) obj;
				// the label defaults to the XObject name
				String imglabel = objectName.getName();
				// image coordinates
				float x = textState.transformPointX(0, 0);
				float y = textState.transformPointY(0, 0);
				try {
					final COSDictionary imgDict = image.getStream().getCOSObject();
					if (imgDict.getCOSName(COSName.NAME) != null)
						imglabel = imgDict.getCOSName(COSName.NAME).getName();// If name available, use Name
					// group by y, then by x
					if (!images.containsKey(((int) y)))
						images.put((int) y, new HashMap<Integer, ThreadImage>());
					// When two images share the same truncated position, the first one drawn is
					// kept.
					if (!images.get((int) y).containsKey((int) x))
						images.get((int) y).put((int) x, new ThreadImage(imglabel, image));
				} catch (Exception e) {
				}
			}
		}
	}// ThreadImageCollector()
}
