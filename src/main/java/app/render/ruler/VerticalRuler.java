/*
 * Lays out ticks, numbers and cursor for a ruler whose positions run along y. The tick line spans
 * lineStart..lineEnd in x, and subclasses supply only the text x.
 */
package app.render.ruler;

import android.graphics.Canvas;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** A ruler along the left or right edge: positions run along y. */
public abstract class VerticalRuler extends RulerTickPainter {

    public VerticalRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
    }

    /** x of the numbers inside the strip, for the paint's alignment. */
    public abstract float textX();

    @Override
    public void drawCursor(Canvas canvas, int position) {
        // The cursor is at least 1 pixel tall, so it stays visible when aperture is 0.
        canvas.drawRect(lineStart, position, lineEnd, position + Math.max(1, aperture), cursorPaint);
    }

    @Override
    public void drawNumber(Canvas canvas, int number, int position) {
        float center = position + aperture / 2f;
        canvas.drawLine(lineStart, center, lineEnd, center, linePaint);
        if (showNumbers) {
            // Lowers the baseline by a third of the text size so the digits sit roughly centred on
            // the tick. Size 30 puts the baseline 10 below the centre.
            canvas.drawText(String.valueOf(number), textX(), center + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
