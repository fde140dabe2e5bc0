/*
 * Draws the top ruler strip's numbers above the tick lines.
 */
package app.render.ruler;

import app.observers.ChartColors;

import chartlayout.PageMargins;
import layout.ChartModel;

/** Numbers sit above the ticks, at the chart side of the top strip. */
public class TopRuler extends HorizontalRuler {

    public TopRuler(ChartModel config, PageMargins margins, boolean showNumbers, ChartColors colors) {
        super(config, margins, showNumbers, colors);
    }

    @Override
    public float textBaseline() {
        // Glyphs rise above the baseline, so placing it a gap above the tick start keeps the whole
        // number clear of the tick.
        return lineStart - gap;
    }
}
