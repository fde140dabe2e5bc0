// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (whose native code can't load on
// the JVM): an open document held by PdfiumCore, backed by pdfbox-android.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    final ParcelFileDescriptor descriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor descriptor) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.descriptor = descriptor;
    }
}
