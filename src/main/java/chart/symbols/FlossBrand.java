/*
 * Maps floss brand identifiers to constants, each carrying a short code and a display label, and
 * looks them up by an exact, case-sensitive match on either string.
 */
package chart.symbols;

public enum FlossBrand {
  DMC("DMC", "DMC"),
  ANCHOR("ANC", "Anchor"),
  SULLIVANS("SUL", "Sullivans"),
  MADEIRA("MAD", "Madeira"),
  PATERNAYAN("PAT", "Paternayan"),
  COLOR("COLOR", "Custom");
  public String code;
  public String label;

  FlossBrand(String code, String label) {
    this.code = code;
    this.label = label;
  }

  /**
   * Unmatched or null input returns DMC rather than failing, so isKnown is the way to tell a real
   * DMC from this fallback.
   */
  public static FlossBrand fromCodeOrName(String input) {
    for (FlossBrand brand : values()) {
      if (brand.code.equals(input) || brand.label.equals(input)) {
        return brand;
      }
    }
    return DMC;
  }

  public static boolean isKnown(String substring) {
    for (FlossBrand brand : values()) {
      if (brand.code.equals(substring) || brand.label.equals(substring)) {
        return true;
      }
    }
    return false;
  }
}
