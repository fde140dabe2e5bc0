/*
 * Orders FontSymbols by the position each stitchId was given on the legend's first load, reading
 * SymbolListObserver.stitchOrder at every comparison.
 */
package app.verify;

import app.telrorio.android.model.database.FontSymbol;

import java.util.Comparator;

public final class StitchIdComparator implements Comparator {
    public final SymbolListObserver observer;

    public StitchIdComparator(SymbolListObserver symbolListObserver) {
        this.observer = symbolListObserver;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int[] iArr = this.observer.stitchOrder;
        // Example: with stitchOrder[7] = 0 and stitchOrder[3] = 2, stitch 7 sorts before stitch 3.
        // An id past the array's end throws, and SymbolListObserver catches that.
        int i = iArr[((FontSymbol) obj).stitchId];
        int i2 = iArr[((FontSymbol) obj2).stitchId];
        if (i == i2) {
            return 0;
        }
        return i < i2 ? -1 : 1;
    }
}
