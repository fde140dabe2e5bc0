/*
 * Palette with two built-in entries that sends every other code to one shared PaintPalette,
 * created lazily.
 */
package app.colors;

import app.color.ArgbColor;

public class StandardPalette extends ColorPalette {

    public static ColorPalette shared;

    public StandardPalette(){
    }

    @Override public void populate() {
        entries.put("032", new PaletteEntry("032", "Krenik", new ArgbColor(0xf1, 0xf1, 0xf1)));
        entries.put("1", new PaletteEntry("1", "White", new ArgbColor(0xfc, 0xfb, 0xf8)));
    }

    @Override
    public ArgbColor lookup(String color) {
        // The check is exact, so a padded code such as "01" is not zero-stripped here. It goes to
        // the fallback palette, which is built on first need and reused afterwards.
        if (entries.containsKey(color)) {
            PaletteEntry e = find(color);
            return e == null ? ArgbColor.WHITE : e.color;
        }
        else {
            if (PaintPalette.fallbackInstance == null)
                PaintPalette.fallbackInstance = new PaintPalette(1);
            return PaintPalette.fallbackInstance.lookup(color);
        }
    }
}
