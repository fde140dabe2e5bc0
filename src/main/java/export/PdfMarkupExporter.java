/*
 * Indexes a chart's markups by position, then turns grid cell ranges into PDF highlight
 * annotations that collect in annotations. createHighlight converts cell indices to page
 * coordinates through the grid's xs and ys edge arrays. It writes into the startCell and endCell
 * points passed to it, which addHighlight always takes from this instance. Those points are
 * therefore shared scratch state, and calls must not overlap.
 */
package export;

import android.graphics.PointF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.Markup;
import app.telrorio.export.Grid;

/**
 * Builds the highlight annotations of one PDF page: runs of finished stitches and single marked
 * cells, placed over the page's chart grid.
 */
public class PdfMarkupExporter {
    public final PDDocument document;
    public final Chart chart;
    /**
     * Collects every highlight built by addHighlight. Nothing here removes entries.
     */
    public final List<PDAnnotation> annotations = new ArrayList<>();
    /**
     * Keyed by each markup's position. When two markups share a position, the later one in the
     * list wins.
     */
    public final Map<Integer, Markup> markupsByPosition = new HashMap<>();
    public final PDColor borderColor = new PDColor(new float[]{1f, 0f, 0f}, PDDeviceRGB.INSTANCE);
    private final PDColor finishedColor = new PDColor(new float[]{0f, 1f, 0f}, PDDeviceRGB.INSTANCE);
    public final PointF startCell = new PointF();
    public final PointF endCell = new PointF();
    public final Date changedDate = new Date();

    public PdfMarkupExporter(PDDocument document, Chart chart, List<Markup> markups) {
        this.document = document;
        this.chart = chart;
        for (Markup markup : markups) {
            // An empty list leaves the map empty.
            markupsByPosition.put(markup.position, markup);
        }
    }

    /** Closes a run of finished stitches: columns startX up to column (exclusive) of row startY. */
    public void addHighlight(Grid grid, long date, int startX, int startY, int row, int column) {
        // column becomes endX and row becomes endY. The highlight therefore spans columns startX
        // to column - 1 of the rows from startY through row, and is coloured green.
        annotations.add(createHighlight(finishedColor, startCell, endCell, grid, column, row, startX, startY, date));
    }

    /**
     * A highlight over the cells startX..endX-1 of the rows startY..endY. Grid rows count from the
     * top, its ys from the bottom of the page.
     */
    public PDAnnotation createHighlight(PDColor color, PointF start, PointF end, Grid grid,
                                       int endX, int endY, int startX, int startY, long date) {
        // ys holds row edges from the bottom of the page, so its last index is the top edge of
        // grid row 0.
        int top = grid.ys.length - 1;
        // The top edge of row startY. With 11 ys (10 rows) and startY 0, this is ys[10].
        start.set(grid.xs[startX], grid.ys[top - startY]);
        // The right edge of column endX - 1, and the bottom edge of row endY. With 11 ys and endY
        // 0, this is ys[9]. An endY of ys.length - 1 or more gives a negative index and throws.
        end.set(grid.xs[endX], grid.ys[top - endY - 1]);
        PDAnnotationTextMarkup highlight = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT);
        // The lower-left corner is (start.x, end.y). Width and height come out positive because xs
        // grow to the right and ys grow upward.
        highlight.setRectangle(new PDRectangle(start.x, end.y, end.x - start.x, start.y - end.y));
        // The quad's corners are given in the order top-left, top-right, bottom-left,
        // bottom-right.
        highlight.setQuadPoints(new float[]{start.x, start.y, end.x, start.y, start.x, end.y, end.x, end.y});
        highlight.setColor(color);
        Calendar modified = Calendar.getInstance();
        // date is in epoch milliseconds and becomes the annotation's modified date.
        modified.setTimeInMillis(date);
        highlight.setModifiedDate(modified);
        return highlight;
    }
}
