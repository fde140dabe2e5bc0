/*
 * Writes UserInfo entities through ObjectBox's native cursor. Factory builds one for each
 * transaction. put sends the timestamp and the flag with their cached property ids in a single
 * collect call and stores the returned id on the entity.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserInfoCursor extends Cursor<UserInfo> {

    @Internal
    public static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;


    private final static int __ID_fullVersion = UserInfo_.fullVersion.id;
    private final static int __ID_trialTimestamp = UserInfo_.trialTimestamp.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserInfo entity) {
        // The boolean is stored as 1 or 0, and the trailing zero pairs fill unused slots. The
        // returned id is written back so later puts update the same record.
        entity.id = collect004000(this.cursor, entity.id, 3, __ID_trialTimestamp, entity.trialTimestamp,
                __ID_fullVersion, entity.fullVersion ? 1 : 0, 0, 0, 0, 0);

        return entity.id;
    }
}
