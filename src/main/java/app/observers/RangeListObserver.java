/*
 * Observer that replaces one of RangeFilterHandler's range sets with the values of each emitted
 * map: kind 0 writes firstRanges, and any other kind writes thirdRanges.
 */
package app.observers;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class RangeListObserver implements Observer {
    public final int kind;
    public final RangeFilterHandler handler;
    public RangeListObserver(RangeFilterHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // The emitted value must be a Map; any other type throws ClassCastException and
                // leaves the previous set in place.
                handler.firstRanges = ((Map)obj).values();
                break;
            }
            default: {
                handler.thirdRanges = ((Map)obj).values();
                break;
            }
        }
    }
}
