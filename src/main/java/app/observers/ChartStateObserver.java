/*
 * Copies each value emitted by an observed LiveData into one field of a shared ChartInputHandler,
 * with kind, fixed at construction, choosing the field. Kinds 0 to 2 each replace a single field,
 * and any other kind merges a list of page entries into the handler's stitchHistories map.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.ChartDisplaySettings;

import app.progress.ChartData;
import app.progress.PageEntry;

import java.util.List;

public final class ChartStateObserver implements Observer {
    // selects which value of the handler this observer updates
    public final int kind;

    public final ChartInputHandler handler;

    public ChartStateObserver(ChartInputHandler chartInputHandler, int i) {
        this.kind = i;
        this.handler = chartInputHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                handler.markupState = (ChartData) obj;
                return;
            case 1:
                handler.settings = (ChartDisplaySettings) obj;
                return;
            case 2:
                handler.mode = (ChartToolMode) obj;
                return;
            default:
                List<PageEntry> pageEntries = (List) obj;
                handler.getClass();
                for (PageEntry pageEntry : pageEntries) {
                    // Keyed by page number, so a later entry for the same page overwrites an
                    // earlier one, and pages absent from the list keep their old entries.
                    handler.stitchHistories.put(pageEntry.page.pageNumber, pageEntry.data);
                }
                return;
        }
    }
}
