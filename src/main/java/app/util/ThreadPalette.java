/*
 * Holds the shared primary color, created once when the class first loads.
 */
package app.util;

import app.color.ArgbColor;

public class ThreadPalette {

	public static ArgbColor primary;

	static {
		new ArgbColor(250,249,255);
		new ArgbColor(183,42,132);
		new ArgbColor(247,184,1);
		primary=new ArgbColor(207,75,9);
		new ArgbColor(222,0,54);
	}
}
