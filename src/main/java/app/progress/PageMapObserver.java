/*
 * Collects histories for a page list built elsewhere; one instance is attached per page, all
 * sharing the same entries list and result. Each callback fills matching entries and re-checks
 * whether every entry is filled.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.StitchHistory;

import java.util.List;

/** Puts each page's history into the shared entry list and emits the list again once all are in. */
public final class PageMapObserver implements Observer<StitchHistory> {
    public final List<PageEntry> entries;
    public final MediatorLiveData<List<PageEntry>> result;
    public final int kind;

    public PageMapObserver(List<PageEntry> entries, MediatorLiveData<List<PageEntry>> result, int kind) {
        this.entries = entries;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onChanged(StitchHistory history) {
        // A null history changes nothing and emits nothing.
        if (history == null) {
            return;
        }
        boolean complete = true;
        for (PageEntry entry : entries) {
            // Every entry with this page number is filled, not only the first. The completeness
            // check runs over the whole list, including entries after the match.
            if (entry.page.pageNumber == history.pageNumber) {
                entry.data = history;
            }
            complete &= entry.data != null;
        }
        // Emitted only once every page has its history, so readers never meet a page without one.
        if (complete) {
            // The same list instance is emitted every time. After the first emission, each later
            // history update re-emits it.
            result.setValue(entries);
        }
    }
}
