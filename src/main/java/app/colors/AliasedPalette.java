package app.colors;

import app.color.ArgbColor;

import java.util.HashMap;

public abstract class AliasedPalette extends ColorPalette {

	@Override
	public ArgbColor lookup(String colorCode) {
		// Only codes the palette misses are translated, so a real entry always wins over an alias.
		if (find(colorCode) == null) {
			// unknown code: translate through the alias table before the regular lookup
			HashMap<String, String> t = (HashMap<String, String>) ColorAliasTable.aliases;
			// Codes not in the table pass through unchanged.
			colorCode = t.containsKey(colorCode) ? t.get(colorCode) : colorCode;
			return super.lookup(colorCode);
		}
		else {
			PaletteEntry e = find(colorCode);
			return e == null ? ArgbColor.WHITE : e.color;
		}
	}

}
