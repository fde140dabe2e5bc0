// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The generated put methods hand an entity's values over as (property id, value) pairs; property id
 * 0 marks an unused slot. PUT_FLAG_FIRST starts a record, PUT_FLAG_COMPLETE stores it under the
 * given id (0: the next free id) and returns that id. The handle names the cursor whose record it is.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final long cursor;
    private final Transaction tx;
    private final EntityInfo<T> entityInfo;
    private final BoxStore store;
    private Map<Integer, Object> record;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.store = boxStore;
        OPEN.put(cursor, this);
    }

    static long nextHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private static long collect(long cursor, long id, int flags, Object... pairs) {
        return OPEN.get(cursor).record(id, flags, pairs);
    }

    private long record(long id, int flags, Object[] pairs) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            record = new HashMap<>();
        }
        for (int i = 0; i < pairs.length; i += 2) {
            if ((Integer) pairs[i] != 0) {
                record.put((Integer) pairs[i], pairs[i + 1] instanceof byte[] ? ((byte[]) pairs[i + 1]).clone() : pairs[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return id;
        }
        // The handle is dropped once a record is complete, so each cursor stores only one entity.
        // An ObjectBox cursor serves any number of puts in its transaction.
        OPEN.remove(cursor);
        BoxStore.Table table = store.tables.get(entityInfo.getDbName());
        if (id == 0) {
            id = ++table.lastId;
        } else {
            table.lastId = Math.max(table.lastId, id);
        }
        record.put(entityInfo.getIdProperty().id, id);
        table.rows.put(id, record);
        tx.changed.add(entityInfo.getEntityClass());
        return id;
    }

    protected static long collect313311(long cursor, long keyId, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBytes, byte[] valueBytes,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat, float valueFloat, int idDouble, double valueDouble) {
        return collect(cursor, keyId, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBytes, valueBytes,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1, idInt2, valueInt2,
                idInt3, valueInt3, idFloat, valueFloat, idDouble, valueDouble);
    }

    protected static long collect430000(long cursor, long keyId, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idStr4, String valueStr4,
            int idBytes1, byte[] valueBytes1, int idBytes2, byte[] valueBytes2, int idBytes3, byte[] valueBytes3) {
        return collect(cursor, keyId, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4,
                idBytes1, valueBytes1, idBytes2, valueBytes2, idBytes3, valueBytes3);
    }

    protected static long collect400000(long cursor, long keyId, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idStr4, String valueStr4) {
        return collect(cursor, keyId, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect004000(long cursor, long keyId, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idLong4, long valueLong4) {
        return collect(cursor, keyId, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    protected static long collect002033(long cursor, long keyId, int flags,
            int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idFloat1, float valueFloat1, int idFloat2, float valueFloat2, int idFloat3, float valueFloat3,
            int idDouble1, double valueDouble1, int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return collect(cursor, keyId, flags, idLong1, valueLong1, idLong2, valueLong2, idFloat1, valueFloat1, idFloat2, valueFloat2,
                idFloat3, valueFloat3, idDouble1, valueDouble1, idDouble2, valueDouble2, idDouble3, valueDouble3);
    }
}
