/*
 * Saves a StitchHistory and its StitchDateHistory in one ObjectBox write transaction, so either
 * both puts are stored or, if one throws, neither is.
 */
package androidx.appcompat.widget;

import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import io.objectbox.BoxStore;

/**
 * Writes a page's stitch history and its date history together (filed in this package by the
 * compiler).
 */
public final class StitchHistoryWriter {
    public final BoxStore store;

    public StitchHistoryWriter(BoxStore store) {
        this.store = store;
    }

    public void save(StitchHistory history, StitchDateHistory dateHistory) {
        // runInTx runs the lambda on the calling thread and returns after the transaction commits.
        store.runInTx(() -> {
            store.boxFor(StitchHistory.class).put(history);
            store.boxFor(StitchDateHistory.class).put(dateHistory);
        });
    }
}
