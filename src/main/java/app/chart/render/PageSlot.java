/*
 * Holds one chart page's slot by row and column, with its cell bounds and a size, each tagged with
 * the zoom it was measured at; rescale converts both to a new zoom in place.
 */
package app.chart.render;

import app.chart.panel.Zoom;
import app.telrorio.android.model.database.ChartPage;
import geometry.PageCell;
import geometry.ScaledPoint;

public class PageSlot {
    public final PageCell bounds;
    public final ScaledPoint offsetBounds;
    public final ChartPage page;
    public final int column;
    public final int row;
    public PageSlot(int row, int column, ChartPage page, PageCell bounds, ScaledPoint offsetBounds) {
        super();
        this.row = row;
        this.column = column;
        this.page = page;
        this.bounds = bounds;
        this.offsetBounds = offsetBounds;
    }
    /**
     * Rescales x and y from the stored zoom before overwriting its factor; updating the factor
     * first would make rescale read the new zoom as the source.
     */
    public void rescale(Zoom zoom) {
        this.bounds.x =zoom.rescale(this.bounds.x,this.bounds.zoom);
        this.bounds.y =zoom.rescale(this.bounds.y,this.bounds.zoom);
        this.bounds.zoom.factor = zoom.factor;
        this.offsetBounds.x = zoom.rescale(this.offsetBounds.x, this.offsetBounds.zoom);
        this.offsetBounds.y = zoom.rescale(this.offsetBounds.y, this.offsetBounds.zoom);
        this.offsetBounds.zoom.factor = zoom.factor;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageSlot)) {
            return false;
        }
        int row2 = ((PageSlot) other).row;
        int column2 = ((PageSlot) other).column;
        return this.row == row2 && this.column == column2;
    }
    @Override
    public int hashCode() {
        return this.row * 3 + this.column * 7;
    }
}
