/*
 * Describes the Markup entity to ObjectBox: its name, entity id 26, a factory for MarkupCursor, an
 * id reader, and one Property per field. MarkupCursor takes its property ids from the chartId,
 * position, type and timestamp constants here, so these constants and the cursor's write layout
 * must agree.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Markup_ implements EntityInfo<Markup> {

    public static final Class<Markup> __ENTITY_CLASS = Markup.class;

    public static final String __DB_NAME = "Markup";

    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "Markup";

    public static final CursorFactory<Markup> __CURSOR_FACTORY = new MarkupCursor.Factory();

    @Internal
    public static final MarkupIdGetter __ID_GETTER = new MarkupIdGetter();

    /**
     * Declared ahead of the Property fields because static fields initialise in source order;
     * placed later, every Property would be built with a null entity.
     */
    public static final Markup_ __INSTANCE = new Markup_();

    public static final Property<Markup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Markup> chartId = new Property<>(__INSTANCE, 1, 2, long.class, "chartId");

    public static final Property<Markup> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");

    /**
     * Stored as int, while the converter class and enum class tell ObjectBox how to map between
     * that int and Markup.Type.
     */
    public static final Property<Markup> type = new Property<>(__INSTANCE, 3, 4, int.class, "type", false, "type", Markup.ModeConverter.class, Markup.Type.class);

    public static final Property<Markup> timestamp = new Property<>(__INSTANCE, 4, 5, long.class, "timestamp");


    /**
     * Array order must follow each Property's position argument, 0 through 4.
     */
    public static final Property<Markup>[] __ALL_PROPERTIES = new Property[]{
        id,
        chartId,
        position,
        type,
        timestamp
    };

    public static final Property<Markup> __ID_PROPERTY = id;

    @Override
    public Property<Markup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Markup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Markup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Markup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Markup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class MarkupIdGetter implements IdGetter<Markup> {
        /**
         * Returns the raw id field; for an entity built with the four-argument constructor it
         * stays 0 until put.
         */
        @Override
        public long getId(Markup object) {
            return object.id;
        }
    }

}
