/*
 * Writes FontSymbol objects to the store in three native calls, each with a fixed number of typed
 * slots, pairing field values with property ids cached from FontSymbol_. Only the last call
 * returns the id, which is written back into the entity and returned.
 */
package app.telrorio.android.model.database;

import io.objectbox.Cursor;
import io.objectbox.annotation.apihint.Internal;

public final class FontSymbolCursor extends io.objectbox.Cursor<FontSymbol> {

  private final static FontSymbol_.FontSymbolIdGetter ID_GETTER = FontSymbol_.__ID_GETTER;

  private final static int __ID_chartId = FontSymbol_.chartId.id;
  private final static int __ID_stitchId = FontSymbol_.stitchId.id;
  private final static int __ID_number = FontSymbol_.number.id;
  private final static int __ID_colorValue1 = FontSymbol_.colorValue1.id;
  private final static int __ID_colorType1 = FontSymbol_.colorType1.id;
  private final static int __ID_colorValue2 = FontSymbol_.colorValue2.id;
  private final static int __ID_colorType2 = FontSymbol_.colorType2.id;
  private final static int __ID_character = FontSymbol_.character.id;
  private final static int __ID_fontName = FontSymbol_.fontName.id;
  private final static int __ID_glyphName = FontSymbol_.glyphName.id;
  private final static int __ID_noStitches = FontSymbol_.noStitches.id;

  public FontSymbolCursor(io.objectbox.Transaction tx, long cursor, io.objectbox.BoxStore boxStore) {
    super(tx, cursor, FontSymbol_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(FontSymbol entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(FontSymbol entity) {
    String number = entity.number;
    // A null string gets property id 0, so its slot is skipped and that field is not written; a
    // non-null string is paired with its cached id.
    int numberId = number != null ? __ID_number : 0;
    String colorValue1 = entity.colorValue1;
    int colorValue1Id = colorValue1 != null ? __ID_colorValue1 : 0;
    String colorType1 = entity.colorType1;
    int colorType1Id = colorType1 != null ? __ID_colorType1 : 0;
    String colorValue2 = entity.colorValue2;
    int colorValue2Id = colorValue2 != null ? __ID_colorValue2 : 0;

    // Flag 1 opens the put. This call carries four of the eight strings, since each collect400000
    // takes exactly four, and passes 0L as the key.
    collect400000(cursor, 0L, 1, numberId, number, colorValue1Id, colorValue1, colorType1Id, colorType1, colorValue2Id, colorValue2);

    String colorType2 = entity.colorType2;
    int colorType2Id = colorType2 != null ? __ID_colorType2 : 0;
    String character = entity.character;
    int characterId = character != null ? __ID_character : 0;

    String fontName = entity.fontName;
    int fontNameId = fontName != null ? __ID_fontName : 0;
    String glyphName = entity.glyphName;
    int glyphNameId = glyphName != null ? __ID_glyphName : 0;

    // Flag 0 continues the same put with the other four strings; this call must come between the
    // opening call and the final one.
    collect400000(cursor, 0L, 0, colorType2Id, colorType2, characterId, character, fontNameId, fontName, glyphNameId, glyphName);

    // Flag 2 completes the put with the real entity.id, and the store returns the id it used.
    // noStitches goes in as a long (1 for true, 0 for false), and the fourth long slot is unused
    // with id 0.
    entity.id = collect004000(cursor, entity.id, 2, __ID_chartId, entity.chartId, __ID_stitchId,
        entity.stitchId, __ID_noStitches, entity.noStitches ? 1L : 0L, 0, 0L);

    return entity.id;
  }

  @Internal
  public static final class Factory implements io.objectbox.internal.CursorFactory<FontSymbol> {
    @Override
    public Cursor<FontSymbol> createCursor(io.objectbox.Transaction tx, long cursor, io.objectbox.BoxStore boxStore) {
      return new FontSymbolCursor(tx, cursor, boxStore);
    }
  }
}
