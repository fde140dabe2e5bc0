/*
 * Wraps the ARGB color that a palette returns for a code.
 */
package app.colors;

import app.color.ArgbColor;

public class PaletteEntry {

	public ArgbColor color;

	public PaletteEntry(String colorCode, String fancyName, ArgbColor color) {
		this.color = color;
	}
}
