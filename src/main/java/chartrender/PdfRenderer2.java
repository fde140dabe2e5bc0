/*
 * Paints each cell by copying its rectangle of the current PDF page through
 * PageRenderer.renderTiles into the inherited bounds rectangle, which callers set for each cell
 * through updateBounds. onPageShown records currentPage and opens its PDF page, and onPageHidden
 * closes it. Every drawing call must fall between the two, because drawCellFromPdf reads
 * currentPage. drawSymbol picks a background paint by finished state, translucency and dark
 * colours, copies the PDF cell, and recolours it in dark mode. It ends in drawStitchState, which
 * adds the selected-colour highlight, search marker and parking corner.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import app.telrorio.android.model.database.ChartPage;
import app.chart.render.RenderContext;
import app.observers.ChartColors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import syrinia.PatternDesigner;
import app.color.PageRenderer;
import java.io.IOException;
import app.search.SearchMode;
import symbolfont.ChartSheet;

/**
 * Renders chart cells by copying the matching region of the chart's PDF page
 * onto the canvas.
 */
public class PdfRenderer2 extends ChartOverlayRenderer {
    public final PageRenderer pdfDocument;
    public final PatternDesigner displayMode;

    /**
     * sourceRect receives the cell's canvas bounds and targetRect receives its PDF-space
     * rectangle; renderTiles takes them in the order (targetRect, sourceRect).
     */
    public final RectF sourceRect = new RectF();
    public final RectF targetRect = new RectF();
    public final Rect pixelRect = new Rect();

    /** Reusable buffer for {@link #invertBitmapRegion}. */
    public int[] pixelBuffer = new int[0];

    /** Currently-shown PDF page. */
    public ChartPage currentPage;

    public PdfRenderer2(PageRenderer pdfDocument, ChartColors colors, ChartSheet sheet, PatternDesigner chartDisplayMode) {
        super(colors, sheet, chartDisplayMode);
        this.pdfDocument = pdfDocument;
        this.displayMode = chartDisplayMode;
    }


