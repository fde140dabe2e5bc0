/*
 * Stores one chart symbol: its stitch id, its number, two pairs of color value and type, the
 * character, font and glyph used to draw it, and a flag for symbols with no stitches.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class FontSymbol {

  @Id
  public long id;
  public long chartId;
  public int stitchId;
  public String number;
  public String colorValue1;
  public String colorType1;
  public String colorValue2;
  public String colorType2;
  public String character;
  public String fontName;
  public String glyphName;
  public boolean noStitches = false;

  public FontSymbol(long chartId, int stitchId, String number,
      String colorValue1, String colorType1, String colorValue2, String colorType2,
      String character, String fontName, String glyphName,
      boolean noStitches) {
    this.chartId = chartId;
    this.stitchId = stitchId;
    this.number = number;
    this.colorValue1 = colorValue1;
    this.colorType1 = colorType1;
    this.colorValue2 = colorValue2;
    this.colorType2 = colorType2;
    this.character = character;
    this.fontName = fontName;
    this.glyphName = glyphName;
    this.noStitches = noStitches;
  }

  /**
   * Sets every field including id, but fills gaps: a null color value falls back to number and a
   * null color type to "DMC". So number "12" with no colors gives both values "12" and both types
   * "DMC". The public constructor keeps nulls as given.
   */
  @Internal
  public FontSymbol(long id, long chartId, int stitchId, String number,
      String givenColorValue1, String givenColorType1,
      String givenColorValue2, String givenColorType2,
      String character, String fontName, String glyphName,
      boolean noStitches) {
    this.id = id;
    this.chartId = chartId;
    this.stitchId = stitchId;
    this.number = number;
    this.noStitches = noStitches;
    this.colorValue1 = givenColorValue1 != null ? givenColorValue1 : number;
    this.colorType1 = givenColorType1 != null ? givenColorType1 : "DMC";
    this.colorValue2 = givenColorValue2 != null ? givenColorValue2 : number;
    this.colorType2 = givenColorType2 != null ? givenColorType2 : "DMC";
    this.character = character;
    this.fontName = fontName;
    this.glyphName = glyphName;
  }

  @Internal
  public FontSymbol() {
  }

  /**
   * True only when both color values are set and differ. "12" and "34" give true, "12" and "12"
   * give false, and a null in either gives false.
   */
  public boolean isBlended() {
    return this.colorValue1 != null && this.colorValue2 != null
        && !this.colorValue2.equals(this.colorValue1);
  }

  @Override
  public String toString() {
    return "[chart: " + this.chartId + " stitch: " + this.stitchId +
        " number: " + this.number + " char: " + this.character + "]";
  }
}
