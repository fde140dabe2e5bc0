/*
 * Observer that replaces one of RangeFilterHandler's range sets with the values of each emitted
 * map: kind 0 writes secondRanges, and any other kind writes fourthRanges.
 */
package app.observers;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class RangeSetObserver implements Observer {
    public final int kind;
    public final RangeFilterHandler handler;

    public RangeSetObserver(RangeFilterHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null or non-Map value throws here and leaves the previous set in place.
                handler.secondRanges = ((Map)obj).values();
                break;
            }
            default: {
                handler.fourthRanges = ((Map)obj).values();
                break;
            }
        }
    }
}
