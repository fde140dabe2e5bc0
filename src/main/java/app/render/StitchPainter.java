/*
 * Sets one bitmap pixel per stitch, at the page's stitch offset plus the local x and y. The color
 * comes from the stitch value, the marked flag and the selected symbol, and all colors are fixed
 * in the constructor from ChartColors. The base class writes a pixel for every stitch.
 * OutlinedStitchPainter leaves stitch 0 as it is, and without clearOthers also leaves unmarked,
 * unselected stitches, so earlier pixels survive.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.telrorio.android.model.database.ChartPage;

import symbolfont.ChartSheet;

import app.color.ArgbColor;

import app.observers.ChartColors;

public class StitchPainter
{
    public boolean useFlatHighlights;
    public int highlightColor;
    public int translucentColor;
    public int defaultColor;
    public boolean translucentHighlights;
    public ChartSheet highlightData;

    public StitchPainter(ChartSheet highlightData, ChartColors settings){
        this.useFlatHighlights = false;
        this.highlightData = highlightData;
        this.highlightColor = settings.settings.highlightColor;
        final boolean useNonBlendColors = settings.settings.useFlatHighlights;
        final int flatColor = settings.settings.flatHighlightColor;
        // With translucent highlights the flat color keeps its RGB and gets alpha 200; otherwise
        // it is used unchanged, alpha included.
        if(settings.settings.translucentHighlights) {
     
            ArgbColor flat = new ArgbColor(flatColor);
            translucentColor = new ArgbColor(flat.red(), flat.green(), flat.blue(), 200).argb;
        }else{
            translucentColor = flatColor;
        }
        this.useFlatHighlights = useNonBlendColors;
        this.translucentHighlights = settings.settings.translucentHighlights;
        // Dark themes use the contrast color of markColor, matching
        // BaseChartRenderer.highlightPaint.
        this.defaultColor = settings.markColor;
        if(settings.isDark())
            this.defaultColor = settings.getContrastColor(defaultColor);
    }
    /**
     * Stitch 0 always gets the default color and marked stitches the highlight. Otherwise the
     * selected symbol gets highlightColor and the rest the default.
     */
    public void paintStitch(ChartPage bitmapPage, int x, int y, int stitch, boolean marked, Integer selectedStitchIndex, Bitmap bitmap, Canvas canvas, boolean clearOthers){
        if(stitch == 0){
            bitmap.setPixel(x+bitmapPage.stitchOffsetX, y+bitmapPage.stitchOffsetY, defaultColor);
        }
        else if(marked) {

            // blended color unless flat highlights are set or the sheet has none
            int useColor = translucentColor;
            // blendedColors is indexed by the stitch value, so it needs an entry for every stitch
            // value the page holds.
            if(!useFlatHighlights && highlightData.searchable)
                useColor = highlightData.blendedColors[stitch].argb;
            bitmap.setPixel(x+bitmapPage.stitchOffsetX, y+bitmapPage.stitchOffsetY, useColor);
        }
        else{
            // Comparing the Integer with an int unboxes it, so this is a value comparison; a
            // selectedIndex of -1 matches no non-negative stitch value.
            if(selectedStitchIndex == stitch){
                bitmap.setPixel(x+bitmapPage.stitchOffsetX, y+bitmapPage.stitchOffsetY, highlightColor);
            }else {
                bitmap.setPixel(x + bitmapPage.stitchOffsetX, y + bitmapPage.stitchOffsetY, defaultColor);
            }
        }
    }
    /**
     * Leaves stitch 0 untouched. With clearOthers, unselected unmarked stitches are cleared to
     * transparent; otherwise they keep their pixel.
     */
    public static class OutlinedStitchPainter extends StitchPainter {

        public OutlinedStitchPainter(ChartSheet highlightData, ChartColors settings) {
            super(highlightData, settings);
        }

        @Override
        public void paintStitch(ChartPage bitmapPage, int x, int y, int stitch, boolean marked, Integer selectedStitchIndex, Bitmap bitmap, Canvas canvas, boolean clearOthers){
            if(stitch == 0){
            }
            else if(marked) {

                // blended color unless flat highlights are set or the sheet has none
                int useColor = translucentColor;
                if (!useFlatHighlights && highlightData.searchable)
                    useColor = translucentHighlights ? highlightData.shades[stitch] : highlightData.blendedColors[stitch].argb;
                bitmap.setPixel(x + bitmapPage.stitchOffsetX, y + bitmapPage.stitchOffsetY, useColor);
            }
            else if(selectedStitchIndex == stitch){
                bitmap.setPixel(x+bitmapPage.stitchOffsetX, y+bitmapPage.stitchOffsetY, highlightColor);
            }else {
                if(clearOthers)
                    bitmap.setPixel(x+bitmapPage.stitchOffsetX, y+bitmapPage.stitchOffsetY, Color.TRANSPARENT);
            }
        }
    }
}
