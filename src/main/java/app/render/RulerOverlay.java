/*
 * Draws rulers on all four sides of the chart and a cursor circle over it. The constructor places
 * each ruler's tick line and registers observers on the chart and ruler settings. draw does
 * nothing beyond the layout's begin and end calls until pageBreakSolver and rulerSettings are both
 * set. It shifts the canvas to each ruler's edge and calls drawHorizontalRuler or
 * drawVerticalRuler, both of which go through drawRulerTicks with the cursor coordinate, chart
 * extent and margin of their axis.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.RulerSettings;

import app.chart.panel.Zoom;
import app.chart.render.PageBreakSolver;

import app.observers.ChartColors;
import app.observers.ChartSetupObserver;
import app.observers.LiveDataObserver;

import app.progress.ChartViewModel;
import app.progress.ChartOnceObserver;

import app.render.ruler.BottomRuler;
import app.render.ruler.HorizontalRuler;
import app.render.ruler.LeftRuler;
import chartlayout.PageMargins;
import app.render.ruler.RightRuler;
import layout.ChartModel;
import app.render.ruler.RulerTickPainter;
import app.render.ruler.TopRuler;
import app.render.ruler.VerticalRuler;

public class RulerOverlay
{
    public RulerSettings rulerSettings;
    public final HorizontalRuler topRuler;
    public final VerticalRuler leftRuler;
    public final HorizontalRuler bottomRuler;
    public final VerticalRuler rightRuler;
    public Chart chart;
    public float cursorX;
    public float cursorY;
    public PageBreakSolver pageBreakSolver;
    public final Paint cursorPaint;
    public final PageMargins layout;

    public RulerOverlay(ChartModel chartModel, PageMargins layout, LifecycleOwner lifecycleOwner, ChartViewModel viewModel, ChartColors colorSettings)
    {
        // -1 marks an unset cursor coordinate; drawRulerTicks and draw skip the cursor while it is
        // -1.
        cursorX = -1F;
        cursorY = -1F;
        cursorPaint = new Paint();
        this.layout = layout;

        cursorPaint.setColor(colorSettings.centerMarkColor);
        cursorPaint.setAlpha(200);

        topRuler = new TopRuler(chartModel, layout, true, colorSettings);
        // The top and left rulers draw their line in the 4 units just before the chart edge; the
        // bottom and right rulers draw in their first 4 units, since draw translates the canvas to
        // their origin.
        topRuler.lineStart = layout.top - 4;
        topRuler.lineEnd = layout.top;
        bottomRuler = new BottomRuler(chartModel, layout, false, colorSettings);
        bottomRuler.lineStart = 0;
        bottomRuler.lineEnd = 4;
        leftRuler = new LeftRuler(chartModel, layout, true, colorSettings);
        leftRuler.lineStart = layout.left - 4;
        leftRuler.lineEnd = layout.left;
        rightRuler = new RightRuler(chartModel, layout, false, colorSettings);
        rightRuler.lineStart = 0;
        rightRuler.lineEnd = 4;

        ChartSetupObserver listener = new ChartSetupObserver(this, viewModel, lifecycleOwner, colorSettings, 2);
        viewModel.getChart().observe(lifecycleOwner, new ChartOnceObserver(viewModel, listener));

        viewModel.getRulerSettings().observe(lifecycleOwner, new LiveDataObserver(this, 11));
    }

    public final void drawRulerTicks(Canvas canvas, RulerTickPainter ruler, int step, float cursorPos, int length, int aperture, Zoom zoom, boolean horizontal, int stitchOffset)
    {
        // Draw the cursor position, unless it is unset (-1)
        if(cursorPos != -1)
            ruler.drawCursor(canvas, (int)(cursorPos * zoom.factor) + stitchOffset);

        // Draw repeating ruler ticks
        int tenByTenOffset = horizontal ? rulerSettings.horizontalTenByTenOffset : rulerSettings.verticalTenByTenOffset;
        int start = horizontal ? rulerSettings.horizontalStartingNumber : rulerSettings.verticalStartingNumber;
        boolean countUp = horizontal ? rulerSettings.horizontalCountUp : rulerSettings.verticalCountUp;
        // A zero tenByTenOffset starts at step, skipping the number at the origin. Example: step
        // 10, length 35, start 1, counting up, labels offsets 10, 20 and 30 as 11, 21 and 31;
        // counting down they read 9, 19 and 29.
        for(int offset = tenByTenOffset == 0 ? step : 0; offset < length; offset += step){
            // Each product is truncated to int separately: stitchOffset 30, tenByTenOffset 3,
            // offset 10, zoom 2 and aperture 8 give 30+6+20-4 = 52.
            int screenPosition =
                stitchOffset
              + (int)(tenByTenOffset * zoom.factor)
              + (int)(offset * zoom.factor)
              - (aperture / 2)
            ;
            if(countUp)
                ruler.drawNumber(canvas, start+offset, screenPosition);
            else
                ruler.drawNumber(canvas, Math.abs(start-offset), screenPosition);
        }
    }

    public final void drawHorizontalRuler(Canvas canvas, RulerTickPainter ruler, int step, int aperture, Zoom zoom){
        // Needs chart to be set, since it reads chart.stitchWidth; draw checks only
        // pageBreakSolver and rulerSettings.
        drawRulerTicks(canvas, ruler, step, cursorX, chart.stitchWidth, aperture, zoom, true, layout.left + layout.padding);
    }

    public void draw(Canvas canvas, int width, int height, float x, float y, Zoom zoom, int step, ChartZoomState scroller)
    {
        layout.beginDraw(canvas, width, height, x, y);

        if(pageBreakSolver == null || rulerSettings == null) {
            // endDraw is called on both paths, so every beginDraw is paired.
            layout.endDraw(canvas, width, height, x, y);
            return;
        }

        // Net translations relative to the saved state are (0,-y) for the top ruler,
        // (0,height-bottom-y) for the bottom, (-x,0) for the left and (width-right-x,0) for the
        // right.
        canvas.save();
        canvas.translate(-x, -y);

        scroller.update();
        // A scroller aperture of 0 falls back to scroller.sizes.aperture.
        int aperture = scroller.getAperture() == 0 ? scroller.sizes.aperture : scroller.getAperture();

        topRuler.aperture = aperture;
        bottomRuler.aperture = aperture;
        canvas.translate(x, 0);
        drawHorizontalRuler(canvas, topRuler, step, aperture, zoom);
        canvas.translate(0, height - layout.bottom);
        drawHorizontalRuler(canvas, bottomRuler, step, aperture, zoom);

        leftRuler.aperture = aperture;
        rightRuler.aperture = aperture;
        canvas.translate(-x, y - height + layout.bottom);
        drawVerticalRuler(canvas, leftRuler, step, aperture, zoom);
        canvas.translate(width - layout.right, 0);
        drawVerticalRuler(canvas, rightRuler, step, aperture, zoom);
        
        canvas.restore();
        // Drawn after restore, so it uses the untranslated canvas: centered at the layout margin
        // plus padding plus the cursor times zoom, with a radius equal to the padding.
        if(cursorX != -1 && cursorY != -1 && scroller.isCursorVisible()){
            int centerCircleX = layout.left + layout.padding + (int)(cursorX * zoom.factor);
            int centerCircleY = layout.top + layout.padding + (int)(cursorY * zoom.factor);
            float centerCircleRadius = layout.padding;
            canvas.drawCircle(centerCircleX, centerCircleY, centerCircleRadius, cursorPaint);
        }
        layout.endDraw(canvas, width, height, x, y);
    }

    public final void drawVerticalRuler(Canvas canvas, RulerTickPainter ruler, int step, int aperture, Zoom zoom){
        drawRulerTicks(canvas, ruler, step, cursorY, chart.stitchHeight, aperture, zoom, false, layout.top + layout.padding);
    }
}
