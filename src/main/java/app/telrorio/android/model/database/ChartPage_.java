/*
 * Describes the ChartPage entity to ObjectBox: its database name, entity id, property list, how to
 * read an object's id and how to build cursors. Static fields are initialized in the order
 * written. The singleton therefore comes before the Property constants that take it, and the array
 * of all properties comes after them. The getters return these shared constants, so every caller
 * sees the same Property objects.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;

public final class ChartPage_ implements EntityInfo<ChartPage> {

  public static final String __DB_NAME = "ChartPage";

  /**
   * Repeated as a literal in getEntityId; the two must stay equal.
   */
  public static final int __ENTITY_ID = 19;

  public static final String __ENTITY_NAME = "ChartPage";

  public static final Class<ChartPage> __ENTITY_CLASS = ChartPage.class;

  public static final io.objectbox.internal.CursorFactory<ChartPage> __CURSOR_FACTORY = new ChartPageCursor.Factory();

  @Internal
  public static final ChartPageIdGetter __ID_GETTER = new ChartPageIdGetter();

  /**
   * Declared above the Property fields because each passes __INSTANCE to its constructor; moved
   * below them it would still be null when they are built.
   */
  public static final ChartPage_ __INSTANCE = new ChartPage_();

  /**
   * Each Property takes the owning info, its ordinal (its slot in __ALL_PROPERTIES), its model
   * property id, its Java type and its name. The trailing true and "id" mark this one as the
   * primary key and give its database name.
   */
  public static final io.objectbox.Property<ChartPage> id =
      new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final io.objectbox.Property<ChartPage> chartId =
      new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "chartId");
  public static final io.objectbox.Property<ChartPage> stitchOffsetX =
      new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "stitchOffsetX");
  public static final io.objectbox.Property<ChartPage> stitchOffsetY =
      new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "stitchOffsetY");
  public static final io.objectbox.Property<ChartPage> pageOffsetX =
      new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "pageOffsetX");
  public static final io.objectbox.Property<ChartPage> pageOffsetY =
      new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "pageOffsetY");
  /**
   * Ordinals and model ids do not line up here: pageNumber is at ordinal 6 with property id 12,
   * and stitches is at ordinal 9 with id 15. Neither number can be changed on its own.
   */
  public static final io.objectbox.Property<ChartPage> pageNumber =
      new io.objectbox.Property<>(__INSTANCE, 6, 12, int.class, "pageNumber");
  public static final io.objectbox.Property<ChartPage> width =
      new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "width");
  public static final io.objectbox.Property<ChartPage> height =
      new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "height");
  public static final io.objectbox.Property<ChartPage> stitches =
      new io.objectbox.Property<>(__INSTANCE, 9, 15, byte[].class, "stitches");
  public static final io.objectbox.Property<ChartPage> pdfGridOffsetX =
      new io.objectbox.Property<>(__INSTANCE, 10, 16, float.class, "pdfGridOffsetX");
  public static final io.objectbox.Property<ChartPage> pdfGridOffsetY =
      new io.objectbox.Property<>(__INSTANCE, 11, 17, float.class, "pdfGridOffsetY");
  public static final io.objectbox.Property<ChartPage> pdfGridWidth =
      new io.objectbox.Property<>(__INSTANCE, 12, 18, float.class, "pdfGridWidth");
  public static final io.objectbox.Property<ChartPage> pdfGridHeight =
      new io.objectbox.Property<>(__INSTANCE, 13, 19, float.class, "pdfGridHeight");
  public static final io.objectbox.Property<ChartPage> pdfPageNumber =
      new io.objectbox.Property<>(__INSTANCE, 14, 20, int.class, "pdfPageNumber");

  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<ChartPage>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
      id,
      chartId,
      stitchOffsetX,
      stitchOffsetY,
      pageOffsetX,
      pageOffsetY,
      pageNumber,
      width,
      height,
      stitches,
      pdfGridOffsetX,
      pdfGridOffsetY,
      pdfGridWidth,
      pdfGridHeight,
      pdfPageNumber
  };

  public static final io.objectbox.Property<ChartPage> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<ChartPage>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<ChartPage> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    // Same value as __DB_NAME, kept as a separate literal; keep the two in step.
    return "ChartPage";
  }

  @Override
  public String getEntityName() {
    return "ChartPage";
  }

  @Override
  public Class<ChartPage> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return 19;
  }

  @Override
  public io.objectbox.internal.IdGetter<ChartPage> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.internal.CursorFactory<ChartPage> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class ChartPageIdGetter implements io.objectbox.internal.IdGetter<ChartPage> {
    @Override
    public long getId(ChartPage object) {
      // Reads the public id field directly; a ChartPage not yet stored holds the long default 0
      // there.
      return object.id;
    }
  }
}
