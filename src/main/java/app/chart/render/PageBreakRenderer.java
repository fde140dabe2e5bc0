/*
 * Draws dashed page-break lines over a chart canvas. The constructor reads color and visibility
 * from the style and waits for the first chart from the view model. It then observes that chart's
 * pages through PageBreakObserver, which fills the break arrays and sets chart; until then
 * drawPageBreaks draws nothing.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.observers.ChartColors;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.progress.ChartViewModel;

public class PageBreakRenderer {
    public final Paint paint = new Paint();
    public final boolean showBreaks;
    public Chart chart;
    public int[] horizontalBreaks;
    public int[] verticalBreaks;
    public PageBreakRenderer(LifecycleOwner ownerCtx, ChartViewModel model, ChartColors newStyle) {
        paint.setColor(newStyle.settings.pageBreakColor);
        // Dashes 20 units long with 10-unit gaps, drawn as strokes.
        paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 10.0f}, 0.0f));
        paint.setStyle(Paint.Style.STROKE);
        showBreaks = newStyle.settings.showPageBreaks;
        model.getChart().observe(ownerCtx, new Observer() {
            @Override
            public void onChanged(Object o) {
                Chart chartInfo = (Chart) o;
                // Removes itself so only the first chart triggers the page observer.
                model.getChart().removeObserver(this);
                model.getPages().observe(ownerCtx, new PageBreakObserver(PageBreakRenderer.this,model,chartInfo));
            }
        });

    }
    /**
     * Draws dashed lines at the page breaks when they are enabled and the chart is loaded.
     */
    public void drawPageBreaks(Canvas canvas, RenderContext self, int x, int y, ChartZoomState defaultZoom) {
        if (showBreaks &&chart != null) {
            // Converts stitch counts to pixels with the zoom factor and shifts them by the origin;
            // stitchHeight 100 at factor 2 with y 10 gives 210.
            float bottomY = (chart.stitchHeight * self.scaledTransform.zoom.factor) + y;
            float rightX = (chart.stitchWidth * self.scaledTransform.zoom.factor) + x;
            paint.setStrokeWidth((float)defaultZoom.getStrokeWidth());
            for (int i : horizontalBreaks) {
                float breakX = (i * self.scaledTransform.zoom.factor) + x;
                canvas.drawLine(breakX, y, breakX,bottomY, paint);
            }
            paint.setStrokeWidth((float)defaultZoom.getStrokeWidth());
            for (int i : verticalBreaks) {
                // The scaled vertical offset is truncated to whole pixels before y is added, while
                // the horizontal one keeps its fraction.
                float breakY = y + (int) (i * self.scaledTransform.zoom.factor);
                canvas.drawLine(x, breakY, rightX,breakY, paint);
            }
        }
    }
}
