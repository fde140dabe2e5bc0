/*
 * Writes SelectedSymbol objects into the ObjectBox store. The Factory builds one cursor for each
 * transaction and native cursor handle, and put sends the id plus chartId and threadNumber in one
 * native call. Property ids are read once from SelectedSymbol_, so the cursor follows whatever ids
 * that class declares.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SelectedSymbolCursor extends Cursor<SelectedSymbol> {
    private static final SelectedSymbol_.SelectedSymbolIdGetter ID_GETTER = SelectedSymbol_.__ID_GETTER;

    private static final int __ID_chartId = SelectedSymbol_.chartId.id;
    private static final int __ID_threadNumber = SelectedSymbol_.threadNumber.id;

    public SelectedSymbolCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SelectedSymbol_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SelectedSymbol entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SelectedSymbol entity) {
        // chartId is written under property id 3 and threadNumber under id 2, as SelectedSymbol_
        // declares them; the trailing zeros fill unused slots. The two flags make this a single
        // complete write, and an entity.id of 0 makes the store assign a new id.
        long __assignedId = collect004000(this.cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_chartId, entity.chartId, __ID_threadNumber, entity.threadNumber, 0, 0, 0, 0);
        // Writing the assigned id back means a later put of the same object updates that record
        // instead of adding another.
        entity.id = __assignedId;
        return entity.id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SelectedSymbol> {
        @Override
        public Cursor<SelectedSymbol> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SelectedSymbolCursor(tx, cursor, boxStore);
        }
    }
}
