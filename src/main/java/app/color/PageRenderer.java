/*
 * Defines one interface for drawing PDF pages into bitmaps and canvases, with three engines: the
 * platform PdfRenderer, which falls back to pdfbox-android when that class cannot be linked,
 * Pdfium, and pdfbox-android. Callers set a file, open a page, then render a region, tiles of a
 * visible window or the whole page, and finally close or release. Each engine opens its document
 * lazily in openPage, so rendering needs openPage to have run first. The platform and pdfbox
 * engines share AndroidPageRenderer.LOCK, so a fallback and a standalone pdfbox instance wait on
 * the platform path, while Pdfium waits on its own lock.
 */
package app.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface PageRenderer extends Closeable {

    // Render and release
    void renderTiles(RectF pdfRegion, RectF clip, Bitmap dst, Canvas canvas, boolean nightMode);

    void closePage(int pageNum);

    /**
     * The bitmap's origin shows page point (pdfX, pdfY) times scale, rounded up to a whole pixel
     * in all three engines.
     */
    void renderRegion(float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst);

    void renderFullPage(Bitmap bitmap);

    void release();

    // Open
    void openPage(int pageNum) throws IOException;

    /**
     * Opens pageNum and draws one region of it in a single call; only the platform engine also
     * closes the page afterward.
     */
    void openAndRender(int pageNum, float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst) throws IOException;

    void dispose();

    /**
     * Each engine compares the File by reference and closes its current document when the object
     * changes.
     */
    void setFile(File file);

    class AndroidPageRenderer implements PageRenderer {
        /**
         * Static, so every instance and every PdfBoxPageRenderer share it; it guards the scratch
         * rect and matrix as well as the renderer and the open page.
         */
        public static final Object LOCK = new Object();
        public final Rect rect = new Rect();
        public File file;
        public PdfRenderer renderer;
        /**
         * At most one page is open at a time, because the platform renderer allows only one open
         * page; openPage closes a different page before it opens the requested one.
         */
        public PdfRenderer.Page page;
        public Matrix matrix = new Matrix();
        /**
         * Set when the platform renderer cannot open the file (a host without its native part):
         * pdfbox-android then draws every page of that file.
         */
        public PdfBoxPageRenderer fallback;

        @Override
        public void renderTiles(RectF pdfRegion, RectF clip, Bitmap dst, Canvas canvas, boolean nightMode) {
            if (fallback != null) {
                fallback.renderTiles(pdfRegion, clip, dst, canvas, nightMode);
                return;
            }
            synchronized (LOCK) {
            matrix.reset();
            // Maps pdfRegion onto clip: with clip 200 wide and pdfRegion 100 wide, scaleX is 2,
            // and pdfRegion.left 10 with clip.left 0 gives dx -20, so page coordinate 10 lands on
            // pixel 0.
            float scaleX = clip.width() / pdfRegion.width();
            float scaleY = clip.height() / pdfRegion.height();

            matrix.postScale(scaleX, scaleY);
            // x_offset + a*width*scale1 = clip.x_1
            // y_offset + a*height*scale2 = clip.y_1
            float dx = clip.left - pdfRegion.left * scaleX;
            float dy = clip.top - pdfRegion.top * scaleY;
            matrix.postTranslate(dx, dy);
            // clip the target rectangle to the bitmap bounds
            rect.left = clip.left < 0 ? 0 : (int) clip.left;
            rect.top = clip.top < 0 ? 0 : (int) clip.top;
            // Clamped so render gets a rectangle inside dst; a clip that starts at -30 begins at
            // 0.
            rect.right = clip.right > dst.getWidth() ? dst.getWidth() : (int) clip.right;
            rect.bottom = clip.bottom > dst.getHeight() ? dst.getHeight() : (int) clip.bottom;
                try {
                    // An IllegalArgumentException from render is swallowed, so it never reaches
                    // the caller.
                    page.render(dst, rect, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        @Override
        public void closePage(int pageNum) {
            synchronized (LOCK) {
                // Only the page with this index is closed; a call for any other index leaves the
                // open page alone.
                if (page != null && page.getIndex() == pageNum) {
                    page.close();
                    page = null;
                }
            }
        }

        @Override
        public void close() {
            // The pdfbox fallback is dropped too, so the next openPage tries the platform renderer
            // again; the page is closed before the renderer because the platform renderer refuses
            // to close while a page is open.
            synchronized (LOCK) {
                if (fallback != null) {
                    fallback.close();
                    fallback = null;
                }
                if (page != null) {
                    page.close();
                    page = null;
                }
                if (renderer != null) {
                    renderer.close();
                    renderer = null;
                }
            }
        }

        @Override
        public void renderRegion(float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst) {
            if (fallback != null) {
                fallback.renderRegion(pdfX, pdfY, pdfWidth, pdfHeight, scale, dst);
                return;
            }
            synchronized (LOCK) {
            matrix.reset();
            // Rounded up to whole pixels: pdfX 10.3 at scale 2 gives 20.6, so x is 21 and the
            // matrix shifts the scaled page left by 21.
            int x = (int) Math.ceil(pdfX * scale);
            int y = (int) Math.ceil(pdfY * scale);
            matrix.postScale(scale, scale);
            matrix.postTranslate(-x, -y);
            // Cleared to white first, so any area the page does not paint shows white.
            dst.eraseColor(Color.WHITE);
            rect.top = 0;
            rect.left = 0;
            // Limits the target to the bitmap and to the scaled size past the origin: pdfWidth 600
            // at scale 2 with x 21 gives 1179, so a 512-wide bitmap is filled to 512.
            rect.right = Math.min(dst.getWidth(), (int) (pdfWidth * scale) - x);
            rect.bottom = Math.min(dst.getHeight(), (int) (pdfHeight * scale) - y);
                try {
                    page.render(dst, rect, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } catch (IllegalArgumentException ignored) {

                }
            }
        }

        @Override
        public void renderFullPage(Bitmap dst) {
            if (fallback != null) {
                fallback.renderFullPage(dst);
                return;
            }
            synchronized (LOCK) {
                // A null clip and null transform make the platform renderer fit the whole page to
                // the bitmap; unlike renderRegion, the bitmap is not cleared first.
                page.render(dst, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }

        @Override
        public void release() {
            // Same teardown as close, including dropping the fallback.
            synchronized (LOCK) {
                if (fallback != null) {
                    fallback.close();
                    fallback = null;
                }
                if (page != null) {
                    page.close();
                    page = null;
                }
                if (renderer != null) {
                    renderer.close();
                }
                renderer = null;
            }
        }

        @Override
        public void openPage(int pageNum) throws IOException {
            synchronized (LOCK) {
                // The renderer is created once per file. A LinkageError, thrown when the platform
                // class or its native code cannot be linked, switches this instance to pdfbox for
                // the file until close; a missing file surfaces instead as the IOException from
                // ParcelFileDescriptor.open.
                if (renderer == null && fallback == null) {
                    try {
                        renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                    } catch (LinkageError e) {
                        fallback = new PdfBoxPageRenderer();
                        fallback.setFile(file);
                    }
                }
                if (fallback != null) {
                    fallback.openPage(pageNum);
                    return;
                }
                if (page != null && page.getIndex() != pageNum) {
                    page.close();
                    page = null;
                }
                if (page == null) {
                    // A request for the page already open keeps it and skips reopening.
                    page = renderer.openPage(pageNum);
                }
            }
        }

        @Override
        public void openAndRender(int pageNum, float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap bitmap) throws IOException {
            // The whole open, render and close sequence holds LOCK, so no other thread can switch
            // pages between the steps; the inner methods reenter the same monitor.
            synchronized (LOCK) {
                openPage(pageNum);
                renderRegion(pdfX, pdfY, pdfWidth, pdfHeight, scale, bitmap);
                closePage(pageNum);
            }
        }

        @Override
        public void dispose() {
            close();
        }

        @Override
        public void setFile(File file) {
            // Compared by reference, so a new File object for the same path still closes the
            // current document.
            if (this.file != file) {
                close();
                this.file = file;
            }
        }
    }

    class PdfiumPageRenderer implements PageRenderer {
        /**
         * Tile edge in pixels; renderTiles draws the window in SHIFT-by-SHIFT tiles through
         * bitmapCache.
         */
        private static final int SHIFT = 100;
        /**
         * Separate from AndroidPageRenderer.LOCK; it guards the core, the document and the scratch
         * rect, rectF and bitmapCache.
         */
        public static final Object LOCK = new Object();
        public final Rect rect = new Rect();
        public final RectF rectF = new RectF();
        public final Bitmap bitmapCache = Bitmap.createBitmap(SHIFT, SHIFT, Bitmap.Config.ARGB_8888);
        public final PdfiumCore core;
        /**
         * -1 until openPage stores the page number that every render call uses.
         */
        public int pageIndex = -1;
        public File file;
        public PdfDocument document;

        public PdfiumPageRenderer(Context context) {
            synchronized (LOCK) {
                core = new PdfiumCore(context);
            }
        }

        @Override
        public void dispose() {
            close();
        }

        @Override
        public void renderTiles(RectF pdfRect, RectF clip, Bitmap dst, Canvas canvas, boolean nightMode) {
            // x_offset + a*width*scale1 = clip.x_1
            // y_offset + a*height*scale2 = clip.y_1
            float scale1 = clip.width() / pdfRect.width();
            float scale2 = clip.height() / pdfRect.height();
            // The region origin in pixels, rounded to nearest: pdfRect.left 10 at scale 1.5 gives
            // 15.
            int xOffset = Math.round(pdfRect.left * scale1);
            int yOffset = Math.round(pdfRect.top * scale2);

            synchronized (LOCK) {
                float windowWidth = clip.width();
                // Walks the clip in SHIFT steps: a clip 250 wide gives columns at 0, 100 and 200,
                // and the last tile is capped to 50 pixels by rect.right below.
                for (int x = 0; x * SHIFT < windowWidth; ++x) {
                    for (int y = 0; y * SHIFT < clip.height(); ++y) {
                        float currOffsetX = x * SHIFT + clip.left;
                        float currOffsetY = y * SHIFT + clip.top;
                        // Tiles lying wholly outside dst are skipped, so only the visible part of
                        // a large clip is rendered.
                        boolean isOutOfScreen = currOffsetX > dst.getWidth() || currOffsetY > dst.getHeight() || (currOffsetX + SHIFT) < 0 || (currOffsetY + SHIFT) < 0;
                        if (!isOutOfScreen) {
                            // Cleared to transparent because the tile is reused; Pdfium then draws
                            // the whole page at the current scale, offset so that the tile's
                            // top-left shows page pixel (xOffset + x * SHIFT, yOffset + y *
                            // SHIFT).
                            bitmapCache.eraseColor(Color.TRANSPARENT);
                            core.renderPageBitmap(
                                    document,
                                    bitmapCache,
                                    pageIndex,
                                    -xOffset - x * SHIFT,
                                    -yOffset - y * SHIFT,
                                    (int) (core.getPageWidthPoint(document, pageIndex) * scale1),
                                    (int) (core.getPageHeightPoint(document, pageIndex) * scale2)
                            );
                            rect.left = 0;
                            rect.top = 0;
                            rect.right = (int) Math.min(SHIFT, windowWidth - x * SHIFT); // cap to window border
                            rect.bottom = (int) Math.min(SHIFT, clip.height() - y * SHIFT); // cap to window border
                            if (nightMode) {
                                // turn the tile into black with alpha from the inverted brightness
                                for (int x1 = Math.max(0, rect.left); x1 < Math.min(bitmapCache.getWidth(), rect.right); ++x1) {
                                    for (int y1 = Math.max(0, rect.top); y1 < Math.min(bitmapCache.getHeight(), rect.bottom); ++y1) {
                                        int pixel = bitmapCache.getPixel(x1, y1);
                                        int gray = ((pixel & 0xff0000) >> 16) +
                                                ((pixel & 0xff00) >> 8) +
                                                (pixel & 0xff);
                                        // Averages the three channels and inverts the result:
                                        // white gives alpha 0, black gives alpha 255 and a gray of
                                        // 128 gives alpha 127.
                                        gray = 255 - (gray / 3);
                                        bitmapCache.setPixel(x1, y1, Color.argb(gray, 0, 0, 0));
                                    }
                                }
                            }
                            // Drawn back at the tile's place in the clip, using only the capped
                            // part of the tile.
                            rectF.left = clip.left + x * SHIFT;
                            rectF.top = clip.top + y * SHIFT;
                            rectF.right = rectF.left + rect.width();
                            rectF.bottom = rectF.top + rect.height();
                            canvas.drawBitmap(bitmapCache, rect, rectF, null);
                        }
                    }
                }
            }
        }

        @Override
        public void closePage(int pageNum) {
            // NOP
        }

        @Override
        public void close() {
            synchronized (LOCK) {
                if (document != null) {
                    core.closeDocument(document);
                    document = null;
                }
            }

        }

        @Override
        public void renderRegion(float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst) {
            // Same rounding up as the platform engine; the page is rendered at its full scaled
            // size shifted by -x and -y, and only what falls inside dst ends up in it.
            int x = (int) Math.ceil(pdfX * scale);
            int y = (int) Math.ceil(pdfY * scale);

            dst.eraseColor(Color.WHITE);
            synchronized (LOCK) {
                core.renderPageBitmap(
                        document,
                        dst,
                        pageIndex,
                        -x,
                        -y,
                        (int) (core.getPageWidthPoint(document, pageIndex) * scale),
                        (int) (core.getPageHeightPoint(document, pageIndex) * scale)
                );
            }
        }

        @Override
        public void renderFullPage(Bitmap dst) {
            dst.eraseColor(Color.WHITE);
            synchronized (LOCK) {
                // Stretches the page to the bitmap's width and height, so the page is distorted
                // when their aspect ratios differ.
                core.renderPageBitmap(
                        document,
                        dst,
                        pageIndex,
                        0,
                        0,
                        dst.getWidth(),
                        dst.getHeight()
                );
            }
        }

        @Override
        public void release() {
            synchronized (LOCK) {
                if (document != null) {
                    core.closeDocument(document);
                    document = null;
                }
            }
        }

        @Override
        public void openPage(int pageNum) throws IOException {
            synchronized (LOCK) {
                // The document is opened once per file, while the page is opened in the core on
                // every call and pageIndex follows the latest call; closePage here does nothing to
                // undo it.
                if (document == null) {
                    document = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), null);
                }
                pageIndex = pageNum;
                core.openPage(document, pageIndex);
            }
        }

        @Override
        public void openAndRender(int pageNum, float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap bitmap) throws IOException {
            synchronized (LOCK) {
                // Unlike the platform engine, no closePage follows the render.
                openPage(pageNum);
                renderRegion(pdfX, pdfY, pdfWidth, pdfHeight, scale, bitmap);
            }
        }

        @Override
        public void setFile(File file) {
            if (this.file != file) {
                close();
                this.file = file;
            }
        }
    }

    /**
     * Draws pages through pdfbox-android. Positions are in PDF points from the page's top-left
     * corner, as with the platform renderer.
     */
    class PdfBoxPageRenderer implements PageRenderer {
        public File file;
        public PDDocument document;
        public PDFRenderer renderer;
        /**
         * Only recorded by openPage; pdfbox loads the page by this index when it draws.
         */
        public int pageIndex;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void renderTiles(RectF pdfRegion, RectF clip, Bitmap dst, Canvas canvas, boolean nightMode) {
            // Takes the platform engine's lock, as this class also runs as that engine's fallback.
            synchronized (AndroidPageRenderer.LOCK) {
                canvas.save();
                canvas.clipRect(clip);
                canvas.translate(clip.left, clip.top);
                float scaleX = clip.width() / pdfRegion.width();
                float scaleY = clip.height() / pdfRegion.height();
                // Maps pdfRegion onto clip: clip.left 50, pdfRegion.left 10 and scaleX 2 translate
                // by 50 and then by -20, so page point 10 lands on pixel 50; save and restore undo
                // the clip and translations for the caller.
                canvas.translate(-pdfRegion.left * scaleX, -pdfRegion.top * scaleY);
                draw(canvas, scaleX, scaleY);
                canvas.restore();
            }
        }

        @Override
        public void closePage(int pageNum) {
        }

        @Override
        public void renderRegion(float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst) {
            dst.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(dst);
            // The same rounded-up origin as the other engines; the local canvas is set up outside
            // the lock.
            canvas.translate(-(float) Math.ceil(pdfX * scale), -(float) Math.ceil(pdfY * scale));
            synchronized (AndroidPageRenderer.LOCK) {
                draw(canvas, scale, scale);
            }
        }

        @Override
        public void renderFullPage(Bitmap bitmap) {
            bitmap.eraseColor(Color.WHITE);
            synchronized (AndroidPageRenderer.LOCK) {
                // Scale from the crop box to the bitmap: a box 612 points wide in a bitmap 1224
                // pixels wide gives 2.
                PDRectangle box = document.getPage(pageIndex).getCropBox();
                draw(new Canvas(bitmap), bitmap.getWidth() / box.getWidth(), bitmap.getHeight() / box.getHeight());
            }
        }

        private void draw(Canvas canvas, float scaleX, float scaleY) {
            // pdfbox fills the page with this paint before drawing on it, and leaves it changed.
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // pdfbox scales the canvas unsaved and leaves one of its own saves open; restoring to
            // this count undoes both, so each render draws at its own scale and clip.
            int saveCount = canvas.save();
            try {
                // An IOException while drawing is dropped, and the finally block still restores
                // the canvas.
                renderer.renderPageToGraphics(pageIndex, paint, canvas, scaleX, scaleY);
            } catch (IOException ignored) {
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }

        @Override
        public void release() {
            close();
        }

        @Override
        public void openPage(int pageNum) throws IOException {
            synchronized (AndroidPageRenderer.LOCK) {
                if (document == null) {
                    // Loaded once per file; the renderer is bound to this document and is rebuilt
                    // only after close clears both.
                    document = PDDocument.load(file);
                    renderer = new PDFRenderer(document);
                }
                pageIndex = pageNum;
            }
        }

        @Override
        public void openAndRender(int pageNum, float pdfX, float pdfY, float pdfWidth, float pdfHeight, float scale, Bitmap dst) throws IOException {
            openPage(pageNum);
            renderRegion(pdfX, pdfY, pdfWidth, pdfHeight, scale, dst);
        }

        @Override
        public void dispose() {
            close();
        }

        @Override
        public void setFile(File file) {
            if (this.file != file) {
                close();
                this.file = file;
            }
        }

        @Override
        public void close() {
            // A failure to close is ignored; both fields are cleared either way, so the next
            // openPage loads the file again.
            synchronized (AndroidPageRenderer.LOCK) {
                if (document != null) {
                    try {
                        document.close();
                    } catch (IOException ignored) {
                    }
                    document = null;
                    renderer = null;
                }
            }
        }
    }

    class PageRendererHolder {
        /**
         * One renderer shared through a static field across the whole process.
         */
        public static PageRenderer instance;
    }
}
