/*
 * Builds and holds every renderer of one chart panel, plus the state they share for a frame: zoom,
 * draw-state transform, model, margins, zoom sizes and outline paint. The constructor creates the
 * ruler, chart, page-break and painter layers, then two viewports: one for full draws and one
 * inside the detail view. Both viewports need painter to be assigned first. It also observes
 * display settings and mark selection from the view model for the life of the owner.
 */
package app.telrorio.android.chartdrawingpanel;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.model.database.ChartDisplaySettings;

import app.chart.render.PageBreakRenderer;

import chartrender.ChartDetailView;
import chartrender.ChartRenderFactory;
import chartrender.DetailSurface;

import app.color.ArgbColor;

import layout.ChartModel;
import chartlayout.PageMargins;

import app.observers.ChartColors;
import app.observers.ChartDataRelay;
import app.observers.LiveDataObserver;

import app.chart.panel.Zoom;

import app.progress.ChartData;
import app.progress.ChartReportObserver;
import app.progress.ChartViewModel;

import app.render.BaseChartRenderer;
import app.render.ChartPainter;
import app.render.ChartViewport;
import app.render.PageTileRenderer;
import app.render.RenderContext;
import app.render.RulerOverlay;

/*
* Holds the renderers used to draw the chart panel
* */
public class ChartRenderer {

    public final ChartPainter painter;
    public final DetailSurface detailRenderer;
    public final PageBreakRenderer pageBreakRenderer;
    public final app.chart.render.ChartRenderer chartRenderer;

    public final Zoom zoom = new Zoom();
    /**
     * The panel writes its offset and zoom into this on every frame before any layer draws.
     */
    public final app.chart.render.RenderContext drawState = new app.chart.render.RenderContext();
    public final ChartModel chartModel;
    public final PageMargins margins;
    public final ChartZoomState zoomState;
    /**
     * Shared by all slot outlines; drawContent sets its style and width per slot.
     */
    public final Paint outlinePaint = new Paint();
    public final ChartViewport viewport;
    public final RulerOverlay rulerOverlay;
    public ChartDisplaySettings displaySettings;
    /**
     * drawContent skips slot outlines while this is null.
     */
    public ChartData chartData;
    public final ChartColors colors;


    public ChartRenderer(final ChartModel chartModel, final PageMargins margins, final RenderContext tileLayout,
                         final ChartRenderFactory renderFactory, final int width, int height, boolean showGrid,
                         final ChartDrawingPanel.ChartTouchListener listener, final ChartZoomState zoomState, int detailBitmapWidth, int detailBitmapHeight,
                         final ChartViewModel viewModel, final LifecycleOwner lifecycleOwner, final ChartDataRelay viewModelFactory, final ChartColors colors) {
        final Paint backgroundPaint = new Paint();
        this.chartModel = chartModel;
        this.margins = margins;
        this.zoomState = zoomState;
        this.colors = colors;
        backgroundPaint.setColor(Color.WHITE);
        outlinePaint.setColor(new ArgbColor(142, 98, 224).argb);
        rulerOverlay = new RulerOverlay(chartModel, margins, lifecycleOwner, viewModel, colors);
        chartRenderer = new app.chart.render.ChartRenderer(lifecycleOwner, viewModel, colors);
        pageBreakRenderer = new PageBreakRenderer(lifecycleOwner, viewModel, colors);
        this.painter = new BaseChartRenderer(tileLayout, showGrid, listener, lifecycleOwner, viewModel, viewModelFactory, colors);
        // createViewport reads painter, so this must stay after painter is assigned.
        this.viewport = createViewport(lifecycleOwner, viewModel);
        final ChartViewport childViewport = createViewport(lifecycleOwner, viewModel);
        this.detailRenderer = new ChartDetailView(childViewport, margins, renderFactory, zoomState, listener, detailBitmapWidth, detailBitmapHeight, lifecycleOwner, viewModel, viewModelFactory, colors);
        // The detail view is resized only when the view size is already known; otherwise
        // onSizeChanged does it later.
        if(width > 0 && height > 0) {
            ((ChartDetailView) detailRenderer).onPanelResized(width, height);
        }
        // displaySettings is null until the view model first emits display settings.
        viewModel.getDisplaySettings().observe(lifecycleOwner, new LiveDataObserver(this, 9));
        viewModel.getMarkSelection().observe(lifecycleOwner, new ChartReportObserver(this, lifecycleOwner, listener, 2));
    }

    public final ChartViewport createViewport(final LifecycleOwner lifecycleOwner, ChartViewModel viewModel) {
        // Samsung devices on API 23 to 25 get a PageTileRenderer viewport; all other devices get a
        // plain ChartViewport.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            return new PageTileRenderer(painter, lifecycleOwner, viewModel, margins);
        }
        else {
            return new ChartViewport(painter, lifecycleOwner, viewModel, margins);
        }
    }

}
