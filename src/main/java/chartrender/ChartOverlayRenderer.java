/*
 * Holds the paints and cell rectangles used to draw overlays on a single chart cell: highlight
 * ovals, search markers, parking corners and flat or shaded fills. Callers first set the cell with
 * updateBounds, which fills bounds and a slightly inset innerBounds. The draw methods then read
 * those two shared rectangles. Paint colors and highlight options are read once from
 * ChartDisplaySettings at construction. Subclasses supply drawSymbol and may override the empty
 * page-visibility hooks that BaseRenderTask calls around each page.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;

import symbolfont.ChartSheet;
import app.observers.ChartColors;
import app.color.ArgbColor;
import app.chart.render.RenderContext;
import chartview.CellBounds;
import syrinia.PatternDesigner;
import app.search.SearchMode;

public abstract class ChartOverlayRenderer {
    /**
     * Reused for every cell, so it only describes the cell last passed to updateBounds.
     */
    public final RectF bounds = new RectF();
    /**
     * bounds shrunk on each side by 6% of the cell width. Ovals are drawn inside this rectangle.
     */
    public final RectF innerBounds = new RectF();
    public final Paint fillPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final Paint translucentPaint = new Paint();
    public final Paint transparentPaint = new Paint();
    public final Paint parkingPaint = new Paint();
    public final Paint searchPaint = new Paint();
    public final Paint stitchPaint = new Paint();
    public final ChartSheet stitchData;
    public ChartColors colors;
    public int flatHighlightColor;
    
    public boolean useFlatHighlights = false;
    public boolean showHighlightOnFinished = true;
    public boolean translucentHighlights = false;

    public ChartOverlayRenderer(ChartColors colors, ChartSheet stitches,
                         PatternDesigner designer) {
        Paint defaultPaint = new Paint();
        this.stitchData = stitches;
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Only the CHATELAINE designer blends solid highlights with MULTIPLY, so the highlight
        // darkens the cell beneath it instead of covering it.
        if (designer == PatternDesigner.CHATELAINE) {
            this.highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
        this.translucentPaint.setAntiAlias(true);
        this.translucentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.translucentPaint.setAlpha(100);
        defaultPaint.setColor(ArgbColor.DEFAULT.argb);
        this.transparentPaint.setColor(Color.TRANSPARENT);
        this.searchPaint.setColor(ArgbColor.WHITE.argb);
        this.colors = colors;
        this.highlightPaint.setColor(colors.settings.highlightColor);
        this.translucentPaint.setColor(colors.settings.highlightColor);
        // Reapplies alpha 100 of 255, because the setColor call just above replaced it with the
        // highlight color's own alpha.
        this.translucentPaint.setAlpha(100);
        // The parking color keeps its red, green and blue channels but gets alpha 170 of 255,
        // about two thirds opaque.
        ArgbColor color = new ArgbColor(colors.settings.parkingColor);
        parkingPaint.setColor(
                new ArgbColor(color.red(), color.green(), color.blue(), 170)
                        .argb
        );
        ChartDisplaySettings viewSettings = colors.settings;
        this.flatHighlightColor = viewSettings.flatHighlightColor;
        this.useFlatHighlights = viewSettings.useFlatHighlights;
        this.showHighlightOnFinished = viewSettings.showHighlightOnFinishedStitches;
        this.translucentHighlights = viewSettings.translucentHighlights;
        // On a dark theme the stitch mark uses the contrast color of markColor instead of
        // markColor itself.
        if (colors.isDark()) {
            this.stitchPaint.setColor(colors.getContrastColor(colors.markColor));
        } else {
            this.stitchPaint.setColor(colors.markColor);
        }
    }
    public void reset() {
        // empty
    }

    public void onPageShown(ChartPage page) {
        // empty
    }

    public void onPageHidden(ChartPage page) {
        // empty
    }

    /**
     * Only the two manual search modes draw anything, a translucent oval inside innerBounds. Every
     * other mode leaves the canvas untouched.
     */
    public void drawSearchMarker(SearchMode searchMode, Canvas canvas) {
        boolean isManualSearch;
        isManualSearch = searchMode == SearchMode.GREEN_MANUAL_SEARCH || searchMode == SearchMode.PINK_MANUAL_SEARCH;


        if (isManualSearch) {
            canvas.drawOval(this.innerBounds, this.translucentPaint);
        }
    }

    /**
     * Fills the triangular half of the cell on the named corner's side of a diagonal; PARK_NW
     * joins top-left, top-right and bottom-left. Cells under 20 px wide get the triangle once in
     * parkingPaint. At 20 px or wider it is drawn first with transparentPaint and then again in
     * parkingPaint over the same points, because the inset is 0.
     */
    public void drawParkingCorner(SearchMode searchMode, Canvas canvas) {
        Paint paint;
        Path path;
        float w = bounds.width();
        if (searchMode == SearchMode.PARK_NW) {
            path = new Path();
            float l = bounds.left;
            float t = bounds.top;
            float r = bounds.right;
            float b = bounds.bottom;
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(l, t);
            path.lineTo(r, t);
            path.lineTo(l, b);
            path.lineTo(l, t);
            path.close();
            paint = w >= 20 ? this.transparentPaint : this.parkingPaint;
            canvas.drawPath(path, paint);
            if (w >= 20) {
                float inSpace = 0;
                float l2 = bounds.left + inSpace;
                float t2 = bounds.top + inSpace;
                float r2 = bounds.right - inSpace;
                float b2 = bounds.bottom - inSpace;
                path = new Path();
                paint = this.parkingPaint;
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(l2, t2);
                path.lineTo(r2, t2);
                path.lineTo(l2, b2);
                path.lineTo(l2, t2);
                path.close();
                canvas.drawPath(path, paint);
            }
        } else if (searchMode == SearchMode.PARK_NE) {
            path = new Path();
            float l = bounds.left;
            float t = bounds.top;
            float r = bounds.right;
            float b = bounds.bottom;
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(l, t);
            path.lineTo(r, t);
            path.lineTo(r, b);
            path.lineTo(l, t);
            path.close();
            paint = w >= 20 ? this.transparentPaint : this.parkingPaint;
            canvas.drawPath(path, paint);
            if (w >= 20) {
                float inSpace = 0;
                float l2 = bounds.left + inSpace;
                float t2 = bounds.top + inSpace;
                float r2 = bounds.right - inSpace;
                float b2 = bounds.bottom - inSpace;
                path = new Path();
                paint = this.parkingPaint;
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(l2, t2);
                path.lineTo(r2, t2);
                path.lineTo(r2, b2);
                path.lineTo(l2, t2);
                path.close();
                canvas.drawPath(path, paint);
            }
        } else if (searchMode == SearchMode.PARK_SW) {
            path = new Path();
            float l = bounds.left;
            float t = bounds.top;
            float r = bounds.right;
            float b = bounds.bottom;
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(l, t);
            path.lineTo(r, b);
            path.lineTo(l, b);
            path.lineTo(l, t);
            path.close();
            paint = w >= 20 ? this.transparentPaint : this.parkingPaint;
            canvas.drawPath(path, paint);
            if (w >= 20) {
                float inSpace = 0;
                float l2 = bounds.left + inSpace;
                float t2 = bounds.top + inSpace;
                float r2 = bounds.right - inSpace;
                float b2 = bounds.bottom - inSpace;
                path = new Path();
                paint = this.parkingPaint;
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(l2, t2);
                path.lineTo(r2, b2);
                path.lineTo(l2, b2);
                path.lineTo(l2, t2);
                path.close();
                canvas.drawPath(path, paint);
            }
        } else if (searchMode == SearchMode.PARK_SE) {
            // Here t and b are swapped, so the path runs bottom-left, top-right, bottom-right,
            // giving the lower-right half of the cell.
            path = new Path();
            float l = bounds.left;
            float t = bounds.bottom;
            float r = bounds.right;
            float b = bounds.top;
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(l, t);
            path.lineTo(r, b);
            path.lineTo(r, t);
            path.lineTo(l, t);
            path.close();
            paint = w >= 20 ? this.transparentPaint : this.parkingPaint;
            canvas.drawPath(path, paint);
            if (w >= 20) {
                float inSpace = 0;
                float l2 = bounds.left + inSpace;
                float t2 = bounds.bottom - inSpace;
                float r2 = bounds.right - inSpace;
                float b2 = bounds.top + inSpace;
                path = new Path();
                paint = this.parkingPaint;
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(l2, t2);
                path.lineTo(r2, b2);
                path.lineTo(r2, t2);
                path.lineTo(l2, t2);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * A foreground highlight is always drawn in highlightPaint and returns true. A background one
     * uses translucentPaint, but when showHighlightOnFinished is off it is skipped and the method
     * returns false.
     */
    public boolean drawHighlight(boolean background, Canvas canvas) {
        if (!background || this.showHighlightOnFinished) {
            if (background) {
                canvas.drawOval(this.innerBounds, this.translucentPaint);
            } else {
                canvas.drawOval(this.innerBounds, this.highlightPaint);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The flat color is used when flat highlights are on or the sheet is not searchable. Otherwise
     * index picks an entry from stitchData.shades, so it must be a valid index into that array.
     */
    public void drawStitch(int index, Canvas canvas) {
        if (this.useFlatHighlights || !this.stitchData.searchable) {
            this.fillPaint.setColor(this.flatHighlightColor);
        } else {
            this.fillPaint.setColor(this.stitchData.shades[index]);
        }
        // Overrides whatever alpha the chosen color had with 200 of 255. The color is set on every
        // call, so no alpha carries over between cells.
        if (this.translucentHighlights) {
            this.fillPaint.setAlpha(200);
        }
        canvas.drawRect(bounds, this.fillPaint);
    }

    public abstract void drawSymbol(
            int cellX, int cellY,
            int w, boolean unfinished,
            SearchMode searchMode, Integer searchResult,
            boolean center,
            Canvas canvas,
            Bitmap outlineCache,
            RenderContext viewState
    );

    /**
     * For a cell spanning 0 to 50 the margin is 3, so innerBounds spans 3 to 47. The margin comes
     * from the width even for the top and bottom insets.
     */
    public void updateBounds(CellBounds page) {
        bounds.left = page.left;
        bounds.top = page.top;
        bounds.right = page.right;
        bounds.bottom = page.bottom;
        double inner = this.bounds.width();
        float margin = (float)(inner * 0.06d);
        innerBounds.left = page.left + margin;
        innerBounds.top = page.top + margin;
        innerBounds.right = page.right - margin;
        innerBounds.bottom = page.bottom - margin;
    }

}
