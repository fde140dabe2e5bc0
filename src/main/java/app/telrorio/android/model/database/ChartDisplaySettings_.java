/*
 * Describes the ChartDisplaySettings entity to ObjectBox: its name, entity id, property list, id
 * accessor and cursor factory. The static block builds one Property per field, holding its
 * position in the property list, its property id in the store, its Java type and its name.
 * ChartDisplaySettingsCursor reads those property ids when it writes values. The EntityInfo
 * getters hand the same shared static objects to the library.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChartDisplaySettings_ implements EntityInfo<ChartDisplaySettings> {
    public static final Property<ChartDisplaySettings> centerMarkType;
    public static final Property<ChartDisplaySettings> chartId;
    public static final Property<ChartDisplaySettings> dailyStitchReset;
    public static final Property<ChartDisplaySettings> diagonalLineColor;
    public static final Property<ChartDisplaySettings> diagonalWidth;
    public static final Property<ChartDisplaySettings> flatHighlightColor;
    public static final Property<ChartDisplaySettings> highlightColor;
    /**
     * getDbName and getEntityName return the same literal as these constants, so a rename must
     * change all four places together.
     */
    public static final String __DB_NAME = "ChartDisplaySettings";
    /**
     * getEntityId returns this same literal, so the constant and the method must stay equal.
     */
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "ChartDisplaySettings";
    public static final Class<ChartDisplaySettings> __ENTITY_CLASS = ChartDisplaySettings.class;
    /**
     * Creating the factory here ties this metadata to ChartDisplaySettingsCursor, which
     * getCursorFactory hands to ObjectBox.
     */
    public static final CursorFactory<ChartDisplaySettings> __CURSOR_FACTORY = new ChartDisplaySettingsCursor.Factory();
    @Internal
    public static final ChartDisplaySettingsIdGetter __ID_GETTER = new ChartDisplaySettingsIdGetter();
    /**
     * This is declared, and so initialized, before the static block runs, so every Property built
     * there receives a non-null owner.
     */
    public static final ChartDisplaySettings_ __INSTANCE = new ChartDisplaySettings_();
    public static final Property<ChartDisplaySettings> id;
    public static final Property<ChartDisplaySettings> markupModeDoubleClickSelectionShortcut;
    public static final Property<ChartDisplaySettings> markupModeDoubleClickSingleStitchShortcut;
    public static final Property<ChartDisplaySettings> moveModeDoubleClickSelection;
    public static final Property<ChartDisplaySettings> pageBreakColor;
    public static final Property<ChartDisplaySettings> parkingColor;
    public static final Property<ChartDisplaySettings> selectionColor;
    public static final Property<ChartDisplaySettings> showCenterMark;
    public static final Property<ChartDisplaySettings> showDailyProgress;
    public static final Property<ChartDisplaySettings> showDiagonalLinesDown;
    public static final Property<ChartDisplaySettings> showDiagonalLinesUp;
    public static final Property<ChartDisplaySettings> showHighlightOnFinishedStitches;
    public static final Property<ChartDisplaySettings> showOverallProgress;
    public static final Property<ChartDisplaySettings> showPageBreaks;
    public static final Property<ChartDisplaySettings> theme;
    public static final Property<ChartDisplaySettings> translucentHighlights;
    public static final Property<ChartDisplaySettings> useFlatHighlights;
    public static final Property<ChartDisplaySettings> versionCode;
    /**
     * The array order follows each property's ordinal, from 0 for id up to 24.
     */
    public static final Property<ChartDisplaySettings>[] __ALL_PROPERTIES;
    public static final Property<ChartDisplaySettings> __ID_PROPERTY;

    @Internal
    public static final class ChartDisplaySettingsIdGetter implements IdGetter<ChartDisplaySettings> {
        @Override // io.objectbox.internal.IdGetter
        public long getId(ChartDisplaySettings object) {
            return object.id;
        }
    }

    static {
        // The arguments are owner, ordinal, property id, Java type and name. For the id property
        // they are followed by the id flag (true) and the database name, so id sits at ordinal 0
        // with property id 1.
        Property<ChartDisplaySettings> property = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        id = property;
        chartId = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "chartId");
        // Ordinals rise by one while property ids do not; versionCode is ordinal 2 but property id
        // 17. The cursor writes by property id, so changing one of these ids sends the value to a
        // different stored property.
        versionCode = new Property<>(__INSTANCE, 2, 17, Long.TYPE, "versionCode");
        translucentHighlights = new Property<>(__INSTANCE, 3, 14, Boolean.TYPE, "translucentHighlights");
        useFlatHighlights = new Property<>(__INSTANCE, 4, 24, Boolean.TYPE, "useFlatHighlights");
        flatHighlightColor = new Property<>(__INSTANCE, 5, 25, Integer.TYPE, "flatHighlightColor");
        showHighlightOnFinishedStitches = new Property<>(__INSTANCE, 6, 26, Boolean.TYPE, "showHighlightOnFinishedStitches");
        highlightColor = new Property<>(__INSTANCE, 7, 15, Integer.TYPE, "highlightColor");
        parkingColor = new Property<>(__INSTANCE, 8, 16, Integer.TYPE, "parkingColor");
        selectionColor = new Property<>(__INSTANCE, 9, 27, Integer.TYPE, "selectionColor");
        showPageBreaks = new Property<>(__INSTANCE, 10, 3, Boolean.TYPE, "showPageBreaks");
        pageBreakColor = new Property<>(__INSTANCE, 11, 29, Integer.TYPE, "pageBreakColor");
        showCenterMark = new Property<>(__INSTANCE, 12, 30, Boolean.TYPE, "showCenterMark");
        centerMarkType = new Property<>(__INSTANCE, 13, 34, Integer.TYPE, "centerMarkType");
        showDiagonalLinesUp = new Property<>(__INSTANCE, 14, 9, Boolean.TYPE, "showDiagonalLinesUp");
        showDiagonalLinesDown = new Property<>(__INSTANCE, 15, 12, Boolean.TYPE, "showDiagonalLinesDown");
        diagonalLineColor = new Property<>(__INSTANCE, 16, 11, Integer.TYPE, "diagonalLineColor");
        diagonalWidth = new Property<>(__INSTANCE, 17, 13, Integer.TYPE, "diagonalWidth");
        moveModeDoubleClickSelection = new Property<>(__INSTANCE, 18, 23, Integer.TYPE, "moveModeDoubleClickSelection");
        markupModeDoubleClickSingleStitchShortcut = new Property<>(__INSTANCE, 19, 21, Integer.TYPE, "markupModeDoubleClickSingleStitchShortcut");
        markupModeDoubleClickSelectionShortcut = new Property<>(__INSTANCE, 20, 22, Integer.TYPE, "markupModeDoubleClickSelectionShortcut");
        theme = new Property<>(__INSTANCE, 21, 28, Integer.TYPE, "theme");
        dailyStitchReset = new Property<>(__INSTANCE, 22, 31, Integer.TYPE, "dailyStitchReset");
        showOverallProgress = new Property<>(__INSTANCE, 23, 32, Boolean.TYPE, "showOverallProgress");
        showDailyProgress = new Property<>(__INSTANCE, 24, 33, Boolean.TYPE, "showDailyProgress");
        // id enters the array through the local variable property, which is the same object that
        // is assigned to id and __ID_PROPERTY.
        __ALL_PROPERTIES = new Property[]{property, chartId, versionCode, translucentHighlights, useFlatHighlights, flatHighlightColor, showHighlightOnFinishedStitches, highlightColor, parkingColor, selectionColor, showPageBreaks, pageBreakColor, showCenterMark, centerMarkType, showDiagonalLinesUp, showDiagonalLinesDown, diagonalLineColor, diagonalWidth, moveModeDoubleClickSelection, markupModeDoubleClickSingleStitchShortcut, markupModeDoubleClickSelectionShortcut, theme, dailyStitchReset, showOverallProgress, showDailyProgress};
        // getIdProperty returns this, so it is the very object also found at index 0 of
        // __ALL_PROPERTIES.
        __ID_PROPERTY = property;
    }

    @Override // io.objectbox.EntityInfo
    public Property<ChartDisplaySettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<ChartDisplaySettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        return "ChartDisplaySettings";
    }

    @Override // io.objectbox.EntityInfo
    public Class<ChartDisplaySettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 18;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        // This literal must equal __ENTITY_NAME.
        return "ChartDisplaySettings";
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<ChartDisplaySettings> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public Property<ChartDisplaySettings> getIdProperty() {
        return __ID_PROPERTY;
    }
}
