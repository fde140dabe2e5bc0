// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Puts entities through their generated cursor and reads every read back as a new object. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Property<T>[] properties;
    private final Field[] fields;
    private final PropertyConverter[] converters;
    private final Constructor<T> constructor;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        properties = info.getAllProperties();
        fields = new Field[properties.length];
        converters = new PropertyConverter[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                // Fields are looked up only on the entity class itself, so a property inherited
                // from a superclass ends in IllegalStateException, whereas ObjectBox also maps
                // inherited properties.
                fields[i] = info.getEntityClass().getDeclaredField(properties[i].name);
                fields[i].setAccessible(true);
                if (properties[i].converterClass != null) {
                    converters[i] = properties[i].converterClass.getDeclaredConstructor().newInstance();
                }
            }
            // Only a no-argument constructor is used, whereas ObjectBox can also build an entity
            // through a constructor that takes every property.
            constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private BoxStore.Table table() {
        return store.tables.get(info.getDbName());
    }

    public long put(T entity) {
        long[] id = new long[1];
        store.runInTx(() -> id[0] = info.getCursorFactory().createCursor(store.tx, Cursor.nextHandle(), store).put(entity));
        return id[0];
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                put(entity);
            }
        });
    }

    public T get(long id) {
        synchronized (store.tables) {
            Map<Integer, Object> row = table().rows.get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        return internalFind(row -> true, null, false);
    }

    public boolean remove(long id) {
        boolean[] removed = new boolean[1];
        store.runInTx(() -> {
            removed[0] = table().rows.remove(id) != null;
            if (removed[0]) {
                store.tx.changed.add(info.getEntityClass());
            }
        });
        return removed[0];
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    @Internal
    public BoxStore getStore() {
        return store;
    }

    @Internal
    public Class<T> getEntityClass() {
        return info.getEntityClass();
    }

    /** The entities whose records match, in id order unless order is given; removed if remove. */
    @Internal
    public List<T> internalFind(Predicate<Map<Integer, Object>> where, Comparator<Map<Integer, Object>> order, boolean remove) {
        List<T> found = new ArrayList<>();
        store.runInTx(() -> {
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : table().rows.values()) {
                if (where.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            for (Map<Integer, Object> row : rows) {
                found.add(read(row));
                if (remove) {
                    table().rows.remove((Long) row.get(info.getIdProperty().id));
                    store.tx.changed.add(info.getEntityClass());
                }
            }
        });
        return found;
    }

    @SuppressWarnings("unchecked")
    private T read(Map<Integer, Object> row) {
        try {
            T entity = constructor.newInstance();
            for (int i = 0; i < properties.length; i++) {
                Object value = row.get(properties[i].id);
                if (value != null && converters[i] != null) {
                    value = converters[i].convertToEntityProperty(convert(value, properties[i].type));
                } else if (value != null) {
                    value = convert(value, fields[i].getType());
                } else if (fields[i].getType().isPrimitive()) {
                    continue;
                }
                fields[i].set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return number.longValue();
    }
}
