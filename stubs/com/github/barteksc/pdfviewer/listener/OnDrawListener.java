// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnDrawListener (not served).
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    /** The canvas is moved to the page's top left corner; sizes are in view pixels at the current zoom. */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
