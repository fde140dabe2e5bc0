/*
 * Describes the FontSymbol entity to ObjectBox: its name, its numeric entity id, the cursor
 * factory used to write records, an id reader, and one Property per stored field. The store and
 * queries reach fields through these Property constants, and the id getter reads the id straight
 * from the entity's public field.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FontSymbol_ implements EntityInfo<FontSymbol> {

    public static final Class<FontSymbol> __ENTITY_CLASS = FontSymbol.class;

    public static final String __DB_NAME = "FontSymbol";

    /**
     * Numeric entity id in the ObjectBox model, distinct from the Markup entity's 26.
     */
    public static final int __ENTITY_ID = 25;

    public static final String __ENTITY_NAME = "FontSymbol";

    public static final CursorFactory<FontSymbol> __CURSOR_FACTORY = new FontSymbolCursor.Factory();

    @Internal
    public static final FontSymbolIdGetter __ID_GETTER = new FontSymbolIdGetter();

    /**
     * Must stay above the Property fields: static fields initialise in source order, so any
     * Property declared earlier would be built with a null entity.
     */
    public static final FontSymbol_ __INSTANCE = new FontSymbol_();

    /**
     * Arguments are entity, position in __ALL_PROPERTIES, model property id, Java type and name;
     * the trailing true marks this as the id property.
     */
    public static final Property<FontSymbol> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<FontSymbol> chartId = new Property<>(__INSTANCE, 1, 2, long.class, "chartId");

    public static final Property<FontSymbol> stitchId = new Property<>(__INSTANCE, 2, 3, int.class, "stitchId");

    public static final Property<FontSymbol> number = new Property<>(__INSTANCE, 3, 4, String.class, "number");

    /**
     * Position and model property id need not agree: colorValue1 sits at position 4 with property
     * id 9, while character at position 8 has id 5.
     */
    public static final Property<FontSymbol> colorValue1 = new Property<>(__INSTANCE, 4, 9, String.class, "colorValue1");

    public static final Property<FontSymbol> colorType1 = new Property<>(__INSTANCE, 5, 10, String.class, "colorType1");

    public static final Property<FontSymbol> colorValue2 = new Property<>(__INSTANCE, 6, 11, String.class, "colorValue2");

    public static final Property<FontSymbol> colorType2 = new Property<>(__INSTANCE, 7, 12, String.class, "colorType2");

    public static final Property<FontSymbol> character = new Property<>(__INSTANCE, 8, 5, String.class, "character");

    public static final Property<FontSymbol> fontName = new Property<>(__INSTANCE, 9, 6, String.class, "fontName");

    public static final Property<FontSymbol> glyphName = new Property<>(__INSTANCE, 10, 8, String.class, "glyphName");

    public static final Property<FontSymbol> noStitches = new Property<>(__INSTANCE, 11, 13, boolean.class, "noStitches");

    /**
     * Array order must match each Property's position argument, 0 through 11.
     */
    public static final Property<FontSymbol>[] __ALL_PROPERTIES = new Property[]{
    id,
    chartId,
    stitchId,
    number,
    colorValue1,
    colorType1,
    colorValue2,
    colorType2,
    character,
    fontName,
    glyphName,
    noStitches
    };

    public static final Property<FontSymbol> __ID_PROPERTY = id;

    @Override
    public Property<FontSymbol>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FontSymbol> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<FontSymbol> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FontSymbol> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FontSymbol> getEntityClass() {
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
    public static final class FontSymbolIdGetter implements IdGetter<FontSymbol> {
        /**
         * Reads the public id field directly, with no lookup or conversion.
         */
        @Override
        public long getId(FontSymbol object) {
            return object.id;
        }
    }

}
