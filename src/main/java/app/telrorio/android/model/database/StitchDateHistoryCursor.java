/*
 * Writes StitchDateHistory objects into the ObjectBox store. The Factory builds one cursor for
 * each transaction and native cursor handle, and put sends the id, the byte array and six scalar
 * fields in one native call. Property ids come from StitchDateHistory_, and the transient fields
 * of the entity are not written.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StitchDateHistoryCursor extends Cursor<StitchDateHistory> {
    private static final StitchDateHistory_.StitchDateHistoryIdGetter ID_GETTER = StitchDateHistory_.__ID_GETTER;

    private static final int __ID_chartId = StitchDateHistory_.chartId.id;
    private static final int __ID_pageNumber = StitchDateHistory_.pageNumber.id;
    private static final int __ID_stitchOffsetX = StitchDateHistory_.stitchOffsetX.id;
    private static final int __ID_stitchOffsetY = StitchDateHistory_.stitchOffsetY.id;
    private static final int __ID_width = StitchDateHistory_.width.id;
    private static final int __ID_height = StitchDateHistory_.height.id;
    private static final int __ID_changedArray = StitchDateHistory_.changedArray.id;

    public StitchDateHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StitchDateHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StitchDateHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StitchDateHistory entity) {
        // When changedArray is null, it is passed with property id 0 and a null value, so the
        // array is left out of the record.
        int __id7 = entity.changedArray != null ? __ID_changedArray : 0;
        // Slots for value kinds this entity lacks are filled with 0 or null, and each of the six
        // int and long fields goes with its own property id. The flags make this a single complete
        // write; the returned id is the one the store used, newly assigned when entity.id is 0.
        long __assignedId = collect313311(this.cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, __id7, __id7 != 0 ? entity.changedArray : null, __ID_chartId, entity.chartId, __ID_pageNumber, entity.pageNumber, __ID_stitchOffsetX, entity.stitchOffsetX, __ID_stitchOffsetY, entity.stitchOffsetY, __ID_width, entity.width, __ID_height, entity.height, 0, 0.0F, 0, 0.0);
        // Storing the id back makes a later put of the same object update its record.
        entity.id = __assignedId;
        return entity.id;
    }

    @Internal
    public static final class Factory implements CursorFactory<StitchDateHistory> {
        @Override
        public Cursor<StitchDateHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StitchDateHistoryCursor(tx, cursor, boxStore);
        }
    }
}
