/*
 * Writes RulerSettings objects into an ObjectBox cursor, turning each field into a numeric value
 * keyed by the property ids that are read once from RulerSettings_.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RulerSettingsCursor extends Cursor<RulerSettings> {
    /**
     * The property ids are copied into static fields when the class loads, so put() doesn't read
     * them from RulerSettings_ on every call.
     */
    private static final RulerSettings_.RulerSettingsIdGetter ID_GETTER = RulerSettings_.__ID_GETTER;
    private static final int __ID_chartId = RulerSettings_.chartId.id;
    private static final int __ID_version = RulerSettings_.version.id;
    private static final int __ID_horizontalTenByTenOffset = RulerSettings_.horizontalTenByTenOffset.id;
    private static final int __ID_horizontalStartingNumber = RulerSettings_.horizontalStartingNumber.id;
    private static final int __ID_horizontalCountUp = RulerSettings_.horizontalCountUp.id;
    private static final int __ID_verticalTenByTenOffset = RulerSettings_.verticalTenByTenOffset.id;
    private static final int __ID_verticalStartingNumber = RulerSettings_.verticalStartingNumber.id;
    private static final int __ID_verticalCountUp = RulerSettings_.verticalCountUp.id;

    public RulerSettingsCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, RulerSettings_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<RulerSettings> {
        @Override
        public Cursor<RulerSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RulerSettingsCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(RulerSettings entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RulerSettings entity) {
        Cursor.collect004000(this.cursor, 0L, 1, __ID_chartId, entity.chartId, __ID_version, (long)entity.version, __ID_horizontalTenByTenOffset, (long)entity.horizontalTenByTenOffset, __ID_horizontalStartingNumber, (long)entity.horizontalStartingNumber);
        long pk = Cursor.collect004000(this.cursor, entity.id, 2, __ID_verticalTenByTenOffset, (long)entity.verticalTenByTenOffset, __ID_verticalStartingNumber, (long)entity.verticalStartingNumber, __ID_horizontalCountUp, entity.horizontalCountUp ? 1L : 0L, __ID_verticalCountUp, entity.verticalCountUp ? 1L : 0L);
        // Writing the key back means an entity that started with id 0 now carries its assigned id,
        // so a later put of the same object updates that row instead of adding a new one.
        entity.id = pk;
        return pk;
    }
}
