/*
 * Holds the widths of the ruler strips on each side and two paints built from ChartColors: a fill
 * in the theme background colour and a stroke in the frame colour. Both drawing methods shift the
 * canvas by the negated image offset and restore it afterwards, so later drawing keeps its own
 * transform.
 */
package chartlayout;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.observers.ChartColors;

import syrinia.ChartOptions;

/**
 * The ruler strips around the chart and the padding between them and the first stitch. Paints
 * the strips' background before the rulers and their inner frame after.
 */
public class PageMargins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean labelsLeft;
    public final boolean labelsTop;
    public final int padding;
    public final ChartOptions options;
    public final Paint backgroundPaint = new Paint();
    public final Paint framePaint = new Paint();

    public PageMargins(int left, int top, int right, int bottom, boolean labelsLeft, boolean labelsTop, int padding, ChartOptions options, ChartColors colors) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.labelsLeft = labelsLeft;
        this.labelsTop = labelsTop;
        this.padding = padding;
        this.options = options;
        backgroundPaint.setColor(colors.themeBackgroundColor);
        framePaint.setColor(colors.frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    /** Fills the four ruler strips; x and y are the current image offset. */
    public void beginDraw(Canvas canvas, int width, int height, float x, float y) {
        canvas.save();
        canvas.translate(-x, -y);
        // Example: width 1000, height 800 and margins left 40, top 30, right 20, bottom 10 fill x
        // 0..1000 by y 0..30, x 0..1000 by y 790..800, x 0..40 by y 0..800 and x 980..1000 by y
        // 0..800; the corners get painted twice.
        canvas.drawRect(0, 0, width, top, backgroundPaint);
        canvas.drawRect(0, height - bottom, width, height, backgroundPaint);
        canvas.drawRect(0, 0, left, height, backgroundPaint);
        canvas.drawRect(width - right, 0, width, height, backgroundPaint);
        canvas.restore();
    }

    /** Draws the frame between the rulers and the chart area. */
    public void endDraw(Canvas canvas, int width, int height, float x, float y) {
        canvas.save();
        canvas.translate(-x, -y);
        // With the same numbers, the frame runs from (40, 30) to (980, 790), along the inner edges
        // of the strips.
        canvas.drawRect(left, top, width - right, height - bottom, framePaint);
        canvas.restore();
    }
}
