/*
 * Derives page sizes per column and per row from a chart and its page list. Page numbers run row
 * by row across chart.pageWidth columns, so the first row of pages sets the column widths and the
 * first column sets the row heights. formatArray renders either array as comma-separated text.
 */
package layout;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import java.util.List;

/**
 * Stitch widths of the page columns and heights of the page rows, in page order; pages are
 * stored row by row. Unused entries stay 0.
 */
public class StitchLayout {
    public final int stitchWidth;
    public final int stitchHeight;
    public final int columnCount;
    public final int[] pageWidths;
    public final int[] pageHeights;

    public StitchLayout(Chart chart, List<ChartPage> pages) {
        this.stitchWidth = chart.stitchWidth;
        this.stitchHeight = chart.stitchHeight;
        this.columnCount = chart.pageWidth;
        this.pageWidths = new int[chart.pageWidth];
        this.pageHeights = new int[chart.pageHeight];
        for (ChartPage page : pages) {
            // With 3 columns, page 1 sets pageWidths[1], page 3 sets pageHeights[1], page 0 sets
            // both and page 7 (column 1, row 2) sets neither.
            int column = page.pageNumber % columnCount;
            int row = page.pageNumber / columnCount;
            if (row == 0) {
                pageWidths[column] = page.width;
            }
            if (column == 0) {
                pageHeights[row] = page.height;
            }
        }
    }

    public String formatArray(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(values[i]);
        }
        return text.toString();
    }
}
