/*
 * Groups a panel, its margins, a lifecycle owner and a view model with a mutable rectangle that
 * setBounds replaces in one call. The preview constructor leaves the panel, the owner and the view
 * model null, so code holding such an instance must not read them.
 */
package layout;

import androidx.lifecycle.LifecycleOwner;

import app.chart.panel.ChartSurfaceView;
import app.progress.ChartViewModel;

import chartlayout.PageMargins;

/** Where the chart is drawn in the panel this frame: image offset and view size. */
public class ChartModel {
    public final ChartSurfaceView panel;
    public final PageMargins margins;
    public final LifecycleOwner lifecycleOwner;
    public final ChartViewModel viewModel;
    /**
     * The offsets and the size stay 0 until setBounds is called.
     */
    public float offsetX;
    public float offsetY;
    public int width;
    public int height;

    public ChartModel(ChartSurfaceView panel, PageMargins margins, LifecycleOwner lifecycleOwner, ChartViewModel viewModel) {
        this.panel = panel;
        this.margins = margins;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    /** A layout that no panel draws, as for a preview. */
    public ChartModel(PageMargins margins) {
        this(null, margins, null, null);
    }

    public void setBounds(float offsetX, float offsetY, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }
}
