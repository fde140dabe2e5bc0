/*
 * Maps color codes to palette entries, which each subclass fills in populate. A lookup turns a hit
 * into its color and a miss into white.
 */
package app.colors;

import app.color.ArgbColor;

import java.util.HashMap;
import java.util.Map;

public abstract class ColorPalette {

	public Map<String, PaletteEntry> entries;

	public ColorPalette() {
		this.entries = new HashMap<>();
		// populate runs inside the base constructor, before subclass field initializers, so it
		// must not rely on subclass fields.
		populate();
	}

	public abstract void populate();

	public ArgbColor lookup(String colorCode) {
		PaletteEntry e = find(colorCode);
		return e == null ? ArgbColor.WHITE : e.color;
	}

	/**
	 * Tries the exact code first, then the code with its leading zeros removed, so "01" becomes
	 * "1". Stored keys are not stripped, so "032" matches only as typed.
	 */
	public final PaletteEntry find(String colorCode) {
		PaletteEntry entry = entries.get(colorCode);
		if (entry == null) {
			// retry without leading zeros
			while (colorCode.startsWith("0")) colorCode = colorCode.substring(1);
			entry = entries.get(colorCode);
		}
		return entry;
	}

}
