package app.render;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;

import app.progress.PageEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the high-level rendering state.
 */
public class RenderState{
	public final ChartDrawingPanel.ChartTouchListener callbacks;

	/**
	 * Selected symbol number, -1 when none is set
	 */
	public int selectedIndex = -1;
	/**
	 * A page is in queue while waiting and in drawn once painted into the bitmap; observers and
	 * tasks move entries between the two.
	 */
	public List<PageEntry> drawn = new ArrayList<>();
	public List<PageEntry> queue = new ArrayList<>();
	/**
	 * highlightEnabled is false during a highlight repaint, and idle is false while a task
	 * runs.
	 */
	public boolean highlightEnabled = true;
	public boolean idle = true;
	public RenderState(ChartDrawingPanel.ChartTouchListener callbacks){
		this.callbacks = callbacks;
	}
}
