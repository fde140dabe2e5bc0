/*
 * Caches a PageScale for each page column and each page row, holding that page's start and
 * per-stitch positions at the current zoom. updateZoom creates missing entries from the chart's
 * pages, rescales them all and copies the factor into the sink's zoom. The getters look entries up
 * by a page's offset indices and return null until updateZoom has run.
 */
package app.chart.render;

import app.chart.panel.Zoom;
import app.telrorio.android.chartdrawingpanel.ChartZoomState;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.progress.PageEntry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageOffsetCache {
    public final Chart chart;
    public final List<PageEntry> pages;
    public final ChartZoomState sink;
    /**
     * Keyed by column index 0 to pageWidth - 1, which getHorizontalPage matches against
     * page.pageOffsetX; verticalPages works the same way by row.
     */
    public final Map<Integer, PageScale> horizontalPages = new ConcurrentHashMap<>();
    public final Map<Integer, PageScale> verticalPages = new ConcurrentHashMap<>();
    public Zoom zoom = new Zoom(-1.f);


    public PageOffsetCache(Chart chart, List<PageEntry> pages, ChartZoomState sink) {
        this.chart=chart;
        this.pages=pages;
        this.sink=sink;
    }


    public PageScale getHorizontalPage(ChartPage page) {
        return horizontalPages.get(page.pageOffsetX);
    }


    public PageScale getVerticalPage(ChartPage page) {
        return verticalPages.get(page.pageOffsetY);
    }


    /**
     * True once updateZoom has filled every column and every row.
     */
    public boolean isComplete() {
        return horizontalPages.size()==chart.pageWidth&&verticalPages.size()==chart.pageHeight;
    }


    public void updateZoom(Zoom zoom) {
        long time = System.currentTimeMillis();
        // Copies only the factor, so later changes to the caller's Zoom do not reach this cache or
        // the sink.
        this.zoom.factor = zoom.factor;
        sink.zoom.factor = this.zoom.factor;
        for (int i = 0; i < chart.pageWidth; i++) {
            ChartPage page = pages.get(i).page;
            if(!horizontalPages.containsKey(i)) {
                this.horizontalPages.put(i, new PageScale(page.stitchOffsetX, page.width));
            }
            PageScale scale = this.horizontalPages.get(i);
            scale.applyZoom(this.zoom);
        }
        for (int i = 0; i < chart.pageHeight; i++) {
            // Pages are in row-major order, so row i's first page is at index i * pageWidth.
            ChartPage page = pages.get(i*chart.pageWidth).page;
            if(!verticalPages.containsKey(i)) {
                this.verticalPages.put(i, new PageScale(page.stitchOffsetY, page.height));
            }
            PageScale scale = this.verticalPages.get(i);
            scale.applyZoom(this.zoom);
        }
    }


}
