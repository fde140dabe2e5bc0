/*
 * ObjectBox entity holding one chart's display preferences, linked through chartId. The colours
 * are kept as packed ARGB ints. Both constructors stamp versionCode 2129. updateDefaults migrates
 * an older record in cascading steps keyed on versionCode, resetting each group of fields added or
 * changed at that version, and then stamps 2129 so a later call resets nothing.
 */
package app.telrorio.android.model.database;

import android.graphics.Color;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import app.color.ArgbColor;

@Entity
public class ChartDisplaySettings {
	
	private static ArgbColor YELLOW      = new ArgbColor(255, 255,  66);

	public static ArgbColor GREEN       = new ArgbColor( 89, 238, 115);
	public static ArgbColor CYAN      = new ArgbColor( 52, 176, 229);
	public static ArgbColor PURPLE    = new ArgbColor(142,  98, 224);

	public static ArgbColor PINK      = new ArgbColor(239,  39, 166);
	public static int       ORANGE    = 0xFFFF9800;

	@Id
	public long    id;
	public long    chartId;
	/**
	 * Colour defaults are taken from the shared ArgbColor constants through their argb value.
	 */
	public int     highlightColor = GREEN.argb;
	public int     parkingColor = CYAN.argb;

	public int markupModeDoubleClickSelectionShortcut;
	public int markupModeDoubleClickSingleStitchShortcut;

	public int      moveModeDoubleClickSelection;

	public boolean translucentHighlights;
	public boolean useFlatHighlights = false;
	public int flatHighlightColor    = Color.rgb(150, 150, 150);
	public boolean showHighlightOnFinishedStitches = true;

	public boolean  showPageBreaks = true;

	public int     selectionColor = PURPLE.argb;

	public int      pageBreakColor = ORANGE;
	@Deprecated
	public boolean  showCenterMark = true;
	/**
	 * 1 is used for searchable charts and 0 for charts marked notSearchable, in both the chart
	 * constructor and updateDefaults.
	 */
	public int centerMarkType = 1;
	public boolean  showDiagonalLinesUp;
	public boolean  showDiagonalLinesDown;
	public int diagonalLineColor        = ArgbColor.RED.argb;
	public int diagonalWidth            = 10;

	public int      theme = Theme.LIGHT.savedValue;

	public long     versionCode;

	/**
	 * Evaluates to 14,400,000. updateDefaults restores the same expression.
	 */
	public int dailyStitchReset = 60 * 60 * 1000 * 4;
	public boolean showOverallProgress = true;
	public boolean showDailyProgress = true;

	@Internal
	public ChartDisplaySettings() {}
	
	/**
	 * chartId copies chart.id as it stands, so a chart that has not been put yet gives chartId 0.
	 */
	public ChartDisplaySettings(Chart chart) {
		this.chartId = chart.id;
		
		translucentHighlights         = false;
		showPageBreaks                = true;
		highlightColor                = GREEN.argb;
		parkingColor                  = CYAN.argb;
		showDiagonalLinesDown         = false;
		showDiagonalLinesUp           = false;
		diagonalLineColor             = ArgbColor.RED.argb;
		diagonalWidth                 = 10;
		
		// For example, a chart with notSearchable true gets centerMarkType 0.
		centerMarkType =  (chart.notSearchable) ? 0 : 1;

		versionCode = 2129L;
	}

	/**
	 * The showCenterMark argument only sets centerMarkType, true giving 1 and false giving 0. The
	 * deprecated showCenterMark field keeps its default of true.
	 */
	public ChartDisplaySettings(long chartId, boolean showCenterMark) {
		this.chartId                  = chartId;

		translucentHighlights       = false;
		showPageBreaks                = true;
		highlightColor                = GREEN.argb;
		parkingColor                  = CYAN.argb;
		showDiagonalLinesDown         = false;
		showDiagonalLinesUp           = false;
		diagonalLineColor             = ArgbColor.RED.argb;
		diagonalWidth                 = 10;

		this.centerMarkType =  (showCenterMark) ? 1 : 0;

		versionCode               = 2129L;
	}

	public void updateDefaults(Chart chart) {
			// The checks cascade, and each runs on its own. A record at 2000 runs all three
			// blocks, one at 2100 runs only the last, and one at 2129 runs none. A record built
			// with the no-arg constructor has versionCode 0, so it runs all three.
			if (versionCode < 2029) {
				this.highlightColor  = GREEN.argb;
				this.parkingColor    = CYAN.argb;
				this.showDiagonalLinesDown   = false;
				this.showDiagonalLinesUp   = false;
				this.diagonalLineColor = ArgbColor.RED.argb;
				this.diagonalWidth   = 10;
			}
			
			if (versionCode < 2069) {
				this.moveModeDoubleClickSelection = 0;
				this.markupModeDoubleClickSelectionShortcut   = 0;
				this.markupModeDoubleClickSingleStitchShortcut  = 0;
			}
			
			if (versionCode <= 2128) {
				// specifically, versionCode == 2129 does not need to update preferences
				this.useFlatHighlights   = false;
				this.flatHighlightColor = Color.rgb(150, 150, 150);
				this.showHighlightOnFinishedStitches = true;

				this.selectionColor       = PURPLE.argb;
				this.theme = Theme.LIGHT.savedValue;
				this.pageBreakColor          = ORANGE;

				this.showCenterMark          = true;
				this.dailyStitchReset = 60 * 60 * 1000 * 4;
				this.showOverallProgress = true;
				this.showDailyProgress   = true;
			
				this.centerMarkType =  (chart.notSearchable) ? 0 : 1;
			}

		// The stamp is applied even when no block ran. The caller must store the object again for
		// the migration to last.
		versionCode = 2129L;
	}
}
