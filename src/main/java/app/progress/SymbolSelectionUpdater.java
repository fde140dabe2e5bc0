/*
 * Under the source's lock, sets the selected flag of each page entry so that only entries whose
 * thread number matches the symbol are selected. It swaps each changed entry in both the list and
 * the map, then posts a copy of the list.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.SelectedSymbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds a new list with the new symbol selected. */
public final class SymbolSelectionUpdater implements Runnable {
    public final PageProgressSource source;
    public final List entries;
    public final SelectedSymbol symbol;
    public final Map entryMap;
    public final MediatorLiveData result;

    public SymbolSelectionUpdater(PageProgressSource source, List entries, SelectedSymbol symbol, Map entryMap, MediatorLiveData result) {
        this.source = source;
        this.entries = entries;
        this.symbol = symbol;
        this.entryMap = entryMap;
        this.result = result;
    }

    @Override
    public final void run() {
        // The entries list and entryMap are read and replaced only while holding source.lock in
        // this task.
        synchronized (this.source.lock) {
            for (int i = 0; i < this.entries.size(); i++) {
                PageProgressSource.PageEntry entry = (PageProgressSource.PageEntry) this.entries.get(i);
                boolean selected = entry.selected;
                int threadNumber = entry.threadNumber;
                int selectedThread = this.symbol.threadNumber;
                boolean isSelected = true;
                // Only entries whose selection state changes get replaced
                if (selected != (threadNumber == selectedThread)) {
                    // A new PageEntry replaces the old one instead of being changed in place, so
                    // entries inside lists already posted stay unchanged.
                    PageProgressSource.PageEntry updated = new PageProgressSource.PageEntry(threadNumber, entry.sheet);
                    updated.count = entry.count;
                    updated.selected = selected;
                    if (threadNumber != selectedThread) {
                        isSelected = false;
                    }
                    // With selectedThread 7, an unselected entry for thread 7 becomes selected,
                    // and a selected entry for thread 3 becomes unselected.
                    updated.selected = isSelected;
                    this.entries.set(i, updated);
                    // The map is keyed by thread number, so the new entry overwrites the old one
                    // for that thread.
                    this.entryMap.put(updated.threadNumber, updated);
                }
            }
            // A copy is posted so that later set calls on entries leave the posted list unchanged.
            this.result.postValue(new ArrayList<>(this.entries));
        }
    }
}
