/*
 * Shows a chart file through the PDFView library view. The inner Renderer gathers the load
 * settings and then loads its context's file into this view. Every setting field must be assigned
 * before start(), because start reads them once.
 */
package app.telrorio.android.chartdrawingpanelalt;

import android.content.Context;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import render.RenderContext;

/**
 * The alternative chart view: the chart file's pages one under another, with pan and zoom.
 */
public class ChartDrawingView extends PDFView {

    public ChartDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one chart file into the view once started: useCache is the page shown first,
     * invertSymbols horizontal paging, tileSize the space between pages in dp.
     */
    public class Renderer {
        public final RenderContext context;
        public final ScrollHandle scrollHandle;
        public int useCache;
        public boolean invertSymbols;
        public int tileSize;

        public Renderer(RenderContext context, ScrollHandle scrollHandle) {
            this.context = context;
            this.scrollHandle = scrollHandle;
        }

        /**
         * Calling start again reloads the file with the current field values. Left unset, the
         * fields give page 0, vertical scrolling and no spacing.
         */
        public void start() {
            fromFile(context.file)
                    .defaultPage(useCache)
                    .swipeHorizontal(invertSymbols)
                    .scrollHandle(scrollHandle)
                    .spacing(tileSize)
                    .load();
        }
    }
}
