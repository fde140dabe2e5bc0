/*
 * createColor switches on the brand to choose a lookup. DMC goes to the palette singleton. Four
 * brands go through fromTable with their own code-keyed map. Every other brand reads the value as
 * a decimal ARGB int. Both the table path and the parse path fall back to white instead of
 * failing. createColorForDesigner first resolves a brand from a type string and then follows the
 * same path.
 */
package colors;

import app.color.ArgbColor;
import app.colors.ColorCatalog;
import app.colors.ColorCatalog2;
import app.colors.FlossPalette;
import app.colors.PaintPalette;
import app.colors.PaletteEntry;
import app.colors.ThreadPalette;

import chart.symbols.FlossBrand;

import java.util.Map;

import syrinia.PatternDesigner;

/**
 * Thread code and brand to colour: DMC through the shared DMC palette, the other brands through
 * their tables; a COLOR value is the ARGB int itself. Unknown codes give white.
 */
public final class ColorFactory {

    public static ArgbColor createColor(String value, FlossBrand brand, PatternDesigner designer) {
        // A null brand throws NullPointerException here, because a switch on an enum dereferences
        // it.
        switch (brand) {
            case DMC:
                return PaintPalette.getInstance().lookup(value);
            case ANCHOR:
                return fromTable(ThreadPalette.colorsByCode, value);
            case SULLIVANS:
                return fromTable(ColorCatalog.entries, value);
            case MADEIRA:
                return fromTable(FlossPalette.colors, value);
            case PATERNAYAN:
                return fromTable(ColorCatalog2.colors, value);
            default:
                try {
                    // This covers COLOR and any brand without a case above. A null or non-numeric
                    // value makes parseInt throw NumberFormatException, which then yields white.
                    return new ArgbColor(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    return ArgbColor.WHITE;
                }
        }
    }

    public static ArgbColor createColorForDesigner(String value, String type, PatternDesigner designer) {
        return createColor(value, FlossBrand.fromCodeOrName(type), designer);
    }

    private static ArgbColor fromTable(Map<String, PaletteEntry> table, String code) {
        // A code that is absent and a code mapped to null both give white.
        PaletteEntry entry = table.get(code);
        return entry == null ? ArgbColor.WHITE : entry.color;
    }
}
