/*
 * Checks whether a chart's grids, taken in page order, tile a regular layout, and records a
 * rejection when they don't. fitsLayout tries every way to split the non-empty grids into pages
 * across and down and asks matchesLayout, which picks isHorizontalRepeat or isVerticalRepeat by
 * orientation. Both repeat checks compare cell counts from getXCount and getYCount, not
 * coordinates. describePages renders those counts for the crash key that rejectGrid sets.
 */
package galtenia;

import app.dortetra.DorteTra;
import app.telrorio.android.zenmeza.validation.DesignerException;
import app.telrorio.export.Grid;

import syrinia.PageLayout;
import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LayoutValidator {
    /**
     * The host must be a DorteTra, or the cast throws. Marks the chart as format 2 and resets
     * the stored layout mode to UNKNOWN. Only charts whose designer has chart info are logged.
     */
    public static void rejectGrid(ChartHost host, ChartData data, PatternDesigner patternDesigner) throws IOException {
        data.format = 2;
        DorteTra cache = (DorteTra) host;
        ChartHost.PageInfo info = cache.readPageInfo();
        info.layoutMode = PageLayout.Orientation.UNKNOWN;
        cache.writePageInfo(info);
        if (patternDesigner.hasChartInfo) {
            FirebaseCrashlytics.getInstance().setCustomKey("Pages", describePages(data.pages));
            DesignerException.logDesignerException(patternDesigner, "Grids don't make sense");
        }
    }

    public static class LayoutRows {
        public final List<Integer> topNumbers;
        public final List<Integer> leftNumbers;

        public LayoutRows(List<Integer> topNumbers, List<Integer> leftNumbers) {
            this.topNumbers = topNumbers;
            this.leftNumbers = leftNumbers;
        }
    }

    public static class PageSlot {
        public PageLayout.Orientation mode;
        public int height;
        public int width;

        public PageSlot(int width, int height, PageLayout.Orientation mode) {
            this.width = width;
            this.height = height;
            this.mode = mode;
        }
    }

    /**
     * Empty grids are ignored. A single remaining grid always fits; with none the loop never runs
     * and the result is false. For six grids, the splits 1, 2, 3 and 6 across are tried with 6, 3,
     * 2 and 1 down.
     */
    public static boolean fitsLayout(Collection<Grid> collection, PageLayout.Orientation orientation) {
        List<Grid> arrayList = new ArrayList<>();
        for (Grid grid : collection) {
            if (!grid.isEmpty()) {
                arrayList.add(grid);
            }
        }
        if (arrayList.size() == 1) {
            return true;
        }
        for (int i = 1; i <= arrayList.size(); i++) {
            if (arrayList.size() % i == 0 && matchesLayout(arrayList, i, arrayList.size() / i, orientation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the grids as rows of pages in order. A row's target width is the sum of the x-counts
     * of the first pages grids, and every row must reach exactly that width. Each position in a
     * row must match the first row's width there, and all grids in one row share a height. For
     * example, pages 2 with widths 3,4,3,4 and heights 5,5,6,6 gives a target of 7, two rows, and
     * true. Widths 3,4,4,3 fail at the third grid. The list must hold at least pages grids.
     */
    public static boolean isHorizontalRepeat(List<Grid> grids, int pages) {
        List<Integer> colWidths = new ArrayList<>();
        List<Integer> rowHeights = new ArrayList<>();
        int cumulativeWidth = 0;
        for (int page = 0; page < pages; page++) {
            cumulativeWidth += grids.get(page).getXCount();
        }
        boolean atRowEnd = false;
        int index = 0;
        int currentRowWidth = 0;
        int rowIndex = 0;
        for (Grid grid : grids) {
            if (currentRowWidth == cumulativeWidth) {
                currentRowWidth = 0;
            }
            int w = grid.getXCount();
            int h = grid.getYCount();
            if (colWidths.size() <= index) {
                colWidths.add(w);
            } else if (colWidths.get(index) != w) {
                colWidths.clear();
                rowHeights.clear();
                return false;
            }
            if (rowHeights.size() <= rowIndex) {
                rowHeights.add(h);
            } else if (!rowHeights.get(rowIndex).equals(h)) {
                colWidths.clear();
                rowHeights.clear();
                return false;
            }
            currentRowWidth += w;
            index++;
            if (currentRowWidth > cumulativeWidth) {
                colWidths.clear();
                rowHeights.clear();
                return false;
            }
            if (currentRowWidth == cumulativeWidth) {
                rowIndex++;
                index = 0;
                atRowEnd = true;
            } else {
                atRowEnd = false;
            }
        }
        // True only when the last grid closes a row, so a partial final row fails.
        return atRowEnd;
    }

    /**
     * ONE_PAGE_CHART needs exactly one grid. UNKNOWN and the two horizontal modes first try the
     * row check with pagesAcross. If that fails, UNKNOWN and VERTICAL try the column check with
     * pagesDown. Any other orientation gives false.
     */
    public static boolean matchesLayout(List<Grid> list, int pagesAcross, int pagesDown, PageLayout.Orientation orientation) {
        if (orientation == PageLayout.Orientation.ONE_PAGE_CHART) {
            if (list.size() != 1) {
                return false;
            }
            return true;
        } else if ((orientation != PageLayout.Orientation.UNKNOWN && orientation != PageLayout.Orientation.HORIZONTAL && orientation != PageLayout.Orientation.BOTTOM_HORIZONTAL) || !isHorizontalRepeat(list, pagesAcross)) {
            if (orientation == PageLayout.Orientation.UNKNOWN || orientation == PageLayout.Orientation.VERTICAL) {
                return isVerticalRepeat(list, pagesDown);
            }
            return false;
        } else { // horizontal repeat found
            return true;
        }
    }

    /**
     * Column-wise mirror of isHorizontalRepeat. The target is the sum of the y-counts of the first
     * pages grids, and consecutive grids stack into columns of exactly that height. Each position
     * keeps the first column's height, all grids in a column share one width, and a partial final
     * column fails.
     */
    public static boolean isVerticalRepeat(List<Grid> list, int pages) {
        List<Integer> widths = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        int cumulativeY = 0;
        for (int page = 0; page < pages; page++) {
            cumulativeY += list.get(page).getYCount();
        }
        boolean ended = false;
        int index = 0;
        int currentY = 0;
        int rowIndex = 0;
        for (Grid grid : list) {
            if (currentY == cumulativeY) {
                currentY = 0;
            }
            int w = grid.getXCount();
            int h = grid.getYCount();
            if (heights.size() <= index) {
                heights.add(h);
            } else if (!heights.get(index).equals(h)) {
                widths.clear();
                heights.clear();
                return false;
            }
            if (widths.size() <= rowIndex) {
                widths.add(w);
            } else if (!widths.get(rowIndex).equals(w)) {
                widths.clear();
                heights.clear();
                return false;
            }
            currentY += h;
            index++;
            if (currentY > cumulativeY) {
                widths.clear();
                heights.clear();
                return false;
            }
            if (currentY == cumulativeY) {
                rowIndex++;
                index = 0;
                ended = true;
            } else {
                ended = false;
            }
        }
        if (!ended) {
            widths.clear();
            heights.clear();
            return false;
        }
        return true;
    }

    /**
     * For example, grids of 3x5 and 4x5 give "[3x5][4x5]".
     */
    public static String describePages(List<Grid> pages) {
        StringBuilder sb = new StringBuilder();
        for (Grid grid : pages) {
            sb.append("[").append(grid.getXCount()).append("x").append(grid.getYCount()).append("]");
        }
        return sb.toString();
    }
}
