/*
 * Collects text rows for the enclosing CodeDmcImporter, keeping text only when its x lies
 * inclusively between that importer's minX and maxX; y is ignored.
 */
package renvevik;

import app.pdf.pages.PdfPage;
import chart.symbols.RowParser;
import syrinia.PatternDesigner;

public class BoundedPageBuilder extends RowParser.TextRowCollector {
	public final CodeDmcImporter outer;
	public BoundedPageBuilder(CodeDmcImporter codeDmcImporter, PdfPage pdfPage, PatternDesigner target) {
		codeDmcImporter.super(pdfPage, target);
		outer = codeDmcImporter;
	}

	@Override
	public boolean isValidPosition(float x, float y) {
		return x >= outer.minX && x <= outer.maxX;
	}
	
}
