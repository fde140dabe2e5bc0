/*
 * Metadata that ObjectBox uses to map StitchHistory to its stored form. Each Property pairs a
 * field's ordinal position with its model id, Java type and name. Accessor methods hand the
 * constants, the id getter and the cursor factory to the store, and StitchHistoryCursor reads its
 * property ids from here.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StitchHistory_ implements EntityInfo<StitchHistory> {
    /**
     * Must match getEntityId, which returns the same literal.
     */
    public static final int __ENTITY_ID = 21;
    public static final String __ENTITY_NAME = "StitchHistory";
    public static final Class<StitchHistory> __ENTITY_CLASS = StitchHistory.class;
    public static final String __DB_NAME = "StitchHistory";
    public static final CursorFactory<StitchHistory> __CURSOR_FACTORY = new StitchHistoryCursor.Factory();

    @Internal
    public static final StitchHistory_.StitchHistoryIdGetter __ID_GETTER = new StitchHistory_.StitchHistoryIdGetter();

    /**
     * Must be initialised before the Property fields below, since each one passes __INSTANCE.
     * Moving it after them would hand them null.
     */
    public static final StitchHistory_ __INSTANCE = new StitchHistory_();

    /**
     * Ordinal 0 and the true flag mark this property as the entity's id.
     */
    public static final Property<StitchHistory> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<StitchHistory> chartId = new Property(__INSTANCE, 1, 3, Long.TYPE, "chartId");
    public static final Property<StitchHistory> pageNumber = new Property(__INSTANCE, 2, 11, Integer.TYPE, "pageNumber");
    public static final Property<StitchHistory> stitchOffsetX = new Property(__INSTANCE, 3, 9, Integer.TYPE, "stitchOffsetX");
    public static final Property<StitchHistory> stitchOffsetY = new Property(__INSTANCE, 4, 10, Integer.TYPE, "stitchOffsetY");
    public static final Property<StitchHistory> width = new Property(__INSTANCE, 5, 4, Integer.TYPE, "width");
    public static final Property<StitchHistory> height = new Property(__INSTANCE, 6, 5, Integer.TYPE, "height");
    /**
     * The stored byte array that StitchHistoryCursor.put may skip when it is null.
     */
    public static final Property<StitchHistory> finishedArray = new Property(__INSTANCE, 7, 7, byte[].class, "finishedArray");
    /**
     * Listed in ordinal order, matching each Property's second argument.
     */
    public static final Property<StitchHistory>[] __ALL_PROPERTIES = new Property[]{id, chartId, pageNumber, stitchOffsetX, stitchOffsetY, width, height,finishedArray};
    public static final Property<StitchHistory> __ID_PROPERTY = id;

    public StitchHistory_() {
    }

    public Property<StitchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<StitchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<StitchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<StitchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Same literal as __DB_NAME, so the two must change together.
     */
    public String getDbName() {
        return "StitchHistory";
    }

    public Class<StitchHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "StitchHistory";
    }

    /**
     * Same value as __ENTITY_ID.
     */
    public int getEntityId() {
        return 21;
    }

    @Internal
    public static final class StitchHistoryIdGetter implements IdGetter<StitchHistory> {
        public long getId(StitchHistory object) {
            return object.id;
        }
    }
}
