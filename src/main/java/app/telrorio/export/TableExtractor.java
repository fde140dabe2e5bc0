/*
 * Turns one PDF page into a Grid of column and row positions, using the page's painted ruling
 * lines. Some designer hints first short-circuit alphabet pages to an empty grid from page text
 * alone. Otherwise LineCollector gathers the lines and GridBuilder builds a grid after snapping,
 * first with the tolerance the hint selects and, if that yields fewer than three lines in either
 * direction, again with 1.4. If that still gives nothing, a third pass filters the raw lines by
 * their most common lengths and extents, aligns them and builds the grid directly, then chooses
 * between the results.
 */
package app.telrorio.export;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;

import syrinia.PatternDesigner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TableExtractor {
    /**
     * The parsed argument must really be a LineCollector and pdfPage a PdfPageImpl, since both are
     * cast without checks; every uneven grid gets one regularize attempt and is cleared if still
     * uneven.
     */
    public static Grid extractTable(PdfPage pdfPage, ParsedGrids parsed, PatternDesigner hint) throws PdfParser.MockupPageException, IOException {
        // Detect some special cases.
        if (hint == PatternDesigner.LONG_DOG_SAMPLERS) {
            PdfPageImpl page = (PdfPageImpl) pdfPage;
            String alphabetDetect = "ALPHABET & NUMERALS";
            String pageText = page.extractText();
            if (pageText.contains(alphabetDetect) || pageText.contains("Alphabet")) {
                return Grid.createEmpty(page.index.index, page.getDisplayWidth(), page.getDisplayHeight());
            }
        }
        if (hint == PatternDesigner.HEARTSTRING_SAMPLERY) {
            PdfPageImpl page = (PdfPageImpl) pdfPage;
            String alphabetDetect = "Alphabet";
            String pageText = page.extractText();
            if (pageText.contains(alphabetDetect)) {
                return Grid.createEmpty(page.index.index, page.getDisplayWidth(), page.getDisplayHeight());
            }
        }
        if (hint == PatternDesigner.TEMPTING_TANGLES_DESIGNS) {
            PdfPageImpl page = (PdfPageImpl) pdfPage;
            String alphabetDetect = "alphabet";
            String pageText = page.extractText();
            if (pageText.contains(alphabetDetect)) {
                return Grid.createEmpty(page.index.index, page.getDisplayWidth(), page.getDisplayHeight());
            }
        }
        if (hint == PatternDesigner.KOOLER_DESIGN) {
            PdfPageImpl page = (PdfPageImpl) pdfPage;
            String alphabetDetect = "Alphabet";
            String pageText = page.extractText();
            if (pageText.contains(alphabetDetect)) {
                return Grid.createEmpty(page.index.index, page.getDisplayWidth(), page.getDisplayHeight());
            }
        }
        LineCollector lineCollector = (LineCollector) parsed;
        lineCollector.collectLines(pdfPage);

        PdfPageImpl page = (PdfPageImpl) pdfPage;

        // try first with a conservative snapping
        List<GridLine.HorizontalLine> h = new LinkedList<>(lineCollector.horizontalLines);
        List<GridLine.VerticalLine> v = new LinkedList<>(lineCollector.verticalLines);
        // Each pass snaps fresh copies of the collected lists, so passes start from the same
        // lines; only this hint uses the 0.95 tolerance here.
        if (hint == PatternDesigner.LONG_DOG_SAMPLERS) {
            GridBuilder.snapLines(h, v, 0.95f);
        } else {
            GridBuilder.snapLines(h, v, Float.MAX_VALUE);
        }
        Grid firstGrid = GridBuilder.build(h, v, page.getDisplayWidth(), page.getDisplayHeight(), page.index.index, hint);
        if (firstGrid.isUneven()) {
            firstGrid.regularize();
            if (firstGrid.isUneven()) {
                // hmm, cannot help it, puke here
                firstGrid.clear();
            }
        }

        // Pass 2 ------------------------------
        // now try if maybe we were too conservative and things also work with a
        // somewhat more "progressive" line snapping
        if (firstGrid.isEmpty() || firstGrid.getXCount() < 3 || firstGrid.getYCount() < 3) {
            h = new LinkedList<>(lineCollector.horizontalLines);
            v = new LinkedList<>(lineCollector.verticalLines);
            GridBuilder.snapLines(h, v, 1.4f);
            Grid secondGrid = GridBuilder.build(h, v, page.getDisplayWidth(), page.getDisplayHeight(), page.index.index, hint);
            if (secondGrid.isUneven()) {
                secondGrid.regularize();
                if (secondGrid.isUneven()) {
                    // hmm, cannot help it, puke here
                    secondGrid.clear();
                }
            }
            // The second pass result replaces the first unconditionally, even when it is emptier.
            firstGrid = secondGrid;
        }

        // Handle special cases ------------
        if (hint == PatternDesigner.ORENCO_ORIGINALS || hint == PatternDesigner.WIDE_CHART_DESIGNS) {
            // Wide-chart hints reject pages with more than 80 x positions, returning an emptied
            // grid.
            if (firstGrid.getXCount() > 80) {
                // dismiss these pages completely
                firstGrid.clear();
                return firstGrid;
            }
        }
        if (hint == PatternDesigner.TEMPTING_TANGLES_DESIGNS) {
            // For this hint a grid of at most 4 by 4 lines is treated as no chart.
            if (firstGrid.getXCount() <= 4 && firstGrid.getYCount() <= 4) {
                firstGrid.clear();
                return firstGrid;
            }
        }

        if (!firstGrid.isEmpty())
            return firstGrid;

        // Pass 3 --------------------------------
        // the first grid was empty, try again from the collected lines
        List<GridLine.HorizontalLine> tmpList = lineCollector.horizontalLines;
        // These alias the collector's own lists, so prepare and the in-place sorts below reorder
        // the collector's lists too; groupRuns then returns separate lists.
        List<GridLine.VerticalLine> tmpList2 = lineCollector.verticalLines;
        int sizeGrid = page.getDisplayWidth();
        int displayH = page.getDisplayHeight();
        int pageNumber = page.index.index;

        if (hint == PatternDesigner.LONG_DOG_SAMPLERS) {
            ImportOptions.prepare(tmpList);
            ImportOptions.prepare(tmpList2);
        }

        Collections.sort(tmpList, ImportOptions.BY_X);
        Collections.sort(tmpList2, ImportOptions.BY_Y);
        tmpList = ImportOptions.groupRuns(tmpList, true);
        tmpList2 = ImportOptions.groupRuns(tmpList2, false);
        // Runs are grouped and merged with a distance of 20 before statistics are taken.
        ImportOptions.merge(tmpList, 20);
        ImportOptions.merge(tmpList2, 20);

        // now find most important lengths
        ImportOptions.Accumulator lengthAccumulator = new ImportOptions.Accumulator();
        // Each Accumulator's peak is used as the dominant value; for horizontals they gather
        // length and start and end x.
        ImportOptions.Accumulator x0Accumulator = new ImportOptions.Accumulator();
        ImportOptions.Accumulator x1Accumulator = new ImportOptions.Accumulator();
        for (GridLine h2 : tmpList) {
            lengthAccumulator.add((int) h2.length());
            x0Accumulator.add((int) h2.start.x);
            x1Accumulator.add((int) h2.end.x);
        }
        int hLengthPeak = lengthAccumulator.peak;
        int hX0Peak = x0Accumulator.peak;
        int hX1Peak = x1Accumulator.peak;
        lengthAccumulator.reset();
        x0Accumulator.reset();
        x1Accumulator.reset();

        // The same accumulators are reset and reused for verticals, this time over length and
        // start and end y.
        for (GridLine v2 : tmpList2) {
            lengthAccumulator.add((int) v2.length());
            x0Accumulator.add((int) v2.start.y);
            x1Accumulator.add((int) v2.end.y);
        }
        int vLengthPeak = lengthAccumulator.peak;
        int vY0Peak = x0Accumulator.peak;
        int vY1Peak = x1Accumulator.peak;

        // now remove lines that are odd lenghts or not part of the main x0 or x1 peaks
        for (GridLine.HorizontalLine x : new ArrayList<>(tmpList)) {
            // A horizontal is dropped if its length is more than 35 away from the peak, e.g. peak
            // 400 and length 360 differ by 40; it is also dropped if its y lies more than 15
            // outside the verticals' peak start and end y.
            if (Math.abs((int) x.length() - hLengthPeak) > 35) {
                tmpList.remove(x);
                continue;
            }
            if (x.start.y < vY0Peak - 15) {
                tmpList.remove(x);
                continue;
            }
            if (x.start.y > vY1Peak + 15) {
                tmpList.remove(x);
                continue;
            }
        }
        // Iterating over a copy lets lines be removed from the list during the loop; verticals are
        // checked against the horizontals' x peaks the same way.
        for (GridLine.VerticalLine y : new ArrayList<>(tmpList2)) {
            if (Math.abs((int) y.length() - vLengthPeak) > 35) {
                tmpList2.remove(y);
                continue;
            }
            if (y.start.x < hX0Peak - 15) {
                tmpList2.remove(y);
                continue;
            }
            if (y.start.x > hX1Peak + 15) {
                tmpList2.remove(y);
                continue;
            }
        }
        // now align
        Collections.sort(tmpList, ImportOptions.BY_X);
        Collections.sort(tmpList2, ImportOptions.BY_Y);
        // After re-sorting, align is applied to each list; the grid positions are then just the
        // start y of each horizontal and the start x of each vertical.
        ImportOptions.align(tmpList, true);
        ImportOptions.align(tmpList2, false);

        float[] yLines = new float[tmpList.size()];
        for (int i = 0; i < tmpList.size(); i++) {
            yLines[i] = tmpList.get(i).start.y;
        }
        float[] xLines = new float[tmpList2.size()];
        for (int i = 0; i < tmpList2.size(); i++) {
            xLines[i] = tmpList2.get(i).start.x;
        }

        Grid secondGrid;
        // widely spaced first vertical lines give an empty grid
        if (xLines.length >= 3 && xLines[1] - xLines[0] > 30 && xLines[2] - xLines[1] > 30) {
            // For example x lines at 100, 140 and 175 have gaps 40 and 35, both over 30, so an
            // empty grid is built instead.
            secondGrid = new Grid(new float[0], new float[0], sizeGrid, displayH, pageNumber);
        } else {
            secondGrid = new Grid(xLines, yLines, sizeGrid, displayH, pageNumber);
        }

        if (secondGrid.isUneven()) {
            secondGrid.regularize();
            if (secondGrid.isUneven()) {
                // hmm, cannot help it, puke here
                secondGrid.clear();
            }
        }

        // Handle special cases ---------------------------------------------
        if (hint == PatternDesigner.ORENCO_ORIGINALS || hint == PatternDesigner.WIDE_CHART_DESIGNS) {
            if (secondGrid.getXCount() > 80) {
                // dismiss these pages completely
                secondGrid.clear();
                return secondGrid;
            }
        }

        // For this hint a 3 by 3 first grid is returned in preference to the third-pass grid.
        if (hint == PatternDesigner.TEMPTING_TANGLES_DESIGNS &&
                firstGrid.getXCount() == 3 && firstGrid.getYCount() == 3) {
            secondGrid.clear();
            // return original grid
            return firstGrid;
        }

        // Since && binds tighter than ||, firstGrid wins for FIRST_PASS_DESIGNS, or when
        // secondGrid has no more y lines and either firstGrid has more y lines or is non-empty.
        if (hint == PatternDesigner.FIRST_PASS_DESIGNS
                || secondGrid.getYCount() <= firstGrid.getYCount()
                && (firstGrid.getYCount() > secondGrid.getYCount() || !firstGrid.isEmpty())
        ) {
            // keep and return original first grid
            return firstGrid;
        }
        // Otherwise the third-pass grid, possibly emptied by regularization, is the result.
        return secondGrid;
    }
}
