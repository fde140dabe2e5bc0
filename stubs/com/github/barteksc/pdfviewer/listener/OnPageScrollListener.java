// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageScrollListener (not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    /** positionOffset runs from 0 (top of the document) to 1 (bottom). */
    void onPageScrolled(int page, float positionOffset);
}
