/*
 * Places the right strip's numbers, left-aligned, to the right of the tick lines.
 */
package app.render.ruler;

import android.graphics.Paint;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** Numbers start just right of the ticks, at the chart side of the right strip. */
public class RightRuler extends VerticalRuler {

    public RightRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
        // Left alignment makes textX the left end of each number, so numbers of any length start
        // at the same x.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public float textX() {
        // With lineEnd 30 and gap 2, every number starts at x 32.
        return lineEnd + gap;
    }
}
