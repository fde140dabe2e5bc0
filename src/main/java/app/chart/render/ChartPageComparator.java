/*
 * Orders objects for sorting with one Comparator class whose mode picks both the type it casts to
 * and the key it compares: mode 0 compares ChartPage.pageNumber, mode 1 GridLine start.x, and
 * modes 2 and 3 Grid.pageIndex. The four shared constants are the entry points; PageBreakObserver
 * sorts chart pages with BY_PAGE_NUMBER. Passing objects of a type other than the one the mode
 * expects throws ClassCastException.
 */
package app.chart.render;

import app.telrorio.android.model.database.ChartPage;
import app.telrorio.export.Grid;
import app.telrorio.export.GridLine;

import java.util.Comparator;

public final class ChartPageComparator implements Comparator {
    public static final ChartPageComparator BY_PAGE_NUMBER = new ChartPageComparator(0);
    public static final ChartPageComparator BY_SCALE = new ChartPageComparator(1);
    public static final ChartPageComparator BY_ROW = new ChartPageComparator(2);
    public static final ChartPageComparator BY_COLUMN = new ChartPageComparator(3);
    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            case 0: {
                ChartPage page1 = (ChartPage) o1;
                ChartPage page2 = (ChartPage) o2;
                // Compares with explicit tests rather than subtracting, so extreme values cannot
                // overflow; for example, 5 against 9 returns -1 and 9 against 5 returns 1.
                int n12 = page1.pageNumber;
                int n22 = page2.pageNumber;
                if (n12 == n22) {
                    return 0;
                }
                if (n12 < n22) {
                    return -1;
                }
                return 1;
            }
            case 1: {
                GridLine line1 = (GridLine) o1;
                GridLine line2 = (GridLine) o2;
                // Orders lines by start.x only. Float.compare places NaN last and -0.0 before
                // 0.0.
                return Float.compare(line1.start.x, line2.start.x);
            }
            case 2: {
                Grid grid1 = (Grid) o1;
                Grid grid2 = (Grid) o2;
                int n12 = grid1.pageIndex;
                int n22 = grid2.pageIndex;
                if (n12 == n22) {
                    return 0;
                }
                if (n12 < n22) {
                    return -1;
                }
                return 1;
            }
            // BY_COLUMN compares Grid.pageIndex exactly as BY_ROW does.
            default: {
                Grid grid1 = (Grid) o1;
                Grid grid2 = (Grid) o2;
                int n12 = grid1.pageIndex;
                int n22 = grid2.pageIndex;
                if (n12 == n22) {
                    return 0;
                }
                if (n12 < n22) {
                    return -1;
                }
                return 1;
            }
        }
    }
    /**
     * Selects the case in compare; 0, 1 and 2 have their own cases and every other value falls to
     * the default Grid comparison.
     */
    public final int mode;
    public ChartPageComparator(int mode) {
        super();
        this.mode = mode;

    }
}
