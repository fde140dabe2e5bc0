/*
 * Describes the SelectedSymbol entity to ObjectBox: its stored name, entity id 16, class, cursor
 * factory, id reader and three Property fields. The store reaches these through the EntityInfo
 * getters, and SelectedSymbolCursor takes its property ids from the static fields. Position and
 * property id differ here: chartId has position 1 and id 3, while threadNumber has position 2 and
 * id 2.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SelectedSymbol_ implements EntityInfo<SelectedSymbol> {
    public static final String __DB_NAME = "SelectedSymbol";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "SelectedSymbol";
    public static final Class<SelectedSymbol> __ENTITY_CLASS = SelectedSymbol.class;
    public static final CursorFactory<SelectedSymbol> __CURSOR_FACTORY = new SelectedSymbolCursor.Factory();
    @Internal
    public static final SelectedSymbolIdGetter __ID_GETTER = new SelectedSymbolIdGetter();
    /**
     * __INSTANCE must stay above the Property fields, which receive it while the static
     * initialisers run top to bottom.
     */
    public static final SelectedSymbol_ __INSTANCE = new SelectedSymbol_();
    public static final Property<SelectedSymbol> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second number is the position in __ALL_PROPERTIES and the third is the property id that
     * cursor writes use; for chartId these are 1 and 3.
     */
    public static final Property<SelectedSymbol> chartId = new Property<>(__INSTANCE, 1, 3, long.class, "chartId");
    public static final Property<SelectedSymbol> threadNumber = new Property<>(__INSTANCE, 2, 2, int.class, "threadNumber");
    public static final Property<SelectedSymbol>[] __ALL_PROPERTIES = new Property[]{id, chartId, threadNumber};
    public static final Property<SelectedSymbol> __ID_PROPERTY = id;

    @Override
    public Property<SelectedSymbol>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SelectedSymbol> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME; change both together.
        return "SelectedSymbol";
    }

    @Override
    public Class<SelectedSymbol> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 16;
    }

    @Override
    public String getEntityName() {
        return "SelectedSymbol";
    }

    @Override
    public IdGetter<SelectedSymbol> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SelectedSymbol> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    public static final class SelectedSymbolIdGetter implements IdGetter<SelectedSymbol> {
        @Override
        public long getId(SelectedSymbol object) {
            // Reads the public id field that SelectedSymbolCursor.put overwrites with the assigned
            // id.
            return object.id;
        }
    }
}
