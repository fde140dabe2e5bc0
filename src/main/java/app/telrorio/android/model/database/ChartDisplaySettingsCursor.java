/*
 * Writes ChartDisplaySettings entities into an ObjectBox store through a native cursor handle.
 * ObjectBox obtains instances through the nested Factory, which ChartDisplaySettings_ registers as
 * its cursor factory. put streams the entity's 24 non-id fields into four chained native collect
 * calls, each tagged with the property id cached from ChartDisplaySettings_. Only the last call
 * carries the entity's id and commits the object. Its result is copied back into the entity so
 * later puts update the same record.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChartDisplaySettingsCursor extends Cursor<ChartDisplaySettings> {
    /**
     * Reading the id through the shared getter keeps getId in step with the id property described
     * in ChartDisplaySettings_.
     */
    private static final ChartDisplaySettings_.ChartDisplaySettingsIdGetter ID_GETTER = ChartDisplaySettings_.__ID_GETTER;
    /**
     * These ids are read once when the class loads, which forces ChartDisplaySettings_'s static
     * block to run first. Each put pairs a value with one of them so the store knows which
     * property receives it.
     */
    private static final int __ID_chartId = ChartDisplaySettings_.chartId.id;
    private static final int __ID_versionCode = ChartDisplaySettings_.versionCode.id;
    private static final int __ID_translucentHighlights = ChartDisplaySettings_.translucentHighlights.id;
    private static final int __ID_useFlatHighlights = ChartDisplaySettings_.useFlatHighlights.id;
    private static final int __ID_flatHighlightColor = ChartDisplaySettings_.flatHighlightColor.id;
    private static final int __ID_showHighlightOnFinishedStitches = ChartDisplaySettings_.showHighlightOnFinishedStitches.id;
    private static final int __ID_highlightColor = ChartDisplaySettings_.highlightColor.id;
    private static final int __ID_parkingColor = ChartDisplaySettings_.parkingColor.id;
    private static final int __ID_selectionColor = ChartDisplaySettings_.selectionColor.id;
    private static final int __ID_showPageBreaks = ChartDisplaySettings_.showPageBreaks.id;
    private static final int __ID_pageBreakColor = ChartDisplaySettings_.pageBreakColor.id;
    private static final int __ID_showCenterMark = ChartDisplaySettings_.showCenterMark.id;
    private static final int __ID_centerMarkType = ChartDisplaySettings_.centerMarkType.id;
    private static final int __ID_showDiagonalLinesUp = ChartDisplaySettings_.showDiagonalLinesUp.id;
    private static final int __ID_showDiagonalLinesDown = ChartDisplaySettings_.showDiagonalLinesDown.id;
    private static final int __ID_diagonalLineColor = ChartDisplaySettings_.diagonalLineColor.id;
    private static final int __ID_diagonalWidth = ChartDisplaySettings_.diagonalWidth.id;
    private static final int __ID_moveModeDoubleClickSelection = ChartDisplaySettings_.moveModeDoubleClickSelection.id;
    private static final int __ID_markupModeDoubleClickSingleStitchShortcut = ChartDisplaySettings_.markupModeDoubleClickSingleStitchShortcut.id;
    private static final int __ID_markupModeDoubleClickSelectionShortcut = ChartDisplaySettings_.markupModeDoubleClickSelectionShortcut.id;
    private static final int __ID_theme = ChartDisplaySettings_.theme.id;
    private static final int __ID_dailyStitchReset = ChartDisplaySettings_.dailyStitchReset.id;
    private static final int __ID_showOverallProgress = ChartDisplaySettings_.showOverallProgress.id;
    private static final int __ID_showDailyProgress = ChartDisplaySettings_.showDailyProgress.id;

    /**
     * The transaction and native cursor handle are supplied by ObjectBox when it asks the Factory
     * for a cursor.
     */
    public ChartDisplaySettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChartDisplaySettings_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChartDisplaySettings entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ChartDisplaySettings entity) {
        // Flag 1 opens a new put. The key is 0L because the final id is only known once the last
        // call completes.
        collect313311(this.cursor, 0L, 1, 0, null, 0, null, 0, null, 0, null, __ID_chartId, entity.chartId, __ID_versionCode, entity.versionCode, __ID_flatHighlightColor, entity.flatHighlightColor, __ID_highlightColor, entity.highlightColor, __ID_parkingColor, entity.parkingColor, __ID_selectionColor, entity.selectionColor, 0, 0, 0, 0);
        // A flag of 0 marks a middle call that adds more values to the same put. Any slot whose
        // property id is 0 is skipped, which is why the unused float and double slots are zero.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_pageBreakColor, entity.pageBreakColor, __ID_centerMarkType, entity.centerMarkType, __ID_diagonalLineColor, entity.diagonalLineColor, __ID_diagonalWidth, entity.diagonalWidth, __ID_moveModeDoubleClickSelection, entity.moveModeDoubleClickSelection, __ID_markupModeDoubleClickSingleStitchShortcut, entity.markupModeDoubleClickSingleStitchShortcut, 0, 0, 0, 0);
        // The slots are numeric, so booleans are written as 1 or 0.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_markupModeDoubleClickSelectionShortcut, entity.markupModeDoubleClickSelectionShortcut, __ID_theme, entity.theme, __ID_dailyStitchReset, entity.dailyStitchReset, __ID_translucentHighlights, entity.translucentHighlights ? 1 : 0, __ID_useFlatHighlights, entity.useFlatHighlights ? 1 : 0, __ID_showHighlightOnFinishedStitches, entity.showHighlightOnFinishedStitches ? 1 : 0, 0, 0, 0, 0);
        // Flag 2 completes the put and passes entity.id. An id of 0 makes ObjectBox treat the
        // object as new and assign an id, and the assigned id is returned.
        long putFinalId = collect313311(this.cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_showPageBreaks, entity.showPageBreaks ? 1 : 0, __ID_showCenterMark, entity.showCenterMark ? 1 : 0, __ID_showDiagonalLinesUp, entity.showDiagonalLinesUp ? 1 : 0, __ID_showDiagonalLinesDown, entity.showDiagonalLinesDown ? 1 : 0, __ID_showOverallProgress, entity.showOverallProgress ? 1 : 0, __ID_showDailyProgress, entity.showDailyProgress ? 1 : 0, 0, 0, 0, 0);
        // Storing the assigned id back means the next put of this object updates the stored record
        // rather than inserting a second one.
        entity.id = putFinalId;
        return putFinalId;
    }

    @Internal
    public static final class Factory implements CursorFactory<ChartDisplaySettings> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<ChartDisplaySettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChartDisplaySettingsCursor(tx, cursor, boxStore);
        }
    }
}
