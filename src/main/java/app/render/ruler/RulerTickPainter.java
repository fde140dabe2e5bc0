/*
 * Shared base for the four ruler strips. It sets up the text, line and cursor paints from the
 * colours and scaled sizes, and holds the geometry fields. Subclasses decide the axis and where
 * the number sits. The caller must set lineStart, lineEnd and aperture before drawing; until then
 * they are 0, which draws zero-length ticks and 1-pixel cursors.
 */
package app.render.ruler;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/**
 * Paints one ruler strip: a tick line of lineStart..lineEnd across the strip at every number, the
 * number beside it and the cursor mark. aperture is the width of one stitch along the ruler.
 */
public abstract class RulerTickPainter {
    public final ChartModel config;
    public final PageMargins margins;
    public final boolean showNumbers;
    /**
     * Only the text paint is anti-aliased; tick lines and the cursor are drawn without it.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint();
    public final Paint cursorPaint = new Paint();
    public final float gap;
    /**
     * Tick line extent across the strip, in canvas pixels, set by the caller.
     */
    public int lineStart;
    public int lineEnd;
    public int aperture;

    public RulerTickPainter(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        this.config = config;
        this.margins = margins;
        this.showNumbers = showNumbers;
        textPaint.setColor(colors.labelColor);
        // Text size and gap both go through the same scale call, so they keep a fixed 10 to 2
        // ratio.
        textPaint.setTextSize(margins.options.scale(10f));
        linePaint.setColor(colors.lineColor);
        cursorPaint.setColor(colors.centerMarkColor);
        gap = margins.options.scale(2f);
    }

    /** Marks the stitch that starts at position. */
    public abstract void drawCursor(Canvas canvas, int position);

    /** Draws the tick and the number centred in the aperture that starts at position. */
    public abstract void drawNumber(Canvas canvas, int number, int position);
}
