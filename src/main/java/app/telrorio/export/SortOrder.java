/*
 * Provides six comparators in one class, chosen by kind. Kind 0 orders GridLines by start y
 * ascending, and kind 2 orders RowParser.Rows by baseY descending. Kinds 1, 3 and 4 order Grids by
 * pageIndex ascending, and any other kind orders ChartPages by pageNumber. The raw Comparator
 * casts its arguments to the type of the kind, so elements of any other type throw
 * ClassCastException.
 */
package app.telrorio.export;

import app.telrorio.android.model.database.ChartPage;

import chart.symbols.RowParser;

import java.util.Comparator;

public final class SortOrder implements Comparator {
    public static final SortOrder LINE_BY_Y = new SortOrder(0);
    public static final SortOrder ITEM_BY_ORDER = new SortOrder(1);
    public static final SortOrder SECTION_BY_SCORE = new SortOrder(2);
    public static final SortOrder ITEM_BY_INDEX = new SortOrder(3);
    public static final SortOrder ITEM_BY_SEQUENCE = new SortOrder(4);
    public static final SortOrder PAGE_BY_NUMBER = new SortOrder(5);

    /**
     * The value is not checked; any value outside 0 to 4 selects the ChartPage ordering.
     */
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            case 0: // LINE_BY_Y
                GridLine left = (GridLine) object1;
                GridLine right = (GridLine) object2;

                // Float.compare gives a total order: -0.0 sorts before 0.0 and NaN sorts last.
                return Float.compare(left.start.y, right.start.y);
            case 1: // ITEM_BY_ORDER
                Grid gridOne = (Grid) object1;
                Grid gridTwo = (Grid) object2;
                Comparator<? super Grid> gridComparator = ITEM_BY_ORDER;
                // Kinds 1, 3 and 4 all sort grids by ascending pageIndex.
                return Integer.compare(gridOne.pageIndex, gridTwo.pageIndex);
            case 2: // SECTION_BY_SCORE
                RowParser.Row rowOne = (RowParser.Row) object1;
                RowParser.Row rowTwo = (RowParser.Row) object2;

                // Descending order
                return -Float.compare(rowOne.baseY, rowTwo.baseY);
            case 3: // ITEM_BY_INDEX
                Grid firstGrid = (Grid) object1;
                Grid secondGrid = (Grid) object2;

                return Integer.compare(firstGrid.pageIndex, secondGrid.pageIndex);
            case 4: // ITEM_BY_SEQUENCE
                Grid leftGrid = (Grid) object1;
                Grid rightGrid = (Grid) object2;
                return Integer.compare(leftGrid.pageIndex, rightGrid.pageIndex);
            // Any kind outside 0 to 4 reaches this case, not just 5.
            default: // PAGE_BY_NUMBER
                ChartPage left2 = (ChartPage) object1;
                ChartPage right2 = (ChartPage) object2;

                return Integer.compare(left2.pageNumber, right2.pageNumber);
        }
    }
}
