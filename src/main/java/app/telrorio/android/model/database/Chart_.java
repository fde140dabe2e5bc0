/*
 * Describes the Chart entity to ObjectBox: its name, entity id 20, the twenty-six Property
 * constants that map each field to a model property id, and the getters the store uses for the id
 * property, id reading and cursor creation. Static fields are built in the order written, so
 * __INSTANCE comes before the properties that take it and __ALL_PROPERTIES follows them. Ordinals
 * run from 0 to 25 in declaration order, but the model ids follow no such order. Keep the two
 * numbers apart when adding or moving a field.
 */
package app.telrorio.android.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;

public final class Chart_ implements EntityInfo<Chart> {

  public static final String __DB_NAME = "Chart";

  /**
   * Repeated as a literal in getEntityId; changing only one would give ObjectBox two different ids
   * for Chart.
   */
  public static final int __ENTITY_ID = 20;

  public static final String __ENTITY_NAME = "Chart";

  public static final Class<Chart> __ENTITY_CLASS = Chart.class;

  public static final io.objectbox.internal.CursorFactory<Chart> __CURSOR_FACTORY = new ChartCursor.Factory();

  @Internal
  public static final ChartIdGetter __ID_GETTER = new ChartIdGetter();

  /**
   * Declared before the properties because each passes __INSTANCE to its constructor; placed after
   * them it would still be null at that point.
   */
  public static final Chart_ __INSTANCE = new Chart_();

  public static final io.objectbox.Property<Chart> id =
      new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * uuid has ordinal 1 but model id 18, while title, later at ordinal 5, has id 2. The ordinal
   * tracks position in __ALL_PROPERTIES, and the model id is what the cursor pairs with each
   * value.
   */
  public static final io.objectbox.Property<Chart> uuid =
      new io.objectbox.Property<>(__INSTANCE, 1, 18, String.class, "uuid");
  public static final io.objectbox.Property<Chart> status =
      new io.objectbox.Property<>(__INSTANCE, 2, 19, int.class, "status");
  public static final io.objectbox.Property<Chart> statusMessage =
      new io.objectbox.Property<>(__INSTANCE, 3, 22, String.class, "statusMessage");
  public static final io.objectbox.Property<Chart> progressText =
      new io.objectbox.Property<>(__INSTANCE, 4, 25, String.class, "progressText");
  public static final io.objectbox.Property<Chart> title =
      new io.objectbox.Property<>(__INSTANCE, 5, 2, String.class, "title");
  public static final io.objectbox.Property<Chart> designer =
      new io.objectbox.Property<>(__INSTANCE, 6, 3, String.class, "designer");
  public static final io.objectbox.Property<Chart> artist =
      new io.objectbox.Property<>(__INSTANCE, 7, 4, String.class, "artist");
  public static final io.objectbox.Property<Chart> useNewOverlap =
      new io.objectbox.Property<>(__INSTANCE, 8, 28, boolean.class, "useNewOverlap");
  public static final io.objectbox.Property<Chart> overlap =
      new io.objectbox.Property<>(__INSTANCE, 9, 26, int.class, "overlap");
  public static final io.objectbox.Property<Chart> overlap_leading =
      new io.objectbox.Property<>(__INSTANCE, 10, 27, boolean.class, "overlap_leading");
  public static final io.objectbox.Property<Chart> originalPdfName =
      new io.objectbox.Property<>(__INSTANCE, 11, 5, String.class, "originalPdfName");
  public static final io.objectbox.Property<Chart> password =
      new io.objectbox.Property<>(__INSTANCE, 12, 29, String.class, "password");
  public static final io.objectbox.Property<Chart> stitchWidth =
      new io.objectbox.Property<>(__INSTANCE, 13, 6, int.class, "stitchWidth");
  public static final io.objectbox.Property<Chart> stitchHeight =
      new io.objectbox.Property<>(__INSTANCE, 14, 7, int.class, "stitchHeight");
  public static final io.objectbox.Property<Chart> pageWidth =
      new io.objectbox.Property<>(__INSTANCE, 15, 8, int.class, "pageWidth");
  public static final io.objectbox.Property<Chart> pageHeight =
      new io.objectbox.Property<>(__INSTANCE, 16, 9, int.class, "pageHeight");
  public static final io.objectbox.Property<Chart> hasFractionalStitches =
      new io.objectbox.Property<>(__INSTANCE, 17, 32, boolean.class, "hasFractionalStitches");
  /**
   * pageWidths and pageHeights are stored as raw byte arrays; this class says nothing about how
   * their contents are laid out.
   */
  public static final io.objectbox.Property<Chart> pageWidths =
      new io.objectbox.Property<>(__INSTANCE, 18, 16, byte[].class, "pageWidths");
  public static final io.objectbox.Property<Chart> pageHeights =
      new io.objectbox.Property<>(__INSTANCE, 19, 17, byte[].class, "pageHeights");
  public static final io.objectbox.Property<Chart> hasVerticalPageOrder =
      new io.objectbox.Property<>(__INSTANCE, 20, 30, boolean.class, "hasVerticalPageOrder");
  public static final io.objectbox.Property<Chart> notSearchable =
      new io.objectbox.Property<>(__INSTANCE, 21, 31, boolean.class, "notSearchable");
  public static final io.objectbox.Property<Chart> numberOfSymbols =
      new io.objectbox.Property<>(__INSTANCE, 22, 10, int.class, "numberOfSymbols");
  public static final io.objectbox.Property<Chart> dmcRepresentationColor =
      new io.objectbox.Property<>(__INSTANCE, 23, 11, String.class, "dmcRepresentationColor");
  public static final io.objectbox.Property<Chart> useMockupAsThumbnail =
      new io.objectbox.Property<>(__INSTANCE, 24, 33, boolean.class, "useMockupAsThumbnail");
  /**
   * versionNumber takes the last ordinal, 25, with model id 23. A new property would take ordinal
   * 26 and must be appended at that position in __ALL_PROPERTIES.
   */
  public static final io.objectbox.Property<Chart> versionNumber =
      new io.objectbox.Property<>(__INSTANCE, 25, 23, int.class, "versionNumber");

  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Chart>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
      id,
      uuid,
      status,
      statusMessage,
      progressText,
      title,
      designer,
      artist,
      useNewOverlap,
      overlap,
      overlap_leading,
      originalPdfName,
      password,
      stitchWidth,
      stitchHeight,
      pageWidth,
      pageHeight,
      hasFractionalStitches,
      pageWidths,
      pageHeights,
      hasVerticalPageOrder,
      notSearchable,
      numberOfSymbols,
      dmcRepresentationColor,
      useMockupAsThumbnail,
      versionNumber
  };

  public static final io.objectbox.Property<Chart> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<Chart>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Chart> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    // Same value as __DB_NAME and __ENTITY_NAME, kept as a separate literal; all three must agree.
    return "Chart";
  }

  @Override
  public String getEntityName() {
    return "Chart";
  }

  @Override
  public Class<Chart> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return 20;
  }

  @Override
  public io.objectbox.internal.IdGetter<Chart> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Chart> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class ChartIdGetter implements io.objectbox.internal.IdGetter<Chart> {
    @Override
    public long getId(Chart object) {
      // Reads the public id field directly; a Chart not yet stored holds the long default 0 there.
      return object.id;
    }
  }
}
