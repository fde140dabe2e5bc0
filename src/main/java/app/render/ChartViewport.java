/*
 * Draws the pages of a stitched chart that fall inside the current view. drawAll and drawOutlines
 * both refresh the same shared scratch objects: scroll position, view size and zoom go into
 * PageMetrics to produce offsetMatrix and viewBounds. From those they rebuild visiblePages, then
 * map each visible page to a screen rectangle equal to its stitch offset times zoom plus the
 * layout margin. drawAll copies pixels through BaseChartRenderer.drawPage, while drawOutlines only
 * fills white page rectangles, and both do nothing while pages is null.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.model.database.ChartPage;

import app.chart.panel.Zoom;
import app.progress.ChartViewModel;
import app.progress.UiObserver;
import app.observers.LiveDataObserver;

import geometry.GridPosition;
import geometry.PageCell;
import geometry.PageMetrics;
import geometry.Point2;
import geometry.ScaledPoint;
import chartlayout.PageMargins;

import java.util.ArrayList;
import java.util.List;

public class ChartViewport
{
    public List<ChartPage> pages;
    public List<ChartPage> visiblePages;
    public ChartPainter renderer;
    public RectF clipRect = new RectF();
    public PageCell zoomMatrix;
    public GridPosition offsetMatrix;

    public ScaledPoint scaleMatrix;

    /**
     * Screen origin of stitch (0,0): the layout's left and top margins plus its padding.
     */
    public final int offsetX;
    public final int offsetY;
    public final Paint paint;
    public Point2 viewBounds;

    public ChartViewport(ChartPainter renderer, LifecycleOwner lifecycle, ChartViewModel viewModel, PageMargins layout){
        zoomMatrix = new PageCell(0, 0, new Zoom(1f));
        offsetMatrix = new GridPosition(0, 0);
        scaleMatrix = new ScaledPoint(0, 0, new Zoom(1f));
        viewBounds = new Point2(0, 0);
        paint = new Paint();
        visiblePages = new ArrayList<>();

        viewModel.getConfig().observe(lifecycle, new UiObserver(this, 7));

        this.renderer = renderer;
        offsetX = layout.left + layout.padding;
        offsetY = layout.top + layout.padding;
        viewModel.getPages().observe(lifecycle, new LiveDataObserver(this, 10));

    }

    /**
     * Returns true only when drawPage returned true for every visible page; with no visible pages
     * it also returns true.
     */
    public boolean drawAll(Canvas canvas, int selectedIndex, float x, float y, int width, int height, Zoom zoom, boolean drawBackground){
        if(pages == null)
            return false;
        zoomMatrix.x = x;
        zoomMatrix.y = y;
        zoomMatrix.zoom.factor = zoom.factor;
        // offsetMatrix and viewBounds have to be refreshed before updateVisiblePages, which reads
        // both.
        PageMetrics.locate(zoomMatrix, offsetMatrix);
        scaleMatrix.x = width;
        scaleMatrix.y = height;
        scaleMatrix.zoom.factor = zoom.factor;
        PageMetrics.scale(scaleMatrix, viewBounds);

        updateVisiblePages();

        boolean allRendered = true;
        for(ChartPage page : visiblePages) {
            // Example: offsetX 30, stitchOffsetX 20, width 10 and zoom 2 give left 70 and right
            // 90.
            clipRect.left = offsetX + page.stitchOffsetX * zoom.factor;
            clipRect.top = offsetY + page.stitchOffsetY * zoom.factor;
            clipRect.right = offsetX + (page.stitchOffsetX + page.width) * zoom.factor;
            clipRect.bottom = offsetY + (page.stitchOffsetY + page.height) * zoom.factor;
            // The cast requires renderer to be a BaseChartRenderer.
            boolean result = ((BaseChartRenderer) renderer).drawPage(page, selectedIndex, canvas, clipRect, drawBackground);
            if (!result)
                allRendered = false;
        }
        return allRendered;
    }

    public void drawOutlines(Canvas canvas, float x, float y, int width, int height, Zoom zoom){
        if(pages == null)
            return;
        zoomMatrix.x = x;
        zoomMatrix.y = y;
        zoomMatrix.zoom.factor = zoom.factor;
        PageMetrics.locate(zoomMatrix, offsetMatrix);
        scaleMatrix.x = width;
        scaleMatrix.y = height;
        scaleMatrix.zoom.factor = zoom.factor;
        PageMetrics.scale(scaleMatrix, viewBounds);

        updateVisiblePages();
        for(ChartPage page : visiblePages){
            clipRect.left = offsetX + page.stitchOffsetX * zoom.factor;
            clipRect.top = offsetY + page.stitchOffsetY * zoom.factor;
            clipRect.right = offsetX+(page.stitchOffsetX+page.width) * zoom.factor;
            clipRect.bottom = offsetY+(page.stitchOffsetY+page.height) * zoom.factor;
            BaseChartRenderer r = ((BaseChartRenderer)renderer);
            // Pages are skipped, not outlined, until the renderer has its bitmap and chart.
            if(r.bitmap == null || r.chart == null)
                continue;
            canvas.drawRect(clipRect, r.whitePaint);
        }
    }
    public void updateVisiblePages(){
        visiblePages.clear();
        for(ChartPage page : pages){
            // The test rectangle grows by 5 on each side: offsetMatrix (-40,-20) and viewBounds
            // (100,60) give a test from (35,15) with extent 110 by 70, so pages just past the edge
            // are still kept.
            if(page.overlaps(-offsetMatrix.x-5, -offsetMatrix.y-5, (int)viewBounds.x+10, (int)viewBounds.y+10))
                visiblePages.add(page);
        }
    }
}
