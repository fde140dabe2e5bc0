/*
 * Writes StitchHistory entities through ObjectBox's native cursor. Factory builds a cursor for
 * each transaction, bound to the StitchHistory_ metadata. The property ids are read once from
 * StitchHistory_ into static fields, and put passes them next to each field value in one native
 * collect call. That call returns the id, which put stores back on the entity.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StitchHistoryCursor extends Cursor<StitchHistory> {
    @Internal
    public static final class Factory implements CursorFactory<StitchHistory> {
        @Override
        public Cursor<StitchHistory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StitchHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads entity ids for the base Cursor through getId.
     */
    private static final StitchHistory_.StitchHistoryIdGetter ID_GETTER = StitchHistory_.__ID_GETTER;


    /**
     * Model ids from StitchHistory_, passed next to each value so the native store knows which
     * column gets it.
     */
    private final static int __ID_chartId = StitchHistory_.chartId.id;
    private final static int __ID_pageNumber = StitchHistory_.pageNumber.id;
    private final static int __ID_stitchOffsetX = StitchHistory_.stitchOffsetX.id;
    private final static int __ID_stitchOffsetY = StitchHistory_.stitchOffsetY.id;
    private final static int __ID_width = StitchHistory_.width.id;
    private final static int __ID_height = StitchHistory_.height.id;
    private final static int __ID_finishedArray = StitchHistory_.finishedArray.id;

    public StitchHistoryCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StitchHistory_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(StitchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StitchHistory entity) {
        // A zero property id along with a null value leaves the byte-array slot unused, so a null
        // finishedArray is not written.
        int __id2 = entity.finishedArray != null ? __ID_finishedArray : 0;

        // Sends the byte array and six scalar fields in one call. The trailing zero pairs fill the
        // slots this entity doesn't use.
        long id = collect313311(this.cursor, entity.id, 3, 0, null, 0, null, 0, null, __id2, __id2 != 0 ? entity.finishedArray : null, __ID_chartId, entity.chartId, __ID_pageNumber, entity.pageNumber,
                __ID_stitchOffsetX, entity.stitchOffsetX, __ID_stitchOffsetY, entity.stitchOffsetY, __ID_width, entity.width, __ID_height, entity.height, 0, 0, 0, 0);
        // Storing the returned id means a later put of the same object updates that record instead
        // of inserting a new one.
        entity.id = id;

        return id;
    }
}
