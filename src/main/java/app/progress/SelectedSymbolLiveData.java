/*
 * Holds a chart's page-slot selection as a SymbolSelection and republishes it when its items
 * change or when the chart's stored SelectedSymbol changes. toggle, add and addAll edit the
 * selection under its lock. The first item fixes addMode, and later edits made in the other mode
 * are ignored. The ObjectBox query subscription exists only while the LiveData is active, and
 * ListObserver kind 0 handles its results.
 */
package app.progress;

import androidx.lifecycle.MutableLiveData;

import app.chart.render.PageSlot;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.SelectedSymbol;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class SelectedSymbolLiveData extends MutableLiveData<ChartData> {
    public final SymbolSelection selection = new SymbolSelection();
    public final Query<SelectedSymbol> query;
    /**
     * Routes query results back into this object through ListObserver kind 0.
     */
    public final DataObserver<List<SelectedSymbol>> symbolObserver = new ListObserver(this, 0);
    public DataSubscription subscription;
    public SelectedSymbol current;
    public SelectedSymbol defaultSymbol;

    public SelectedSymbolLiveData(long chartId, BoxStore boxStore) {
        super();
        // current and defaultSymbol start as two separately created symbols for the chart.
        // ListObserver compares incoming symbols against current with equals.
        current = SelectedSymbol.createNew(chartId);
        query = QueryFactory.getSelectedSymbolQuery(
                chartId, boxStore
        );
        defaultSymbol = SelectedSymbol.createNew(chartId);
        // Posting the empty selection at once gives observers an initial value.
        postValue(selection);
    }

    public void toggle(PageSlot item, boolean startsSelected) {
        boolean modelChanged = true;
        synchronized (selection.lock) {
            // Whichever call adds to an empty selection sets addMode from its flag.
            if (selection.items.isEmpty()) {
                selection.items.add(item);
                selection.addMode = startsSelected;
            } else if (selection.addMode == startsSelected) {
                if (selection.items.contains(item)) {
                    selection.items.remove(item);
                } else {
                    selection.items.add(item);
                }
            } else {
                modelChanged = false;
            }
        }
        if (modelChanged) {
            postValue(selection);
        }
    }

    public void add(PageSlot item, boolean addMode) {
        boolean modelChanged = true;
        synchronized (selection.lock) {
            if (selection.items.isEmpty()) {
                selection.items.add(item);
                selection.addMode = addMode;
            } else if (addMode == selection.addMode) {
                selection.items.add(item);
            } else {
                modelChanged = false;
            }
        }
        if (modelChanged) {
            postValue(selection);
        }
    }

    public void addAll(List<PageSlot> items, boolean addMode) {
        boolean modelChanged = true;
        synchronized (selection.lock) {
            if (selection.items.isEmpty()) {
                selection.items.addAll(items);
                selection.addMode = addMode;
            } else if (addMode == selection.addMode) {
                // The whole list is added at once under the lock, so observers get one post for
                // the batch.
                selection.items.addAll(items);
            } else {
                modelChanged = false;
            }
        }
        if (modelChanged) {
            postValue(selection);
        }
    }

    public void refresh() {
        // Posts only when prune reports that it removed something.
        boolean changed = selection.prune();
        if (changed) {
            postValue(this.selection);
        }
    }

    @Override
    public void onActive() {
        // The null check keeps repeated activations from opening a second subscription.
        if (subscription == null) {
            subscription = query.subscribe().observer(symbolObserver);
        }
    }

    @Override
    public void onInactive() {
        // Cancels only once no observers remain. The subscription is created again on the next
        // onActive.
        if (!hasObservers()) {
            subscription.cancel();
            subscription = null;
        }
    }

}
