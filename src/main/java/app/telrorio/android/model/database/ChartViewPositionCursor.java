/*
 * Writes ChartViewPosition objects into the store, pairing each field with the property id
 * declared in ChartViewPosition_ and returning the id the store gives back. The factory gives the
 * store a new cursor for each transaction it opens.
 */
package app.telrorio.android.model.database;

import io.objectbox.Cursor;
import io.objectbox.annotation.apihint.Internal;

public final class ChartViewPositionCursor extends io.objectbox.Cursor<ChartViewPosition> {

  private final static ChartViewPosition_.ChartViewPositionIdGetter ID_GETTER =
      ChartViewPosition_.__ID_GETTER;

  /**
   * Caches property ids from ChartViewPosition_, for example 2 for chartId and 5 for zoomLevel, so
   * put does not look them up on every call.
   */
  private final static int __ID_chartId = ChartViewPosition_.chartId.id;
  private final static int __ID_panPositionX = ChartViewPosition_.panPositionX.id;
  private final static int __ID_panPositionY = ChartViewPosition_.panPositionY.id;
  private final static int __ID_zoomLevel = ChartViewPosition_.zoomLevel.id;

  public ChartViewPositionCursor(io.objectbox.Transaction tx, long cursor, io.objectbox.BoxStore boxStore) {
    super(tx, cursor, ChartViewPosition_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ChartViewPosition entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(ChartViewPosition entity) {
    // One native call carries every field: the long slot holds chartId, three float slots hold the
    // pan offsets and the zoom, and slots with property id 0 are unused. Flag 3 marks this as both
    // the first and the final call, so the id it returns is written back into the entity.
    entity.id = collect002033(cursor, entity.id, 3, __ID_chartId, entity.chartId, 0, 0L,
        __ID_panPositionX, entity.panPositionX, __ID_panPositionY, entity.panPositionY,
        __ID_zoomLevel, entity.zoomLevel, 0, 0.0, 0, 0.0, 0, 0.0);

    return entity.id;
  }

  @Internal
  public static final class Factory implements io.objectbox.internal.CursorFactory<ChartViewPosition> {
    @Override
    public Cursor<ChartViewPosition> createCursor(io.objectbox.Transaction tx, long cursor, io.objectbox.BoxStore boxStore) {
      return new ChartViewPositionCursor(tx, cursor, boxStore);
    }
  }
}
