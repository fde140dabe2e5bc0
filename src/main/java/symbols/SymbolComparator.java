/*
 * Sorts font symbols into ascending stitch-id order.
 */
package symbols;

import java.util.Comparator;

import app.telrorio.android.model.database.FontSymbol;

/** Orders a chart's legend symbols by their stitch id. */
public class SymbolComparator implements Comparator<FontSymbol> {

    public SymbolComparator(SymbolSource source) {
    }

    @Override
    public int compare(FontSymbol a, FontSymbol b) {
        // Integer.compare cannot overflow the way a subtraction could; equal ids give 0, so their
        // relative order is left to the sort.
        return Integer.compare(a.stitchId, b.stitchId);
    }
}