    /** Opens the PDF page of the given chart page. */
    @Override
    public void onPageShown(ChartPage page) {
        currentPage = page;

        try {
            // An IOException is only recorded, so currentPage stays set and later draws still run
            // against a page that failed to open.
            this.pdfDocument.openPage(page.pdfPageNumber);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** Closes the PDF page of the given chart page. */
    @Override
    public void onPageHidden(ChartPage page) {
        this.pdfDocument.closePage(page.pdfPageNumber);
    }

    /** Replaces the on-bitmap pixels under {@link #bounds} with their contrast colours in place. No-op outside dark mode. */
    public void invertBitmapRegion(Bitmap page) {
        // Bounds are truncated to ints and clamped to the bitmap: a left of -3.7 becomes 0, and a
        // right of 1085 on a 1080-wide bitmap becomes 1080. An empty result returns without
        // touching any pixels.
        if (this.colors.isDark()) {
            this.pixelRect.top = (int) this.bounds.top;
            this.pixelRect.right = (int) this.bounds.right;
            this.pixelRect.bottom = (int) this.bounds.bottom;
            this.pixelRect.left = (int) this.bounds.left;
            this.pixelRect.top = Math.max(0, this.pixelRect.top);
            this.pixelRect.bottom = Math.min(page.getHeight(), this.pixelRect.bottom);
            this.pixelRect.left = Math.max(0, this.pixelRect.left);
            this.pixelRect.right = Math.min(page.getWidth(), this.pixelRect.right);

            if (this.pixelRect.width() <= 0 || this.pixelRect.height() <= 0) {
                return;
            }

            int totalPixels = this.pixelRect.width() * this.pixelRect.height();

            // The buffer only grows, so it is reused across cells; only the first totalPixels
            // entries are read and written, since the stride equals the rectangle width.
            if (totalPixels > this.pixelBuffer.length) {
                this.pixelBuffer = new int[totalPixels];
            }

            page.getPixels(
                    this.pixelBuffer,
                    0,
                    this.pixelRect.width(),
                    this.pixelRect.left,
                    this.pixelRect.top,
                    this.pixelRect.width(),
                    this.pixelRect.height()
            );

            for (int i = 0; i < totalPixels; i++) {
                this.pixelBuffer[i] = this.colors.getContrastColor(this.pixelBuffer[i]);
            }

            page.setPixels(
                    this.pixelBuffer,
                    0,
                    this.pixelRect.width(),
                    this.pixelRect.left,
                    this.pixelRect.top,
                    this.pixelRect.width(),
                    this.pixelRect.height()
            );
        }
    }

    /** Draws the selected-colour highlight of a cell, then its search marker and parking corner. */
    public void drawStitchState(int page_x, int page_y, int packedIndex, boolean finished, SearchMode searchMode, Integer currentSelectedColor, Canvas canvas, Bitmap smallBitmap, RenderContext baseLayout) {
        // Symbol 0 returns here, before the search marker and parking corner are drawn.
        if (packedIndex == 0)
            return;
        // currentSelectedColor is unboxed for this comparison, so it must not be null.
        if (currentSelectedColor == packedIndex) {
            if (!finished) {
                canvas.drawRect(this.bounds, this.stitchPaint);
                // CHATELAINE copies the PDF cell before drawing the highlight, so the highlight
                // ends up over it; other modes draw the highlight first and put the PDF cell on
                // top.
                if (displayMode == PatternDesigner.CHATELAINE) {
                    float chartScale = baseLayout.scaledTransform.zoom.factor;
                    this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
                    this.drawHighlight(finished, canvas);
                } else {
                    this.drawHighlight(finished, canvas);
                    float chartScale = baseLayout.scaledTransform.zoom.factor;
                    this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
                }

            } else
                this.drawHighlight(finished, canvas);
        }

        this.drawSearchMarker(searchMode, canvas);
        this.drawParkingCorner(searchMode, canvas);
    }

    @Override
    public void drawSymbol(int page_x, int page_y, int packedIndex, boolean finished, SearchMode searchMode,
                           Integer currentSelectedColor, boolean active, Canvas canvas, Bitmap smallBitmap,
                           RenderContext state) {
        // Symbol 0 gets only a stitchPaint fill and skips drawStitchState.
        if (packedIndex == 0) {
            canvas.drawRect(this.bounds, this.stitchPaint);
            return;
        }

        // Finished cells re-copy the PDF content only when translucentHighlights is set;
        // drawStitch then paints over whatever background was drawn.
        if (finished) {

            if (this.translucentHighlights) {

                if (this.colors.isDark()) {

                    canvas.drawRect(this.bounds, this.searchPaint);
                    float chartScale = state.scaledTransform.zoom.factor;
                    this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
                    // Recolours after the copy so that the freshly drawn PDF pixels receive
                    // contrast colours.
                    this.invertBitmapRegion(smallBitmap);

                } else {

                    canvas.drawRect(this.bounds, this.stitchPaint);
                    float chartScale = state.scaledTransform.zoom.factor;
                    this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
                }
            }
            this.drawStitch(packedIndex, canvas);
        } else if (this.colors.isDark()) {
            // An unfinished cell of the selected colour gets only stitchPaint here;
            // drawStitchState below then fills it again and copies its PDF cell without
            // recolouring it.
            if (packedIndex == currentSelectedColor) {
                canvas.drawRect(this.bounds, this.stitchPaint);
            } else {
                canvas.drawRect(this.bounds, this.searchPaint);
                float chartScale = state.scaledTransform.zoom.factor;
                this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
                this.invertBitmapRegion(smallBitmap);
            }
        } else {
            canvas.drawRect(this.bounds, this.stitchPaint);
            float chartScale = state.scaledTransform.zoom.factor;
            this.drawCellFromPdf(page_x, page_y, smallBitmap, canvas);
        }

        this.drawStitchState(page_x, page_y, packedIndex, finished, searchMode, currentSelectedColor, canvas, smallBitmap, state);
    }

    @Override
    public void reset() {
        // Closes the whole PDF document, and any exception is ignored.
        try {
            pdfDocument.close();
        } catch (Exception ignored) {
        }
    }

    /** Replays a single cell from the loaded PDF page into {@code canvas}. */
    public final void drawCellFromPdf(int page_x, int page_y, Bitmap smallBitmap, Canvas canvas) {
        // Cell region on the canvas

        this.sourceRect.top = this.bounds.top;
        this.sourceRect.right = this.bounds.right;
        this.sourceRect.bottom = this.bounds.bottom;
        this.sourceRect.left = this.bounds.left;

        // Cell region in PDF coordinates (independent of bounds)

        float scaleX = this.currentPage.pdfGridWidth / this.currentPage.width;
        float scaleY = this.currentPage.pdfGridHeight / this.currentPage.height;


        // Gives PDF units per cell: a 400-unit grid over 40 columns gives 10, so cell 3 spans 30
        // to 40 plus pdfGridOffsetX. currentPage must already be set by onPageShown.
        this.targetRect.left = (page_x * scaleX + this.currentPage.pdfGridOffsetX);
        this.targetRect.top = (page_y * scaleY + this.currentPage.pdfGridOffsetY);
        this.targetRect.right = ((page_x + 1) * scaleX + this.currentPage.pdfGridOffsetX);
        this.targetRect.bottom = ((page_y + 1) * scaleY + this.currentPage.pdfGridOffsetY);

        this.pdfDocument.renderTiles(this.targetRect, this.sourceRect, smallBitmap, canvas, true);
    }
}
