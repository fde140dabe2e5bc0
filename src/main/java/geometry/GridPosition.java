/*
 * A mutable int pair that PageMetrics.locate reuses as its output.
 */
package geometry;

/** A stitch position on the chart: column x, row y. */
public class GridPosition {
    public int x;
    public int y;

    public GridPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
