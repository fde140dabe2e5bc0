/*
 * Adapts a store's LiveData to the relay, and the kind picks the route: kind 0 sends the value to
 * the change listeners as marked points, while any other kind sends a list and a search mode to
 * the update listeners.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.search.SearchMode;
import androidx.core.util.Pair;

import java.util.List;

public final class ChartListObserver implements Observer {
    // 0: a point list for the change listeners; otherwise a pair for the update listeners
    public final int kind;
    public final ChartDataRelay relay;

    public ChartListObserver(ChartDataRelay chartDataRelay, int i) {
        this.kind = i;
        this.relay = chartDataRelay;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.relay.notifyListeners((List) obj, true);
                return;
            default:
                ChartDataRelay chartDataRelay = this.relay;
                // The value must be a Pair of a list and a SearchMode, or the casts throw
                // ClassCastException.
                Pair pair = (Pair) obj;
                for (ChartDataRelay.ChartUpdateListener chartUpdateListener : chartDataRelay.updateListeners) {
                    chartUpdateListener.onUpdated((List) pair.first, (SearchMode) pair.second);
                }
                return;
        }
    }
}
