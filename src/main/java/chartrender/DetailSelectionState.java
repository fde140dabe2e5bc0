/*
 * Mutable state shared between ChartDetailView and its render tasks: the highlighted pages, the
 * offsets and zoom the bitmap was last rendered at, whether that render completed, and whether a
 * task is currently drawing. BaseRenderTask writes it while drawing, and
 * ChartDetailView.drawDetail reads it to decide whether the bitmap can be copied.
 */
package chartrender;

import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.SelectedSymbol;

import app.progress.PageEntry;

import java.util.ArrayList;
import java.util.List;

public class DetailSelectionState {
    public boolean rendered = false;
    public List<PageEntry> highlights = new ArrayList<>();
    public int selectedSymbol = SelectedSymbol.NONE;
    public boolean idle = true;
    public float zoom;
    public float offsetX;
    public float offsetY;
    public ChartZoomState panelState;
    public final ChartDrawingPanel.ChartTouchListener callbacks;
    public DetailSelectionState(ChartZoomState panelState, ChartDrawingPanel.ChartTouchListener callbacks) {
        this.panelState = panelState;
        this.callbacks = callbacks;
    }
}
