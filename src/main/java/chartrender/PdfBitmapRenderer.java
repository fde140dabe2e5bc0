/*
 * Draws a page's stitches through PdfRenderer2.drawStitchState. As its highlight pass, it copies
 * the page's on-screen cell range from the PDF into the shared page bitmap in a single renderTiles
 * call. drawHighlight opens the PDF page through onPageShown, maps the visible columns and rows to
 * both canvas pixels and PDF grid coordinates, renders, and then closes the page. In the dark
 * theme it afterwards replaces every pixel under the whole page's grid area with the settings'
 * contrast colour, so that recolouring runs after the PDF pixels are in place.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Theme;
import chartlayout.PageMargins;
import chartview.CellBounds;
import app.chart.render.RenderContext;
import app.chart.render.PageOffsetCache;
import app.chart.render.PageScale;
import app.observers.ChartColors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.color.PageRenderer;
import app.progress.PageEntry;
import app.progress.StitchProgressStore;
import app.search.SearchMode;
import app.render.ChartViewport;

/** Stitch renderer that draws the visible part of each page from its PDF into the page bitmap. */
public class PdfBitmapRenderer extends BaseRenderTask {

    /** Scratch rects reused by {@link #drawHighlight}. */
    public final RectF canvasCellRect = new RectF();
    public final RectF pdfCellRect = new RectF();
    public final PdfRenderer2 pdfRenderer;

    public final Bitmap pageBitmap;


    public PdfBitmapRenderer(boolean showPageBreaks, float zoom, float panX, float panY, int selectedSymbol, DetailSelectionState selection,
                             RenderContext state, PageOffsetCache gridMetrics, PdfRenderer2 pdfRenderer,
                             ChartViewport viewport, StitchProgressStore stitchLookup, Bitmap pageBitmap, Canvas canvas, ChartColors settings, PageMargins margins) {

        super(showPageBreaks, zoom, panX, panY, selectedSymbol, selection, state, gridMetrics, pdfRenderer, viewport, stitchLookup, canvas, settings, margins);
        this.pdfRenderer = pdfRenderer;
        this.pageBitmap = pageBitmap;
    }

    @Override
    public void drawStitch(PageEntry pageEntry, int symbol, int x, int y, boolean marked,
                           SearchMode searchMode, CellBounds rect) {
        // drawStitchState draws into the pdfRenderer's current bounds and reads its currentPage,
        // so the cell's bounds must already be pushed to it and its page opened through
        // onPageShown.
        this.pdfRenderer.drawStitchState(x, y, symbol, marked, searchMode, this.selectedIndex, this.canvas, this.pageBitmap, this.state);
    }

