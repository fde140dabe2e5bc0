// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore (served, but its native code
// can't load on the JVM): opens, measures and renders PDF pages through pdfbox-android instead.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {
    private static final String TAG = "PdfiumCore";

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    /** Reads the whole document; closeDocument closes the descriptor. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PDDocument document = PDDocument.load(new FileInputStream(fd.getFileDescriptor()),
                password == null ? "" : password);
        return new PdfDocument(document, fd);
    }

    public int getPageCount(PdfDocument doc) { return doc.document.getNumberOfPages(); }

    /** Checks the index; pages need no opening here. */
    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount(doc)) throw new IndexOutOfBoundsException("page " + pageIndex);
        return pageIndex;
    }

    /** Page width in PDF points, as displayed (rotation applied). */
    public int getPageWidthPoint(PdfDocument doc, int pageIndex) { return (int) size(doc, pageIndex)[0]; }

    /** Page height in PDF points, as displayed (rotation applied). */
    public int getPageHeightPoint(PdfDocument doc, int pageIndex) { return (int) size(doc, pageIndex)[1]; }

    /**
     * Draws the page on a white ground, scaled to drawSizeX x drawSizeY pixels with its top left
     * corner at (startX, startY) of the bitmap; what falls outside the bitmap is cut off.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY) {
        float[] size = size(doc, pageIndex);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        synchronized (doc) {
            try {
                doc.renderer.renderPageToGraphics(pageIndex, white, canvas, drawSizeX / size[0], drawSizeY / size[1]);
            } catch (IOException e) {
                Log.e(TAG, "cannot render page " + pageIndex, e);
            }
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            doc.descriptor.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed", e);
        }
    }

    private static float[] size(PdfDocument doc, int pageIndex) {
        // A page is measured here whether or not openPage ran, while pdfium-android gives 0 for a
        // page that is not open.
        PDPage page = doc.document.getPage(pageIndex);
        float w = page.getCropBox().getWidth(), h = page.getCropBox().getHeight();
        return page.getRotation() % 180 == 0 ? new float[]{w, h} : new float[]{h, w};
    }
}
