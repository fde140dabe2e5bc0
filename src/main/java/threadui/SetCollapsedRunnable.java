/*
 * Switches the cell's count, symbol and cross views between GONE and VISIBLE; because it touches
 * views, it must run on the UI thread, for example by being posted to a view.
 */
package threadui;

import android.view.View;

/** Collapses the selected-thread cell to its swatches and number, or shows it whole. */
public class SetCollapsedRunnable implements Runnable {
    public final CellViewHolder cell;
    public final boolean collapsed;

    public SetCollapsedRunnable(CellViewHolder cell, boolean collapsed) {
        this.cell = cell;
        this.collapsed = collapsed;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE lets the hidden views give up their space, so the cell
        // shrinks.
        int visibility = collapsed ? View.GONE : View.VISIBLE;
        cell.countText.setVisibility(visibility);
        cell.symbolImage.setVisibility(visibility);
        cell.crossView.setVisibility(visibility);
    }
}
