/*
 * Lays out ticks, numbers and cursor for a ruler whose positions run along x. The tick line spans
 * lineStart..lineEnd in y, and subclasses supply only the baseline.
 */
package app.render.ruler;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** A ruler along the top or bottom edge: positions run along x. */
public abstract class HorizontalRuler extends RulerTickPainter {

    public HorizontalRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
        // Centre alignment makes the x passed to drawText the middle of the number.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Baseline of the numbers inside the strip. */
    public abstract float textBaseline();

    @Override
    public void drawCursor(Canvas canvas, int position) {
        // The cursor is at least 1 pixel wide, so it stays visible when aperture is 0.
        canvas.drawRect(position, lineStart, position + Math.max(1, aperture), lineEnd, cursorPaint);
    }

    @Override
    public void drawNumber(Canvas canvas, int number, int position) {
        // Position 40 with aperture 8 puts the tick and the number's middle at x 44.0.
        float center = position + aperture / 2f;
        canvas.drawLine(center, lineStart, center, lineEnd, linePaint);
        if (showNumbers) {
            canvas.drawText(String.valueOf(number), center, textBaseline(), textPaint);
        }
    }
}
