/*
 * Holds one key symbol with its glyph, font, note, flag and floss assignment. The floss data lives
 * in dmcString as semicolon-separated parts written by setDmc or setDmcIfEmpty; write stores only
 * dmcString, and the stream constructor parses it back into the separate dmc fields, so both sides
 * must agree on the part layout.
 */
package chart.symbols;

import listeners.ArgumentChecks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SymbolInfo {

    public String note = "";
    public boolean flag = false;
    /**
     * Serialized floss assignment; the separate dmc fields are derived from it when read from a
     * stream.
     */
    public String dmcString = "";
    public int number;
    public String symbol;
    public String font;
    public String dmcCode;
    public String dmcVariant;
    public String dmcFamily;
    public String dmcColor;
    public String dmcType;

    public SymbolInfo(int number, String symbol, String font) {
        this.number = number;
        this.symbol = symbol;
        this.font = font;
    }

    /**
     * Reads the layout produced by write, in the same order; any version other than 1 reads
     * nothing more and leaves every field at its default.
     */
    public SymbolInfo(DataInputStream stream) throws IOException {
        int version = stream.readInt();
        if (version == 1) {
            number = stream.readInt();
            symbol = ArgumentChecks.readString(stream);
            font = ArgumentChecks.readString(stream);
            note = ArgumentChecks.readString(stream);
            dmcCode = dmcString = ArgumentChecks.readString(stream);
            dmcVariant = null;
            dmcFamily = "DMC";
            dmcColor = null;
            dmcType = "DMC";
            // One part sets code, variant and color to the same value. Three parts are
            // code;variant;family as setDmc writes them, and five parts follow setDmcIfEmpty. Any
            // other count keeps the whole string as the code with DMC family. split keeps trailing
            // empty parts, so "310;;" counts as three parts.
            if (dmcString != null && !dmcString.isEmpty()) {
                String[] parts = dmcString.split(";", -1);
                if (parts.length == 1) {
                    dmcColor = dmcVariant = dmcString;
                } else if (parts.length == 3) {
                    dmcCode = parts[0];
                    dmcColor = dmcVariant = parts[1];
                    dmcFamily = dmcType = parts[2];

                } else if (parts.length == 5) {
                    dmcCode = parts[0];
                    dmcVariant = parts[1];
                    dmcFamily = parts[2];
                    dmcColor = parts[3];
                    dmcType = parts[4];
                }
            }
            flag = stream.readBoolean();
        }
    }

    /**
     * Copies only the floss fields; number, symbol, font, note and flag keep their own values.
     */
    public void copyFrom(SymbolInfo other) {
        this.dmcString = other.dmcString;
        this.dmcCode = other.dmcCode;
        this.dmcVariant = other.dmcVariant;
        this.dmcFamily = other.dmcFamily;
        this.dmcColor = other.dmcColor;
        this.dmcType = other.dmcType;
    }

    /**
     * Only dmcString is written for the floss data, so the other dmc fields survive a round trip
     * only as far as the constructor can parse them back.
     */
    public void write(DataOutputStream stream) throws IOException {
        int version = 1;
        stream.writeInt(version);
        stream.writeInt(number);
        ArgumentChecks.writeString(symbol, stream);
        ArgumentChecks.writeString(font, stream);
        ArgumentChecks.writeString(note, stream);
        ArgumentChecks.writeString(dmcString, stream);
        stream.writeBoolean(flag);
    }

    /**
     * Does nothing once dmcString holds text; otherwise writes five parts,
     * code;variant;family;color;type, using the FlossBrand codes.
     */
    public void setDmcIfEmpty(String dmcCode, String dmcVariant, FlossBrand dmcFamily, String dmcColor, FlossBrand dmcType) {
        if (dmcString == null || dmcString.isEmpty()) {
            this.dmcString = dmcCode + ";" + dmcVariant + ";" + dmcFamily.code + ";" + dmcColor + ";" + dmcType.code;
            this.dmcCode = dmcCode;
            this.dmcVariant = dmcVariant;
            this.dmcColor = dmcColor;
            this.dmcFamily = dmcFamily.code;
            this.dmcType = dmcType.code;
        }
    }

    /**
     * overrideInfo forces the write; otherwise it runs only when dmcString is empty. A null
     * variant or family becomes an empty part, and color copies the variant and type the family,
     * the same split the stream constructor uses for three parts.
     */
    public void setDmc(String dmcCode, String dmcVariant, FlossBrand dmcFamily, boolean overrideInfo) {
        if (overrideInfo || dmcString == null || dmcString.isEmpty()) {
            this.dmcString = dmcCode + ";" + (dmcVariant == null ? "" : dmcVariant) + ";" + ((dmcFamily == null) ? "" : dmcFamily.code);
            this.dmcCode = dmcCode;
            this.dmcVariant = dmcVariant;
            this.dmcColor = dmcVariant;
            this.dmcFamily = dmcFamily == null ? null : dmcFamily.code;
            this.dmcType = dmcFamily == null ? null : dmcFamily.code;
        }
    }

    @Override
    public String toString() {
        return "[Symbol: " + symbol + " DMC: " + dmcString + " Font: " + font + "]";
    }
}
