/*
 * Writes Markup entities into ObjectBox. put packs chartId, timestamp, position and the converted
 * type into one native collect call, then stores the returned id back on the entity. Property ids
 * are read once from Markup_, and Factory lets the store build a cursor for each transaction.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MarkupCursor extends Cursor<Markup> {

    private static final Markup_.MarkupIdGetter ID_GETTER = Markup_.__ID_GETTER;

    /**
     * Each cursor instance has its own converter, used only inside put.
     */
    private final Markup.ModeConverter typeConverter = new Markup.ModeConverter();

    private static final int __ID_chartId = Markup_.chartId.id;

    private static final int __ID_position = Markup_.position.id;

    private static final int __ID_type = Markup_.type.id;

    private static final int __ID_timestamp = Markup_.timestamp.id;

    @Override
    public final long getId(Markup entity) {
        return ID_GETTER.getId(entity);
    }

    public MarkupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Markup_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(Markup entity) {
        Markup.Type type_ = entity.type;

        // a null type is left out of the record
        int __id4 = type_ != null ? __ID_type : 0;

        // Four id/value pairs fill the long slots in this order; the int position and the int type
        // index are passed widened to long.
        long __assignedId = collect004000(cursor, entity.id, 3, __ID_chartId, entity.chartId, __ID_timestamp, entity.timestamp, __ID_position, entity.position, __id4, __id4 != 0 ? typeConverter.convertToDatabaseValue(type_) : 0L);

        // Writing the id back means a new entity passed with id 0 carries its assigned id, so a
        // later put of the same object updates that record.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Markup> {
        @Override
        public Cursor<Markup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MarkupCursor(tx, cursor, boxStore);
        }
    }

}
