/*
 * Fills a PageBreakRenderer's break positions from the first page list it observes. It sorts the
 * pages by page number, takes stitchOffsetX from the first row and stitchOffsetY from the first
 * column, and then hands the renderer the chart.
 */
package app.chart.render;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.progress.ChartViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageBreakObserver implements Observer {
    public final PageBreakRenderer renderer;
    public final ChartViewModel viewModel;
    public final Chart chartInfo;
    public PageBreakObserver(PageBreakRenderer renderer, ChartViewModel viewModel, Chart chartInfo) {
        this.renderer = renderer;
        this.viewModel = viewModel;
        this.chartInfo = chartInfo;
    }
    @Override
    public void onChanged(Object newPages) {
        // Sorts a copy so the list held by the LiveData is not reordered.
        List list = new ArrayList((List) newPages);
        this.viewModel.getPages().removeObserver(this);
        // A chart pageWidth pages wide has pageWidth - 1 breaks; 3 by 2 pages give two horizontal
        // breaks and one vertical break.
        int pageWidth = this.chartInfo.pageWidth - 1;
        this.renderer.horizontalBreaks = new int[pageWidth];
        this.renderer.verticalBreaks = new int[this.chartInfo.pageHeight - 1];
        Collections.sort(list, ChartPageComparator.BY_PAGE_NUMBER);
        for (int i = 1; i < this.chartInfo.pageWidth; ++i) {
            ChartPage chartPage = (ChartPage) list.get(i);
            this.renderer.horizontalBreaks[i - 1] = chartPage.stitchOffsetX;
        }
        for (int j = 1; j < this.chartInfo.pageHeight; ++j) {
            // With pages in row-major order, row j starts at index j * pageWidth; with pageWidth
            // 3, row 1 starts at index 3.
            ChartPage chartPage = (ChartPage) list.get(j * this.chartInfo.pageWidth);
            this.renderer.verticalBreaks[j - 1] = chartPage.stitchOffsetY;
        }
        // Set last because drawPageBreaks draws only when chart is non-null, so both arrays are
        // filled by then.
        this.renderer.chart = this.chartInfo;
    }
}
