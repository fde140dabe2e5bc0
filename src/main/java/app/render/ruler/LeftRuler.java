/*
 * Places the left strip's numbers, right-aligned, to the left of the tick lines.
 */
package app.render.ruler;

import android.graphics.Paint;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** Numbers end just left of the ticks, at the chart side of the left strip. */
public class LeftRuler extends VerticalRuler {

    public LeftRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
        // Right alignment makes textX the right end of each number, so numbers of any length end
        // at the same x.
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public float textX() {
        // With lineStart 30 and gap 2, every number ends at x 28.
        return lineStart - gap;
    }
}
