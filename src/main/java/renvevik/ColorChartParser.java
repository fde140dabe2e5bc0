package renvevik;

import app.chart.extract.BitmapSink;
import app.telrorio.android.zenmeza.chartpage.grid.ColorSpaceTest;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.OperatorProcessor;
import app.pdf.stream.TextState;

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
import java.util.HashMap;
import java.util.Map;

/** This format has thread images next to the brand and fiber number text */
public class ColorChartParser extends RowParser {
	public final BitmapSink sink;
	public PDResources resources;
	public ColorImageCollector collector;

	public ColorChartParser(BitmapSink sink) {
		super(false);
		this.sink = sink;
	}

	/** Parses the page, collecting the text rows and the positions of all images */
	@Override
	public void parse(PdfPage page, SymbolTable symbols) throws IOException {
		resources = page.getResources();
		// and parse
		try {
			// A MockupPageException from row or image collection is swallowed, so such a page adds
			// no symbols.
			TextRowCollector rowlocator = new TextRowCollector(page, symbols.designer);
			// The collector must be filled here, before processRows, because handleRow looks up
			// images in it.
			PdfParser.parse(page, rowlocator, collector = new ColorImageCollector());
			processRows(rowlocator.rows, symbols);// in base class
		} catch (PdfParser.MockupPageException e) {
		}
	}

	/** For a row perform symbol detection */
	@Override
	public void handleRow(Row row, String row_text, SymbolTable symbols) {
		// detect brand
		FlossBrand cbrand = FlossBrand.DMC;
		// Every branch assigns cbrand, so the DMC default never survives; a row naming no known
		// brand passes a null brand.
		if (row_text.contains("DMC"))
			cbrand = FlossBrand.DMC;
		else if (row_text.contains("ANC"))
			cbrand = FlossBrand.ANCHOR;
		else if (row_text.contains("MAD"))
			cbrand = FlossBrand.MADEIRA;
		else if (row_text.contains("PAT"))
			cbrand = FlossBrand.PATERNAYAN;
		else
			cbrand = null;
		// collect symbol image: first image line near the row, closest image in x
		float xpos = row.xPositions.get(0), ypos = row.baseY;
		ColorImage cimage = null;
		// Only one y key within 7 units of the baseline is searched. If several qualify, which one
		// comes first depends on HashMap order, which is not defined.
		for (int i : collector.images.keySet())// y
		if (Math.abs(i - ypos) < 7)
		{
			Map<Integer, ColorImage> xmap = collector.images.get(i);
			// The best distance is truncated to int, so a later image must beat the truncated
			// value. For example, after a match at 3.8 only a distance below 3 wins.
			int xpos_min = Integer.MAX_VALUE;
			for (Map.Entry<Integer, ColorImage> entry : xmap.entrySet())// x
			if (Math.abs(entry.getKey() - xpos) < xpos_min) {
				cimage = entry.getValue();
				xpos_min = (int) Math.abs(entry.getKey() - xpos);
			}
			// The search stops at the first matching image line, even if a nearer line follows.
			break;// min_x
		}

		String fiber_number = extractFrom(row_text, 0);
		// Rows with no image near them or no fiber number add nothing.
		if (cimage != null && fiber_number != null && !fiber_number.isEmpty()) {
			PDColorSpace cs = ColorSpaceTest.parseColorSpace(cimage.image.getCOSObject(), resources);
			symbols.addPdfImageSymbol(cimage.label, cimage.image, cs, fiber_number, cbrand, sink);
		}
	}

	@Override
	public int classify(String row_text) {
		// Only rows starting with "Color" get 3; all others get 1.
		return row_text.startsWith("Color") ? 3 : 1;
	}

	@Override
	public boolean isEndMarker(String row_text) {
		return false;
	}

	/**
	 * An image on the page and its associated label
	 */
	public static class ColorImage {
		public String label;
		public PDImageXObject image;

		public ColorImage(String l, PDImageXObject img) {
			label = l;
			image = img;
		}
	}

	/** Records all images on a page by position, together with their labels */
	public static class ColorImageCollector extends OperatorProcessor {
		/**
		 * Keyed by truncated y, then truncated x; each inner map is created on the first image at
		 * that y, so it is never empty.
		 */
		public Map<Integer, Map<Integer, ColorImage>> images = new HashMap<Integer, Map<Integer, ColorImage>>();

		@Override
		public void processOperator(Operator operator, Operands operands, TextState textState, PDResources resources) {
			// Only "Do" operators are handled, and any exception is dropped so that one bad
			// XObject does not stop collection for the page.
			if (operator.getName().equals("Do"))// Call XObject
			try {
				collectImage(resources, operands, textState);
			} catch (Exception ex) {
			}
		}

		/**
		 * Non-image XObjects are ignored. The label falls back to the resource name when the image
		 * dictionary has no Name entry.
		 */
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
					COSDictionary imgDict = image.getStream().getCOSObject();
					if (imgDict.getCOSName(COSName.NAME) != null)
						imglabel = imgDict.getCOSName(COSName.NAME).getName();// If name available, use Name
					// group by y, then by x
					if (!images.containsKey(((int) y)))
						images.put((int) y, new HashMap<Integer, ColorImage>());
					// When two images share the same truncated position, the first one drawn is
					// kept.
					if (!images.get((int) y).containsKey((int) x))
						images.get((int) y).put((int) x, new ColorImage(imglabel, image));
				} catch (Exception e) {
				}
			}
		}
	}// ColorImageCollector()
}
