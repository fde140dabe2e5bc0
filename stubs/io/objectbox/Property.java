// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

/** A stored field of an entity: the key its value is kept under (id) and the Java field (name). */
public class Property<ENTITY> {
    public final int id;
    public final Class<?> type;
    public final String name;
    public final Class<? extends PropertyConverter> converterClass;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        // ordinal, isId, dbName and customType are dropped here; ObjectBox's Property keeps them
        // as public fields.
        this.id = id;
        this.type = type;
        this.name = name;
        this.converterClass = converterClass;
    }
}
