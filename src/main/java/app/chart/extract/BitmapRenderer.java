/*
 * Renders rectangular regions of a PDF page into small square PNG images keyed by a symbol's
 * number, and reads and writes those images through a ChartFileStore. ensureRendered checks the
 * in-memory id set, then the store, and only then calls renderGlyph. renderGlyph draws the region
 * into scratchBitmap, copies it scaled and centered into glyphBitmap, turns brightness into
 * transparency with colorizeBitmap, and writes the PNG. glyphBitmap, canvas, srcRect and dstRect
 * are shared by renderGlyph and decodeImage, so each drawing call overwrites the previous result.
 * close releases the page renderer.
 */
package app.chart.extract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import syrinia.ChartFileStore;
import syrinia.ChartOptions;
import syrinia.ImageStore;
import sellafen.ConverterUtils;
import app.color.PageRenderer;
import chart.symbols.SymbolInfo;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BitmapRenderer implements BitmapSink {
    public final File file;
    public final ImageStore store;
    public final PageRenderer renderer;
    public final Bitmap glyphBitmap;
    public final Bitmap scratchBitmap;
    public final Canvas canvas;
    /**
     * Symbol numbers known to have an image, either written here or found in the store, so
     * repeated checks can skip the store lookup.
     */
    public final Set<Integer> cachedIds = new HashSet<>();

    public BitmapRenderer(File file, ImageStore store, Context context) {
        this.file = file;
        this.store = store;
        // The side length is ChartOptions.dpToPx(20f) rounded up to whole pixels, so a value of
        // 52.5 becomes 53; canvas draws only into glyphBitmap.
        glyphBitmap = Bitmap.createBitmap((int) Math.ceil(ChartOptions.dpToPx(20f, context)), (int) Math.ceil(ChartOptions.dpToPx(20f, context)), Bitmap.Config.ARGB_8888);
        scratchBitmap = Bitmap.createBitmap((int) Math.ceil(ChartOptions.dpToPx(20f, context)), (int) Math.ceil(ChartOptions.dpToPx(20f, context)), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(glyphBitmap);
        renderer = ConverterUtils.getPageRenderer(context);
        renderer.setFile(file);
    }

    public static void colorizeBitmap(Bitmap bitmap, int color) {
        // only fully opaque bitmaps are converted
        for (int x = 0; x < bitmap.getWidth(); ++x) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // The shift binds tighter than the mask, so the sign-extended bits of the ARGB int
                // are cleared and alpha lands in 0..255.
                if ((pixel >> 24 & 0xFF) < 255) {
                    return;
                }
            }
        }
        for (int x = 0; x < bitmap.getWidth(); ++x) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                int r = (pixel & 0x00FF0000) >> 16;
                int g = (pixel & 0x0000FF00) >> 8;
                int b = (pixel & 0x000000FF);
                // Alpha is 255 minus the mean of the three channels while RGB is kept: white
                // becomes fully transparent, black fully opaque, and grey (128,128,128) gets alpha
                // 127.
                int a = 255 - (r + g + b) / 3;
                bitmap.setPixel(x, y, Color.argb(a, r, g, b));
            }
        }
    }

    public final Rect dstRect = new Rect();
    public final Rect srcRect = new Rect();

    public final void renderGlyph(SymbolInfo info, float x0, float y0, float x1, float y1) {
        // This is the largest scale at which the cell fits the bitmap on both axes; a 40 px bitmap
        // and a 10 by 8 cell give min(4, 5) = 4.
        float scale = Math.min(
                glyphBitmap.getWidth()  / (x1 - x0),
                glyphBitmap.getHeight() / (y1 - y0)
        );
        int left = (int) Math.ceil(x0 * scale);
        int top = (int) Math.ceil(y0 * scale);
        renderer.renderRegion(x0, y0, x1, y1, scale, scratchBitmap);
        srcRect.left = 0;
        srcRect.top = 0;
        // srcRect holds the scaled cell size; dstRect is where it lands in glyphBitmap.
        srcRect.right = ((int)(x1 * scale)) - left;
        // Width and height are the truncated far edge minus the rounded-up near edge, so scale 4
        // with x0 = 2.1 and x1 = 12.1 gives a width of 48 - 9 = 39.
        srcRect.bottom = ((int)(y1 * scale)) - top;
        // Only the width is compared here, and the fill is inset by one pixel on each side.
        if (srcRect.right > glyphBitmap.getWidth()) {
            // too wide to center, fill the bitmap instead
            dstRect.left = 1;
            dstRect.top = 1;
            dstRect.right = glyphBitmap.getWidth() - 1;
            dstRect.bottom = glyphBitmap.getHeight() - 1;
        } else {
            // As a centering example, a bitmap width of 40 and a copy width of 36 give left (40 -
            // 36) / 2 = 2 and right 38.
            dstRect.left = (glyphBitmap.getWidth() - srcRect.right) / 2;
            dstRect.top = (glyphBitmap.getHeight() - srcRect.bottom) / 2;
            dstRect.right = dstRect.left + srcRect.right;
            dstRect.bottom = dstRect.top + srcRect.bottom;
        }
        // The white background goes down first, so any area the copy does not cover becomes
        // transparent after colorizeBitmap.
        glyphBitmap.eraseColor(Color.WHITE);
        canvas.drawBitmap(scratchBitmap, srcRect, dstRect, null);
        colorizeBitmap(glyphBitmap, Color.DKGRAY);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the bytes are stored under the
        // symbol number.
        glyphBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        ((ChartFileStore) store).writeBytes(info.number, stream.toByteArray());
        // The id is recorded only after the write returns, so an exception leaves it uncached.
        cachedIds.add(info.number);
    }

    public boolean isCached(SymbolInfo info) {
        return cachedIds.contains(info.number) || ((ChartFileStore) store).exists(info.number);
    }

    public void ensureRendered(SymbolInfo info, float x0, float y0, float x1, float y1) {
        if (cachedIds.contains(info.number)) {
            return;
        }
        // A file already in the store is recorded in memory, so later calls skip this lookup.
        if (((ChartFileStore) store).exists(info.number)) {
            cachedIds.add(info.number);
            return;
        }
        // Any failure is swallowed and the id stays out of cachedIds, so a later call for the same
        // symbol tries again.
        try {
            renderGlyph(info, x0, y0, x1, y1);
        } catch (Exception e) {

        }
    }

    @Override
    public void close() throws IOException {
        renderer.close();
    }

    public Bitmap decodeImage(PDImageXObject image) throws IOException {
        // Removing the SMASK entry from the image dictionary makes getImage decode without the
        // soft mask, and it changes the image object itself.
        image.getCOSStream().removeItem(COSName.SMASK);
        Bitmap bitmap = image.getImage();
        glyphBitmap.eraseColor(Color.WHITE);
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = glyphBitmap.getWidth();
        dstRect.bottom = glyphBitmap.getHeight();
        // A null source rectangle stretches the whole image over the full bitmap, without keeping
        // its aspect ratio.
        canvas.drawBitmap(bitmap, null, dstRect, null);
        colorizeBitmap(glyphBitmap, Color.DKGRAY);
        // This returns the shared glyphBitmap, which the next renderGlyph or decodeImage call
        // overwrites.
        return glyphBitmap;
    }

    public Bitmap loadCachedBitmap(int index) {
        ChartFileStore fileStore = (ChartFileStore) store;
        Bitmap bitmap = null;
        try {
            // decodeFile yields null for a file it cannot decode, and any exception also leaves
            // null, so callers must handle null.
            bitmap = BitmapFactory.decodeFile(fileStore.getFile(index).getAbsolutePath());
        } catch (Exception e) {
        }
        return bitmap;
    }

    public Bitmap loadCachedGlyph(SymbolInfo symbolInfo) {
        ChartFileStore fileStore = (ChartFileStore) store;
        Bitmap bitmap = null;
        try {
            // Same as loadCachedBitmap, but keyed by the symbol's number.
            bitmap = BitmapFactory.decodeFile(fileStore.getFile(symbolInfo.number).getAbsolutePath());
        } catch (Exception e) {
        }
        return bitmap;
    }

    public void saveGlyph(SymbolInfo symbolInfo, Bitmap bitmap) throws IOException {
        int id = symbolInfo.number;
        if (cachedIds.contains(id)) {
            return;
        }
        // Unlike ensureRendered, this checks the store through getFile(id).exists(); an image that
        // already exists is never replaced.
        if (((ChartFileStore) store).getFile(id).exists()) {
            cachedIds.add(id);
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        ((ChartFileStore) store).writeBytes(id, stream.toByteArray());
        cachedIds.add(id);
    }
}
