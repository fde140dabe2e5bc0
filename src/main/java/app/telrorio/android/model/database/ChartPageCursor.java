/*
 * Writes ChartPage entities into an ObjectBox store through a native cursor handle. ObjectBox
 * creates it through the nested Factory. put spreads the page's fields over three chained native
 * collect calls, each pairing a value with the property id cached from ChartPage_. The last call
 * carries the entity's id, completes the put and returns the id, which is copied back into the
 * page.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChartPageCursor extends Cursor<ChartPage> {
    private static final ChartPage_.ChartPageIdGetter ID_GETTER = ChartPage_.__ID_GETTER;
    private static final int __ID_chartId = ChartPage_.chartId.id;
    private static final int __ID_stitchOffsetX = ChartPage_.stitchOffsetX.id;
    private static final int __ID_stitchOffsetY = ChartPage_.stitchOffsetY.id;
    private static final int __ID_pageOffsetX = ChartPage_.pageOffsetX.id;
    private static final int __ID_pageOffsetY = ChartPage_.pageOffsetY.id;
    private static final int __ID_pageNumber = ChartPage_.pageNumber.id;
    private static final int __ID_width = ChartPage_.width.id;
    private static final int __ID_height = ChartPage_.height.id;
    private static final int __ID_stitches = ChartPage_.stitches.id;
    private static final int __ID_pdfGridOffsetX = ChartPage_.pdfGridOffsetX.id;
    private static final int __ID_pdfGridOffsetY = ChartPage_.pdfGridOffsetY.id;
    private static final int __ID_pdfGridWidth = ChartPage_.pdfGridWidth.id;
    private static final int __ID_pdfGridHeight = ChartPage_.pdfGridHeight.id;
    private static final int __ID_pdfPageNumber = ChartPage_.pdfPageNumber.id;

    public ChartPageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChartPage_.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public final long getId(ChartPage entity) {
        return ID_GETTER.getId(entity);
    }

    @Override // io.objectbox.Cursor
    public final long put(ChartPage entity) {
        // A null stitches array gets property id 0. ObjectBox skips slots whose id is 0, so
        // nothing is written for stitches.
        int stitchesPropertyId = entity.stitches != null ? __ID_stitches : 0;
        // Flag 1 starts the put. The stitches travel in the single byte-array slot, and the unused
        // string slots and the trailing slot are zeroed.
        collect313311(this.cursor, 0L, 1, 0, null, 0, null, 0, null, stitchesPropertyId, entity.stitches, __ID_chartId, entity.chartId, __ID_stitchOffsetX, entity.stitchOffsetX, __ID_stitchOffsetY, entity.stitchOffsetY, __ID_pageOffsetX, entity.pageOffsetX, __ID_pageOffsetY, entity.pageOffsetY, __ID_pageNumber, entity.pageNumber, __ID_pdfGridOffsetX, entity.pdfGridOffsetX, 0, 0.0f);
        // A flag of 0 continues the same put. width and height are passed through long slots, and
        // the three grid float values fill the float slots.
        collect002033(this.cursor, 0L, 0, __ID_width, entity.width, __ID_height, entity.height, __ID_pdfGridOffsetY, entity.pdfGridOffsetY, __ID_pdfGridWidth, entity.pdfGridWidth, __ID_pdfGridHeight, entity.pdfGridHeight, 0, 0.0f, 0, 0.0f, 0, 0.0f);
        // Flag 2 completes the put with entity.id, where 0 makes ObjectBox assign a new id.
        // pdfPageNumber takes the one used slot.
        long putFinalId = collect004000(this.cursor, entity.id, 2, __ID_pdfPageNumber, entity.pdfPageNumber, 0, 0L, 0, 0L, 0, 0L);
        // Writing the id back makes the next put of this page update the stored record instead of
        // inserting a new one.
        entity.id = putFinalId;
        return putFinalId;
    }

    @Internal
    public static final class Factory implements CursorFactory<ChartPage> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<ChartPage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChartPageCursor(tx, cursor, boxStore);
        }
    }
}