    @Override
    public void drawHighlight(PageEntry page) {

        // Both try blocks sit between this call and onPageHidden below, so the page is closed even
        // when rendering fails.
        pdfRenderer.onPageShown(page.page);
        try {
            ChartPage pageData = page.page;
            PageScale widthPage = this.gridMetrics.getHorizontalPage(pageData);
            PageScale heightPage = this.gridMetrics.getVerticalPage(pageData);
            PageRenderer pdfDocument = this.pdfRenderer.pdfDocument;

            int xMin = -1;
            int xMax = -1;
            int yMin = -1;
            int yMax = -1;
            // Every exception from the range scan and rendering is swallowed here, so the outer
            // catch only reports failures from fetching the page scales or the PDF document, and
            // it skips messages containing "Already closed".
            try {

                // Finds the visible column range with a five-stitch margin. With stitchOffsetX
                // 100, width 50, viewport.x 110 and viewport width 20, xMin is 6 (the first 100+x
                // above 105) and xMax is 35 (the first 100+x at or above 135), so columns 6 to 34
                // are copied. If no column reaches past the right edge, xMax stays the page width.
                for (int localX = 0; localX < pageData.width; localX++) {

                    if (xMin == -1 && pageData.stitchOffsetX + localX > this.state.viewport.x - 5) {
                        xMin = localX;
                    } else if (pageData.stitchOffsetX + localX >= state.viewport.x + state.viewportSize.x + 5.0F) {
                        xMax = localX;
                        break;
                    }
                }
                if (xMax == -1) {
                    xMax = pageData.width;
                }

                for (int localY = 0; localY < pageData.height; localY++) {

                    if (yMin == -1 && pageData.stitchOffsetY + localY > this.state.viewport.y - 5) {
                        yMin = localY;
                    } else if (pageData.stitchOffsetY + localY >= this.state.viewport.y + state.viewportSize.y + 5.0F) {
                        yMax = localY;
                        break;
                    }
                }
                if (yMax == -1) {
                    yMax = pageData.height;
                }

                // Uses the same page origin as computeCellRect, with the padding added to x below
                // and already included in y, but columns and rows are spaced evenly by cellSize
                // instead of being read from the PageScale offsets.
                float pageGridX = originX + widthPage.scale + this.margins.left;
                float pageGridY = originY + heightPage.scale + margins.top + this.margins.padding;

                float screenLeft = (pageGridX + margins.padding + xMin * cellSize);
                float screenTop = (pageGridY + yMin * cellSize);
                float screenRight = (pageGridX + margins.padding + xMax * cellSize);
                float screenBottom = (pageGridY + yMax * cellSize);

                canvasCellRect.left = screenLeft;
                canvasCellRect.top = screenTop;
                canvasCellRect.right = screenRight;
                canvasCellRect.bottom = screenBottom;

                // Gives PDF grid units per cell: a 500-unit grid across 50 columns gives 10, so
                // xMin 6 maps to 60 plus pdfGridOffsetX.
                float scaleX = pageData.pdfGridWidth / pageData.width;
                float scaleY = pageData.pdfGridHeight / pageData.height;

                // Same cell range in PDF page coordinates
                pdfCellRect.left = xMin * scaleX + pageData.pdfGridOffsetX;
                pdfCellRect.top = yMin * scaleY + pageData.pdfGridOffsetY;
                pdfCellRect.right = (xMax) * scaleX + pageData.pdfGridOffsetX;
                pdfCellRect.bottom = (yMax) * scaleY + pageData.pdfGridOffsetY;

                pdfDocument.renderTiles(pdfCellRect, canvasCellRect, pageBitmap, canvas, false);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            if (e.getMessage() == null || !e.getMessage().contains("Already closed"))
                FirebaseCrashlytics.getInstance().recordException(e);
        }
        pdfRenderer.onPageHidden(page.page);

        PageScale widthPage;
        PageScale heightPage;
        ChartPage pageData;
        // Covers the full page grid, not just the visible range, and is clamped to the bitmap. Any
        // Throwable raised while reading, converting or writing the pixels is swallowed.
        if (this.settings.settings.theme == Theme.DARK.savedValue) {
            pageData = page.page;
            widthPage = this.gridMetrics.getHorizontalPage(pageData);
            heightPage = this.gridMetrics.getVerticalPage(pageData);
            try {
                // 1. Calculate destination rect on canvas
                Rect destRect = new Rect(
                        (int) (originX + widthPage.scale + this.margins.left + margins.padding),
                        (int) (originY + heightPage.scale + margins.top + margins.padding),
                        (int) (originX + widthPage.scale + this.margins.left + margins.padding + pageData.width * cellSize),
                        (int) (originY + heightPage.scale + margins.top + margins.padding + pageData.height * cellSize)
                );

                // 2. Constrain to bitmap bounds
                destRect.top = Math.max(0, destRect.top);
                destRect.bottom = Math.min(pageBitmap.getHeight(), destRect.bottom);
                destRect.left = Math.max(0, destRect.left);
                destRect.right = Math.min(pageBitmap.getWidth(), destRect.right);

                // 3. Read pixels once
                int width = destRect.width();
                int height = destRect.height();
                // Uses one getPixels call and one setPixels call over a buffer whose stride equals
                // the rectangle width, instead of accessing pixels one at a time.
                int[] pixels = new int[width * height];

                pageBitmap.getPixels(pixels, 0, width, destRect.left, destRect.top, width, height);

                // 4. Modify pixels in memory
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = settings.getContrastColor(pixels[i]);
                }

                // 5. Write pixels back once
                pageBitmap.setPixels(pixels, 0, width, destRect.left, destRect.top, width, height);
            } catch (Throwable e) {
            }
        }
        if (this.settings.settings.theme == Theme.SOFT.savedValue) {

            Paint debugPaint = new Paint();
            debugPaint.setColor(settings.fillColor);
            debugPaint.setAlpha(150);
            pageData = page.page;
            widthPage = this.gridMetrics.getHorizontalPage(pageData);
            heightPage = this.gridMetrics.getVerticalPage(pageData);

            try {
                new Rect(
                        (int) (originX + widthPage.scale + this.margins.left + margins.padding),
                        (int) (originY + heightPage.scale + margins.top + margins.padding),
                        (int) (originX + widthPage.scale + this.margins.left + margins.padding + pageData.width * cellSize),
                        (int) (originY + heightPage.scale + margins.top + margins.padding + pageData.height * cellSize)
                );
            } catch (Throwable e) {
            }
        }
    }


    /**
     * Returns true unconditionally, unlike PdfSnapshotRenderer, which follows its renderer's
     * active flag.
     */
    @Override
    public boolean shouldDrawHighlights() {

        return true;
    }

}
