/*
 * Receives ObjectBox query results as a DataObserver and pushes them into the LiveData held in
 * owner, which kind selects. Kind 0 updates a SelectedSymbolLiveData's selection. Kind 1 updates a
 * ChartPanelLiveData's zoom. Other kinds forward to QueryLiveData. Updates go through postValue,
 * which may be called from any thread.
 */
package app.progress;

import androidx.lifecycle.LiveData;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.ChartViewPosition;
import app.telrorio.android.model.database.SelectedSymbol;

import app.util.QueryLiveData;

import io.objectbox.reactive.DataObserver;

import java.util.List;

public final class ListObserver implements DataObserver {

    public final Object owner;
    public final int kind;

    public ListObserver(LiveData owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onData(Object data) {
        switch (kind) {
            case 0: {
                SelectedSymbolLiveData liveData = (SelectedSymbolLiveData) owner;
                List list = (List) data;
                SelectedSymbol symbol;
                // An empty result falls back to the default symbol, so a chart without a stored
                // selection still compares against a non-null symbol.
                if (!list.isEmpty()) {
                    symbol = (SelectedSymbol) list.get(0);
                } else {
                    symbol = liveData.defaultSymbol;
                }
                // Only a changed symbol prunes and republishes the selection, and a repeated
                // symbol posts nothing. current is updated after posting, so the next result is
                // compared against this one.
                if (symbol != null && !symbol.equals(liveData.current)) {
                    liveData.selection.prune();
                    liveData.postValue(liveData.selection);
                    liveData.current = symbol;
                }
                break;
            }
            case 1: {
                ChartPanelLiveData liveData = (ChartPanelLiveData) owner;
                List list = (List) data;
                if (!list.isEmpty()) {
                    ChartZoomState zoomState = liveData.panel;
                    // The first stored position's zoom level is written into the shared zoom
                    // state, and that same object is posted.
                    float zoomLevel = ((ChartViewPosition) list.get(0)).zoomLevel;
                    zoomState.zoom.factor = zoomLevel;
                    liveData.postValue(liveData.panel);
                } else {
                    // With no stored position, the fallback viewPosition is applied if present. If
                    // it is null, nothing is posted.
                    ChartViewPosition position = liveData.viewPosition;
                    if (position != null) {
                        ChartZoomState zoomState = liveData.panel;
                        float zoomLevel = position.zoomLevel;
                        zoomState.zoom.factor = zoomLevel;
                        liveData.postValue(zoomState);
                    }
                }
                break;
            }
            default:
                QueryLiveData.onDataChanged((QueryLiveData) owner, (List) data);
        }
    }

}
