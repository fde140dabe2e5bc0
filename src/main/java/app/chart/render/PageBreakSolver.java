/*
 * Holds two separate computations that share four Object fields, each cast to the type its path
 * needs. The Chart constructor builds tables at every multiple of 10 stitches: whether a page edge
 * falls there and which page column or row covers it. The field-and-polynomial constructor stores
 * a GF2mField and a PolynomialGF2mSmallM. computeLocators then fills rowBreaks with the rows
 * x^(2i) mod the polynomial, and invertMatrix inverts that matrix into columnBreaks;
 * computeLocators must run first because invertMatrix reads its rows.
 */
package app.chart.render;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;

import java.util.List;

public class PageBreakSolver {
    public Object rowPageIndex;
    public Object columnPageIndex;
    public Object rowBreaks;
    public Object columnBreaks;
    public PageBreakSolver(
            Chart chart,
            List pageEntries
    ) {
        super();
        int i = 10;
        // Each array has one slot per multiple of 10 up to the size; stitchWidth 25 gives 3 slots
        // for 0, 10 and 20, and slot 0 is never written because both walks start at 10.
        this.rowPageIndex = new int[(chart.stitchHeight / 10) + 1];
        this.columnPageIndex = new int[(chart.stitchWidth / 10) + 1];
        this.rowBreaks = new boolean[(chart.stitchHeight / 10) + 1];
        this.columnBreaks = new boolean[(chart.stitchWidth / 10) + 1];
        int i2 = 0;
        int i3 = 10;
        ChartPage chartPage = ((ChartPage) pageEntries.get(0));
        // Walks the first-row pages left to right and moves to the next entry, at most one per
        // step, once the position passes the current right edge. With page 0 at offset 0, width 20
        // and stitchWidth 25, position 10 maps to page 0 with no break, and 20 maps to page 0 with
        // a break because it equals the edge.
        while (i3 < chart.stitchWidth) {
            if (i3 > chartPage.stitchOffsetX + chartPage.width) {
                i2++;
                chartPage = ((ChartPage) pageEntries.get(i2));
            }
            ((boolean[]) this.columnBreaks)[i3 / 10] = i3 == chartPage.stitchOffsetX + chartPage.width;
            ((int[]) columnPageIndex)[i3 / 10] = i2;
            i3 += 10;
        }
        int i4 = 0;
        ChartPage chartPage2 = ((ChartPage) pageEntries.get(0));
        // Walks rows the same way but steps pageWidth entries at a time, since in row-major order
        // the first page of row r is at r * pageWidth.
        while (i < chart.stitchHeight) {
            Chart chart2 = chart;
            if (i > chartPage2.stitchOffsetY + chartPage2.height) {
                i4++;
                int i7 = chart2.pageWidth * i4;
                // When the next row's index is past the list, the current page is kept, and the
                // chart and page geometry go into a recorded Crashlytics report instead of a
                // throw.
                if (i7 < pageEntries.size()) {
                    chartPage2 = ((ChartPage) pageEntries.get(i7));
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKey("ViewingFileName", chart.originalPdfName);
                    FirebaseCrashlytics.getInstance().setCustomKey("ViewingChartName", chart.title);
                    FirebaseCrashlytics.getInstance().setCustomKey("ViewingDesigner", chart.designer);
                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    StringBuilder details = android.support.v4.media.SharedHelpers.builder("Chart: ")
                            .append(android.support.v4.media.SharedHelpers.builder("[").append(chart.stitchWidth).append("x")
                            .append(chart.stitchHeight).append(", ").append(chart.pageWidth).append("x")
                            .append(chart.pageHeight).append("]").toString()).append(" Pages: ");
                    StringBuilder pageDetails = new StringBuilder();
                    for (Object entry : pageEntries) {
                        ChartPage page = (ChartPage) entry;
                        pageDetails.append("[");
                        pageDetails.append(page.width);
                        pageDetails.append("x");
                        pageDetails.append(page.height);
                        pageDetails.append(", offsetX: ");
                        pageDetails.append(page.stitchOffsetX);
                        pageDetails.append(", offsetY: ");
                        pageDetails.append(page.stitchOffsetY);
                        pageDetails.append("]");
                    }
                    instance.setCustomKey("ViewingDetails", details.append(pageDetails.toString()).toString());
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Page Break Problem"));
                }
            }
            ((boolean[]) this.rowBreaks)[i / 10] = i == chartPage2.stitchOffsetY + chartPage2.height;
            ((int[]) rowPageIndex)[i / 10] = i4;
            i += 10;
        }
    }
    public PageBreakSolver(GF2mField af2, PolynomialGF2mSmallM polynomial) {
        rowPageIndex = af2;
        columnPageIndex = polynomial;
        computeLocators();
        invertMatrix();
    }
    /**
     * Gauss–Jordan elimination on copies of the rows in rowBreaks. Every swap, scaling and row
     * addition is repeated on columnBreaks, which starts with one PolynomialGF2mSmallM(field, i) per row.
     */
    public void invertMatrix() {
        // The matrix is square, with one row per degree of the stored polynomial; rows are copied
        // so rowBreaks keeps its values.
        PolynomialGF2mSmallM[] gfPolynomialArr = new PolynomialGF2mSmallM[((PolynomialGF2mSmallM) columnPageIndex).getDegree()];
        int length = gfPolynomialArr.length - 1;
        for (int i = length; i >= 0; i--) {
            gfPolynomialArr[i] = new PolynomialGF2mSmallM(((PolynomialGF2mSmallM[])rowBreaks)[i]);
        }
        columnBreaks = new PolynomialGF2mSmallM[gfPolynomialArr.length];
        for (int i = length; i >= 0; i--) {
            ((PolynomialGF2mSmallM[])columnBreaks)[i] = new PolynomialGF2mSmallM((GF2mField) rowPageIndex, i);
        }
        for (int i = 0; i < gfPolynomialArr.length; i++) {
            // A zero pivot is swapped with the first later row that has a nonzero entry in this
            // column, mirrored in columnBreaks; with no such row the matrix is singular and
            // ArithmeticException is thrown.
            if (gfPolynomialArr[i].getCoefficient(i) == 0) {
                boolean found = false;
                int i2 = i + 1;
                while (true) {
                    if (i2 >= gfPolynomialArr.length) {
                        break;
                    }
                    if (gfPolynomialArr[i2].getCoefficient(i) != 0) {
                        PolynomialGF2mSmallM gfPoly2 = gfPolynomialArr[i];
                        gfPolynomialArr[i] = gfPolynomialArr[i2];
                        gfPolynomialArr[i2] = gfPoly2;
                        PolynomialGF2mSmallM gfPoly3 = ((PolynomialGF2mSmallM[])columnBreaks)[i];
                        ((PolynomialGF2mSmallM[])columnBreaks)[i] = ((PolynomialGF2mSmallM[])columnBreaks)[i2];
                        ((PolynomialGF2mSmallM[])columnBreaks)[i2] =gfPoly3;
                        found = true;
                        break;
                    }
                    i2++;
                }
                if (!found) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            int d = gfPolynomialArr[i].getCoefficient(i);
            // Scales the pivot row by the field inverse of the pivot so its diagonal entry becomes
            // 1.
            int b = ((GF2mField) rowPageIndex).inverse(d);
            gfPolynomialArr[i].multThisWithElement(b);
            ((PolynomialGF2mSmallM[])columnBreaks)[i].multThisWithElement(b);
            int i3 = 0;
            while (i3 < gfPolynomialArr.length) {
                if (i3 != i) {
                    int d2 = gfPolynomialArr[i3].getCoefficient(i);
                    if (d2 != 0) {
                        // In characteristic 2 addition equals subtraction, so adding d2 times the
                        // pivot row clears coefficient i in row i3.
                        PolynomialGF2mSmallM gfPoly4 = gfPolynomialArr[i].multWithElement(d2);
                        PolynomialGF2mSmallM gfPoly5 = ((PolynomialGF2mSmallM[])columnBreaks)[i].multWithElement(d2);
                        gfPolynomialArr[i3].addToThis(gfPoly4);
                        ((PolynomialGF2mSmallM[])columnBreaks)[i3].addToThis(gfPoly5);
                    }
                }
                i3++;
            }
        }
    }
    public void computeLocators() {
        // size is the polynomial's degree; row i is the monomial x^(2i), built as a coefficient
        // array of length 2i + 1 ending in 1.
        int size = ((PolynomialGF2mSmallM) columnPageIndex).getDegree();
        this.rowBreaks = new PolynomialGF2mSmallM[size];
        int half = size >> 1;
        // For i below size / 2, 2i is below size, so x^(2i) needs no reduction; with size 4, rows
        // 0 and 1 are 1 and x^2.
        for (int i = 0; i < half; i++) {
            int[] criticalPoly = new int[(i << 1) + 1];
            criticalPoly[i << 1] = 1;
            ((PolynomialGF2mSmallM[])rowBreaks)[i] = new PolynomialGF2mSmallM((GF2mField) rowPageIndex, criticalPoly);
        }
        // From size / 2 on, each monomial is reduced modulo the polynomial; with size 4 these are
        // x^4 and x^6 mod it.
        for (int i2 = half; i2 < size; i2++) {
            int[] criticalPoly2 = new int[(i2 << 1) + 1];
            criticalPoly2[i2 << 1] = 1;
            PolynomialGF2mSmallM gfPoly2 = new PolynomialGF2mSmallM((GF2mField) rowPageIndex, criticalPoly2);
            ((PolynomialGF2mSmallM[])rowBreaks)[i2] = gfPoly2.mod((PolynomialGF2mSmallM) columnPageIndex);
        }
    }
}
