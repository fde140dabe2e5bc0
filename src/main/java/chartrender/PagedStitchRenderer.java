/*
 * Repaints only the cells whose symbol equals the new selectedColor or the selection's previous
 * selectedSymbol, handing each one to the shared overlay renderer's drawSymbol with selectedColor
 * as the current selection. run flags the shared DetailSelectionState as busy and wakes its
 * waiters. It then draws every visible highlighted page between onPageShown and onPageHidden, and
 * only afterwards stores selectedColor as the selection's selectedSymbol before flagging it idle.
 * Because that store comes after drawing, one pass both redraws the old colour's cells as
 * unselected and paints the new colour's cells as selected.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chartlayout.PageMargins;
import chartview.CellBounds;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.TaskExecutor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.search.SearchMode;

public class PagedStitchRenderer extends StitchRenderer {

    public final int selectedColor;
    public final ChartOverlayRenderer pageRenderer;
    public final Canvas canvas3;
    public final Bitmap bitmap;
    public final PageOffsetCache gridMetrics3;
    public final RenderContext layout3;

    public DetailSelectionState selection3;

    public PagedStitchRenderer(ChartOverlayRenderer pageRenderer, int selectedColor, StitchProgressStore cellLookup, Canvas canvas, Bitmap bitmap, PageOffsetCache gridMetrics, RenderContext layout, DetailSelectionState selection, boolean showPageBreaks, PageMargins margins) {
        // The overlay renderer serves both as the base class's cellDrawer, whose bounds drawPage
        // updates for each cell, and as the drawSymbol target, so both calls act on the same
        // bounds.
        super(showPageBreaks, layout.scaledTransform.zoom.factor, -layout.transform.x, -layout.transform.y, selection, layout, gridMetrics, pageRenderer, cellLookup, canvas, pageRenderer.colors, margins);
        this.pageRenderer = pageRenderer;
        this.selectedColor = selectedColor;
        this.canvas3 = canvas;
        this.bitmap = bitmap;
        this.gridMetrics3 = gridMetrics;
        this.layout3 = layout;
        this.selection3 = selection;
    }

    @Override
    public void drawStitch(PageEntry pageEntry, int symbol, int x, int y, boolean marked, SearchMode searchMode, CellBounds rect) {
        this.pageRenderer.drawSymbol(x, y, symbol, marked, searchMode, this.selectedColor, true, this.canvas3, this.bitmap, this.layout3);
    }

    @Override
    public boolean shouldDrawColor(int symbol) {
        // While run draws, selectedSymbol still holds the previous selection, so with a previous
        // value of 4 and a selectedColor of 7, cells of both 4 and 7 are repainted.
        return symbol == this.selectedColor || symbol == this.selection3.selectedSymbol;
    }

    @Override
    public void run() {
        // Runs only when isCancelled reports neither REPAINT nor SELECTION. Otherwise idle is left
        // untouched.
        if (!this.isCancelled(TaskExecutor.UpdateKind.REPAINT) && !this.isCancelled(TaskExecutor.UpdateKind.SELECTION)) {
            this.selection3.idle = false;
            this.selection3.callbacks.wakeWaiters();
            try {
                System.currentTimeMillis();


                if (this.gridMetrics3 != null && this.gridMetrics3.isComplete() && this.selection3.panelState.isZoomedIn()) {
                    try {
                        for (PageEntry pageEntry : this.selection3.highlights) {
                            if (layout3.isPageVisible(pageEntry.page)) {
                                this.pageRenderer.onPageShown(pageEntry.page);
                                this.drawPage(pageEntry);
                                this.pageRenderer.onPageHidden(pageEntry.page);
                            }
                        }

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // Stored even when nothing was drawn above, so the next run treats this colour as
                // the previous one.
                this.selection3.selectedSymbol = this.selectedColor;


            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            this.selection3.idle = true;
        }
    }
}
