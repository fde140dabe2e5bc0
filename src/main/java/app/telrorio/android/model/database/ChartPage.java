/*
 * Stores one page of a chart as an ObjectBox entity. It keeps the page's position in the stitch
 * grid, its size, its placement on a PDF page, and one byte per stitch. contains and overlaps test
 * positions and rectangles against the page's stitch area, and getStitch reads a single cell of
 * that area. equals and hashCode identify a page by its id together with its chartId. prettyPrint
 * and toString give short text summaries for logging.
 */
package app.telrorio.android.model.database;

import android.support.v4.media.SharedHelpers;

import sellafen.ConverterUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import java.util.List;

import geometry.GridPosition;

@Entity
public class ChartPage {
    public static final int NO_STITCH = 0;
    @Id
    public long id;
    public long chartId;
    public int stitchOffsetX;
    public int stitchOffsetY;
    public int pageOffsetX;
    public int pageOffsetY;
    public int pageNumber;
    public int width;
    public int height;
    /**
     * Cells are stored row by row, width bytes per row, starting at (stitchOffsetX,
     * stitchOffsetY). Each byte is read back as an unsigned value from 0 to 255.
     */
    public byte[] stitches;
    public float pdfGridOffsetX;
    public float pdfGridOffsetY;
    public float pdfGridWidth;
    public float pdfGridHeight;
    public int pdfPageNumber;

    @Internal
    public ChartPage() {
    }

    /**
     * The int array is copied element by element into a new byte array, so later changes to the
     * caller's array do not reach this page.
     */
    public ChartPage(long chartId2, int stitchOffsetX2, int stitchOffsetY2, int pageOffsetX2, int pageOffsetY2, int pageNumber2, int width2, int height2, int[] stitches2, float pdfGridOffsetX2, float pdfGridOffsetY2, float pdfGridWidth2, float pdfGridHeight2, int pdfPageNumber2) {
        this.chartId = chartId2;
        this.stitchOffsetX = stitchOffsetX2;
        this.stitchOffsetY = stitchOffsetY2;
        this.pageOffsetX = pageOffsetX2;
        this.pageOffsetY = pageOffsetY2;
        this.pageNumber = pageNumber2;
        this.width = width2;
        this.height = height2;
        this.stitches = new byte[stitches2.length];
        this.pdfGridOffsetX = pdfGridOffsetX2;
        this.pdfGridOffsetY = pdfGridOffsetY2;
        this.pdfGridWidth = pdfGridWidth2;
        this.pdfGridHeight = pdfGridHeight2;
        this.pdfPageNumber = pdfPageNumber2;
        for (int i = 0; i < stitches2.length; i++) {
            // The cast keeps only the low eight bits. Values from 0 to 255 round-trip through
            // getStitch, but 300 would be stored and read back as 44.
            this.stitches[i] = (byte) stitches2[i];
        }
    }

    /**
     * This constructor keeps a reference to the given byte array instead of copying it.
     */
    @Internal
    public ChartPage(long id2, long chartId2, int stitchOffsetX2, int stitchOffsetY2, int pageOffsetX2, int pageOffsetY2, int pageNumber2, int width2, int height2, byte[] stitches2, float pdfGridOffsetX2, float pdfGridOffsetY2, float pdfGridWidth2, float pdfGridHeight2, int pdfPageNumber2) {
        this.id = id2;
        this.chartId = chartId2;
        this.stitchOffsetX = stitchOffsetX2;
        this.stitchOffsetY = stitchOffsetY2;
        this.pageOffsetX = pageOffsetX2;
        this.pageOffsetY = pageOffsetY2;
        this.pageNumber = pageNumber2;
        this.width = width2;
        this.height = height2;
        this.stitches = stitches2;
        this.pdfGridOffsetX = pdfGridOffsetX2;
        this.pdfGridOffsetY = pdfGridOffsetY2;
        this.pdfGridWidth = pdfGridWidth2;
        this.pdfGridHeight = pdfGridHeight2;
        this.pdfPageNumber = pdfPageNumber2;
    }

    /**
     * Entries are joined without any separator, for example "[5x4, ...][5x4, ...]". An empty list
     * gives "".
     */
    public static String prettyPrint(List<ChartPage> pages) {
        StringBuilder sb = new StringBuilder();
        for (ChartPage page : pages) {
            sb.append("[");
            sb.append(page.width);
            sb.append("x");
            sb.append(page.height);
            sb.append(", stitchOffsetX: ");
            sb.append(page.stitchOffsetX);
            sb.append(", stitchOffsetY: ");
            sb.append(page.stitchOffsetY);
            sb.append(", pageOffsetX: ");
            sb.append(page.pageOffsetX);
            sb.append(", pageOffsetY: ");
            sb.append(page.pageOffsetY);
            sb.append(", number: ");
            sb.append(page.pageNumber);
            sb.append(", PDF number: ");
            sb.append(page.pdfPageNumber);
            sb.append("]");
        }
        return sb.toString();
    }

    public static int unsignedToBytes(byte b) {
        // Masking with 255 undoes sign extension: a byte holding -56 becomes 200.
        return b & 255;
    }

    public boolean contains(GridPosition gridPosition) {
        int i = gridPosition.x;
        int i2 = this.stitchOffsetX;
        // The ranges are half-open. With stitchOffsetX 10 and width 5, x = 14 is inside but x = 15
        // is not.
        if (i >= i2 && i < i2 + this.width) {
            int i3 = gridPosition.y;
            int i4 = this.stitchOffsetY;
            return i3 >= i4 && i3 < i4 + this.height;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChartPage)) {
            return false;
        }
        ChartPage page = (ChartPage) other;
        // Only id and chartId are compared, so two unsaved pages (id 0) of the same chart are
        // equal even when their contents differ.
        if (page.id != this.id || page.chartId != this.chartId) {
            return false;
        }
        return true;
    }

    public int getStitch(GridPosition gridPosition) {
        int i = gridPosition.x;
        int i2 = this.stitchOffsetX;
        // The position must lie inside the page, which contains can check; otherwise the index
        // hits the wrong cell or leaves the array. With offsets (10, 20), width 5 and position
        // (12, 23), the index is (23-20)*5 + (12-10) = 17.
        return unsignedToBytes(this.stitches[((gridPosition.y - this.stitchOffsetY) * this.width) + (i - i2)]);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal pages always share a hash. The sum is
        // cast to int, so high bits are dropped.
        return (int) (this.id + this.chartId);
    }

    /**
     * i and i2 are the rectangle's start and i3 and i4 its extents. The comparisons are inclusive,
     * so rectangles that only touch count as overlapping: i = 0 and i3 = 10 against stitchOffsetX
     * 10 passes, because 10 >= 10.
     */
    public boolean overlaps(int i, int i2, int i3, int i4) {
        int i5 = i + i3;
        int i6 = this.stitchOffsetX;
        if (i5 >= i6 && i <= i6 + this.width) {
            int i7 = i2 + i4;
            int i8 = this.stitchOffsetY;
            return i7 >= i8 && i2 <= i8 + this.height;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder s = SharedHelpers.builder("[");
        s.append(this.width);
        s.append("x");
        s.append(this.height);
        s.append(", nr: ");
        return ConverterUtils.appendIntAndString(s, this.pageNumber, "]");
    }
}
