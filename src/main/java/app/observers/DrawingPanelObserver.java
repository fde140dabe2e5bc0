/*
 * Runs once, when the colour config emits, as the chart setup link after PanelReadyObserver. It
 * unregisters itself and builds the renderer, painter, margins and chart model. It then sets up
 * the drawing panel and observes the panel source with a ChartReadyObserver. A throwable at any
 * step ends the method inside the catch, and the next observer is then not registered.
 */
package app.observers;

import android.util.DisplayMetrics;

import androidx.lifecycle.Observer;

import app.dortetra.DorteTraDir;
import app.telrorio.android.R;
import app.telrorio.android.chartactivity.ChartDrawingFragment;
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;

import app.render.RenderContext;
import app.render.StitchPainter;

import syrinia.ChartOptions;

import chartlayout.PageMargins;
import layout.ChartModel;

public class DrawingPanelObserver implements Observer {
    public final PanelReadyObserver owner;
    public final ChartZoomState zoomState;

    public DrawingPanelObserver(PanelReadyObserver owner, ChartZoomState zoomState) {
        this.owner = owner;
        this.zoomState = zoomState;
    }

    @Override
    public void onChanged(Object value) {
        ChartColors colors = (ChartColors) value;
        this.owner.owner.fragment.viewModel.getConfig().removeObserver(this);
        try {
            // The cache directory is keyed by the chart id under the app's files directory.
            DorteTraDir cache = new DorteTraDir(this.owner.owner.chart.id, this.owner.owner.fragment.getContext().getFilesDir());
            // renderFactory is stored on the fragment first, because setup below reads
            // owner.renderFactory.
            this.owner.owner.fragment.renderFactory = ChartDrawingFragment.createRenderer(this.owner.owner.fragment, cache, this.owner.settings, this.owner.owner.chart, colors);
            ChartDrawingFragment owner = this.owner.owner.fragment;
            // The outlined painter is chosen when cache.hasRenderCache() is true, and the same
            // flag is passed to setup.
            StitchPainter painter = cache.hasRenderCache() ? new StitchPainter.OutlinedStitchPainter(this.owner.settings, colors) : new StitchPainter(this.owner.settings, colors);
            DisplayMetrics metrics = new DisplayMetrics();
            owner.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The display's size is the detail bitmap's size.
            ChartOptions options = new ChartOptions(owner.getContext(), 2);
            // Ruler sizes and label sides come from dimension and boolean resources. The last size
            // is 7.5 scaled by the options and truncated to an int.
            PageMargins margins = new PageMargins(owner.getDimensionPx(R.dimen.ruler_width_left), owner.getDimensionPx(R.dimen.ruler_height_top), owner.getDimensionPx(R.dimen.ruler_width_right), owner.getDimensionPx(R.dimen.ruler_height_bottom), owner.getResources().getBoolean(R.bool.labels_on_ruler_left), owner.getResources().getBoolean(R.bool.labels_on_ruler_top), (int) options.scale(7.5f), options, colors);
            ChartDrawingPanel drawingPanel = owner.drawingPanel;
            ChartModel model = new ChartModel(drawingPanel, margins, owner.getViewLifecycleOwner(), owner.viewModel);
            RenderContext renderContext = new RenderContext.RenderContextImpl(painter);
            drawingPanel.setup(this.zoomState, model, margins, renderContext, owner.renderFactory, true, cache.hasRenderCache(), metrics.widthPixels, metrics.heightPixels, owner.viewModel, owner.getViewLifecycleOwner(), owner.renderState, colors);
            owner.viewModel.getPanelSource().observe(owner.getViewLifecycleOwner(), new ChartReadyObserver(this));
        } catch (Throwable error) {
        }
    }
}
