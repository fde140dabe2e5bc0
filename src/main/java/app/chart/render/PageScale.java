/*
 * Converts one page span to pixels: applyZoom sets scale to offset times the factor and offsets[i]
 * to i times it for i from 0 to size, so size 2 at factor 1.5 gives 0, 1.5 and 3.
 */
package app.chart.render;

import app.chart.panel.Zoom;

public class PageScale {
    public final int offset;
    public final int size;
    public float[] offsets;
    public float scale;


    public PageScale(int offset, int size) {
        this.offset = offset;
        this.size = size;
        this.offsets = new float[size + 1];
    }


    public void applyZoom(Zoom zoom) {
        this.scale = offset * zoom.factor;
        for (int i = 0; i <= size; i++) {
            offsets[i] = i * zoom.factor;
        }
    }
}
