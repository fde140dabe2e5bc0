/*
 * Describes the ChartViewPosition entity to ObjectBox: entity id 17, five properties whose model
 * ids 1 to 5 follow their ordinals 0 to 4, and the getter that reads an object's id. Static fields
 * initialize from top to bottom. The singleton is therefore built before the Property constants
 * that take it, and the array of all properties after them. ChartViewPositionCursor reads its
 * property ids from the constants here.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;

public final class ChartViewPosition_ implements EntityInfo<ChartViewPosition> {

  public static final String __DB_NAME = "ChartViewPosition";

  /**
   * Also returned as a literal by getEntityId; the two must stay equal.
   */
  public static final int __ENTITY_ID = 17;

  public static final String __ENTITY_NAME = "ChartViewPosition";

  public static final Class<ChartViewPosition> __ENTITY_CLASS = ChartViewPosition.class;

  public static final io.objectbox.internal.CursorFactory<ChartViewPosition> __CURSOR_FACTORY = new ChartViewPositionCursor.Factory();

  @Internal
  public static final ChartViewPositionIdGetter __ID_GETTER = new ChartViewPositionIdGetter();

  /**
   * Must stay above the Property fields, which pass it to their constructors; moved below them it
   * would still be null at that point.
   */
  public static final ChartViewPosition_ __INSTANCE = new ChartViewPosition_();

  /**
   * The trailing true and "id" mark id as the primary key with that database name. The cursor
   * writes the id it gets from put back into this field.
   */
  public static final io.objectbox.Property<ChartViewPosition> id =
      new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final io.objectbox.Property<ChartViewPosition> chartId =
      new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "chartId");
  public static final io.objectbox.Property<ChartViewPosition> panPositionX =
      new io.objectbox.Property<>(__INSTANCE, 2, 3, float.class, "panPositionX");
  public static final io.objectbox.Property<ChartViewPosition> panPositionY =
      new io.objectbox.Property<>(__INSTANCE, 3, 4, float.class, "panPositionY");
  public static final io.objectbox.Property<ChartViewPosition> zoomLevel =
      new io.objectbox.Property<>(__INSTANCE, 4, 5, float.class, "zoomLevel");

  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<ChartViewPosition>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
      id,
      chartId,
      panPositionX,
      panPositionY,
      zoomLevel
  };

  public static final io.objectbox.Property<ChartViewPosition> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<ChartViewPosition>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<ChartViewPosition> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return "ChartViewPosition";
  }

  @Override
  public String getEntityName() {
    return "ChartViewPosition";
  }

  @Override
  public Class<ChartViewPosition> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return 17;
  }

  @Override
  public io.objectbox.internal.IdGetter<ChartViewPosition> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.internal.CursorFactory<ChartViewPosition> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class ChartViewPositionIdGetter implements io.objectbox.internal.IdGetter<ChartViewPosition> {
    @Override
    public long getId(ChartViewPosition object) {
      return object.id;
    }
  }
}
