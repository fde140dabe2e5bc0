/*
 * Describes the RulerSettings entity to ObjectBox: its stored name, entity id, class, cursor
 * factory, id reader and one Property per stored field. The store reads these through the
 * EntityInfo getters, while the cursor and queries use the static Property fields directly. Each
 * Property is built with its position in the entity (0 to 8) and its property id (1 to 9), and
 * __ALL_PROPERTIES lists them in position order. The stored fields are a chart id, a version, and
 * an offset, a starting number and a count direction for each of the horizontal and vertical axes.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RulerSettings_ implements EntityInfo<RulerSettings> {

    public static final String __DB_NAME = "RulerSettings";
    public static final int __ENTITY_ID = 30;
    public static final String __ENTITY_NAME = "RulerSettings";
    public static final Class<RulerSettings> __ENTITY_CLASS = RulerSettings.class;
    public static final CursorFactory<RulerSettings> __CURSOR_FACTORY = new RulerSettingsCursor.Factory();
    @Internal
    public static final RulerSettingsIdGetter __ID_GETTER = new RulerSettingsIdGetter();
    /**
     * __INSTANCE must be declared before the Property fields below, because Java runs static
     * initialisers top to bottom and each Property receives this instance; if it were moved lower,
     * they would get null.
     */
    public static final RulerSettings_ __INSTANCE = new RulerSettings_();
    /**
     * The true flag marks id as the id property, the one that __ID_PROPERTY and getIdProperty
     * return; the last argument is its column name.
     */
    public static final Property<RulerSettings> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<RulerSettings> chartId =
        new Property<>(__INSTANCE, 1, 2, long.class, "chartId");
    public static final Property<RulerSettings> version =
        new Property<>(__INSTANCE, 2, 3, int.class, "version");
    public static final Property<RulerSettings> horizontalTenByTenOffset =
        new Property<>(__INSTANCE, 3, 4, int.class, "horizontalTenByTenOffset");
    public static final Property<RulerSettings> horizontalStartingNumber =
        new Property<>(__INSTANCE, 4, 5, int.class, "horizontalStartingNumber");
    public static final Property<RulerSettings> horizontalCountUp =
        new Property<>(__INSTANCE, 5, 6, boolean.class, "horizontalCountUp");
    public static final Property<RulerSettings> verticalTenByTenOffset =
        new Property<>(__INSTANCE, 6, 7, int.class, "verticalTenByTenOffset");
    public static final Property<RulerSettings> verticalStartingNumber =
        new Property<>(__INSTANCE, 7, 8, int.class, "verticalStartingNumber");
    public static final Property<RulerSettings> verticalCountUp =
        new Property<>(__INSTANCE, 8, 9, boolean.class, "verticalCountUp");
    /**
     * The order here follows the position numbers, so index 3 is horizontalTenByTenOffset, built
     * with position 3.
     */
    public static final Property<RulerSettings>[] __ALL_PROPERTIES = new Property[]{
        id,
        chartId,
        version,
        horizontalTenByTenOffset,
        horizontalStartingNumber,
        horizontalCountUp,
        verticalTenByTenOffset,
        verticalStartingNumber,
        verticalCountUp
    };
    public static final Property<RulerSettings> __ID_PROPERTY = id;

    @Override
    public Property<RulerSettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<RulerSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME, so the two must be changed together.
        return "RulerSettings";
    }

    @Override
    public Class<RulerSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; keep both in step.
        return 30;
    }

    @Override
    public String getEntityName() {
        return "RulerSettings";
    }

    @Override
    public IdGetter<RulerSettings> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<RulerSettings> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    public static final class RulerSettingsIdGetter implements IdGetter<RulerSettings> {
        @Override
        public long getId(RulerSettings object) {
            // Reads the public id field directly, so no accessor on RulerSettings is involved.
            return object.id;
        }
    }
}
