/*
 * Describes the StitchDateHistory entity to ObjectBox: its stored name, entity id 24, class,
 * cursor factory, id reader and one Property per stored field. There are eight stored fields, with
 * changedArray as a byte array. The store reads this description through the EntityInfo getters,
 * while StitchDateHistoryCursor and queries use the static Property fields. Positions 0 to 7 map
 * to property ids 1 to 8, __ALL_PROPERTIES lists them in position order, and the @Transient fields
 * of the entity have no Property here.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StitchDateHistory_ implements EntityInfo<StitchDateHistory> {

    public static final String __DB_NAME = "StitchDateHistory";
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "StitchDateHistory";
    public static final Class<StitchDateHistory> __ENTITY_CLASS = StitchDateHistory.class;
    public static final CursorFactory<StitchDateHistory> __CURSOR_FACTORY = new StitchDateHistoryCursor.Factory();
    @Internal
    public static final StitchDateHistoryIdGetter __ID_GETTER = new StitchDateHistoryIdGetter();
    /**
     * __INSTANCE is declared before the Property fields because they receive it while the static
     * initialisers run top to bottom; if it were placed lower, it would still be null.
     */
    public static final StitchDateHistory_ __INSTANCE = new StitchDateHistory_();
    /**
     * The true flag marks id as the id property that getIdProperty returns, with "id" as its
     * column name.
     */
    public static final Property<StitchDateHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<StitchDateHistory> chartId =
        new Property<>(__INSTANCE, 1, 2, long.class, "chartId");
    public static final Property<StitchDateHistory> pageNumber =
        new Property<>(__INSTANCE, 2, 3, int.class, "pageNumber");
    public static final Property<StitchDateHistory> stitchOffsetX =
        new Property<>(__INSTANCE, 3, 4, int.class, "stitchOffsetX");
    public static final Property<StitchDateHistory> stitchOffsetY =
        new Property<>(__INSTANCE, 4, 5, int.class, "stitchOffsetY");
    public static final Property<StitchDateHistory> width =
        new Property<>(__INSTANCE, 5, 6, int.class, "width");
    public static final Property<StitchDateHistory> height =
        new Property<>(__INSTANCE, 6, 7, int.class, "height");
    /**
     * The array is stored as one byte blob; StitchDateHistory handles its per-cell layout, not the
     * store.
     */
    public static final Property<StitchDateHistory> changedArray =
        new Property<>(__INSTANCE, 7, 8, byte[].class, "changedArray");
    public static final Property<StitchDateHistory>[] __ALL_PROPERTIES = new Property[]{
        id,
        chartId,
        pageNumber,
        stitchOffsetX,
        stitchOffsetY,
        width,
        height,
        changedArray
    };
    public static final Property<StitchDateHistory> __ID_PROPERTY = id;

    @Override
    public Property<StitchDateHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<StitchDateHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME, so both must change together.
        return "StitchDateHistory";
    }

    @Override
    public Class<StitchDateHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 24;
    }

    @Override
    public String getEntityName() {
        return "StitchDateHistory";
    }

    @Override
    public IdGetter<StitchDateHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<StitchDateHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    public static final class StitchDateHistoryIdGetter implements IdGetter<StitchDateHistory> {
        @Override
        public long getId(StitchDateHistory object) {
            // Reads the public field that StitchDateHistoryCursor.put sets to the assigned id.
            return object.id;
        }
    }
}
