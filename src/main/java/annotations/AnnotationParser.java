/*
 * Rebuilds grids and page settings from a saved-grids string. For each page entry it reads that
 * PDF page's display size from the reader and appends one Grid to grids. Bad numbers throw
 * NumberFormatException, which is not caught.
 */
package annotations;

import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfDocumentReader;
import app.pdf.pages.PdfPageImpl;
import app.telrorio.export.Grid;
import galtenia.ChartHost;
import syrinia.PageLayout;

import java.io.IOException;
import java.util.List;

/**
 * Reads the "SavedGrids" annotation that ChartPdfExporter.buildSavedGridsAnnotation writes:
 * orientation&lt;break&gt;page columns&lt;break&gt;, then per page
 * offX|offY|gridW|gridH|columns|rows|pdfPageNumber&lt;break&gt;.
 */
public class AnnotationParser {

    public static void parseSavedGrids(List<Grid> grids, ChartHost.PageInfo settings, String contents, PdfDocumentReader reader) throws IOException {
        // Null or empty contents leave grids and settings untouched.
        if (contents == null || contents.isEmpty()) {
            return;
        }
        // Trailing empty strings are dropped by split:
        // "1<break>3<break>10|20|300|400|30|40|2<break>" gives three parts, the last being one
        // page entry.
        String[] parts = contents.split("<break>");
        settings.layoutMode = PageLayout.Orientation.fromCode(Integer.parseInt(parts[0]));
        settings.pageColumns = Integer.parseInt(parts[1]);
        for (int i = 2; i < parts.length; i++) {
            // The bar is escaped because split takes a regular expression.
            String[] f = parts[i].split("\\|");
            int pdfPageNumber = Integer.parseInt(f[6]);
            // The same page number gives the display size here and is stored in the grid.
            PdfPageImpl page = (PdfPageImpl) reader.getPage(PageIndex.of(pdfPageNumber));
            grids.add(Grid.create(Float.parseFloat(f[0]), Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]),
                    Integer.parseInt(f[4]), Integer.parseInt(f[5]), page.getDisplayWidth(), page.getDisplayHeight(), pdfPageNumber));
        }
    }
}
