/*
 * Draws the bottom ruler strip's numbers below the tick lines.
 */
package app.render.ruler;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** Numbers sit below the ticks, at the chart side of the bottom strip. */
public class BottomRuler extends HorizontalRuler {

    public BottomRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
    }

    @Override
    public float textBaseline() {
        // The baseline is the bottom of the glyphs, so the text size is added to keep their top a
        // gap below the tick end. With lineEnd 20, gap 2 and size 10, this gives 32.
        return lineEnd + gap + textPaint.getTextSize();
    }
}
