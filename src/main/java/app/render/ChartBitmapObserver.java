/*
 * When the chart value arrives, stores it on the renderer and allocates a bitmap of
 * chart.stitchWidth by chart.stitchHeight with a canvas over it. It then optionally fills that
 * bitmap, and only afterwards starts observing the page list with an ObserverDispatcher, so page
 * work has a target.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;

import app.progress.ChartViewModel;
import app.progress.ObserverDispatcher;

// Creates the chart bitmap once the chart is loaded, then starts observing its pages.
public final class ChartBitmapObserver implements Observer {


    public final BaseChartRenderer owner;
    public final boolean useOpaqueBackground;
    public final ChartViewModel settings;
    public final LifecycleOwner lifecycleOwner;
    public final RenderContext context;

    public ChartBitmapObserver(BaseChartRenderer owner, boolean useOpaqueBackground, ChartViewModel settings, LifecycleOwner lifecycleOwner, RenderContext context) {
        this.owner = owner;
        this.useOpaqueBackground = useOpaqueBackground;
        this.settings = settings;
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
    }
    @Override
    public final void onChanged(Object obj)
    {
        BaseChartRenderer renderer = owner;
        boolean opaque = useOpaqueBackground;
        ChartViewModel viewModel = settings;
        LifecycleOwner owningLifecycle = lifecycleOwner;
        RenderContext rcon = context;

        Chart chart = (Chart) obj;
        renderer.chart = chart;

        // RGB_565 has no alpha channel and uses half the bytes per pixel of ARGB_8888; it is
        // chosen only below Lollipop when the background is not opaque.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !opaque)
            renderer.bitmap = Bitmap.createBitmap(chart.stitchWidth, chart.stitchHeight, Bitmap.Config.RGB_565);
        else
            renderer.bitmap = Bitmap.createBitmap(chart.stitchWidth, chart.stitchHeight, Bitmap.Config.ARGB_8888);
        renderer.canvas = new Canvas(renderer.bitmap);

        // Non-opaque renderers start with every pixel set to the raw markColor, without the
        // dark-theme contrast adjustment.
        if(!opaque)
            renderer.canvas.drawColor(renderer.settings.markColor);

        // Each delivered chart allocates a new bitmap and adds another pages observer.
        ObserverDispatcher pageDispatcher = new ObserverDispatcher(renderer, viewModel, owningLifecycle, rcon, 1);
        viewModel.getPages().observe(owningLifecycle, pageDispatcher);
    }
}
