// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (not served).
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** position runs from 0 (top of the document) to 1 (bottom). */
    void setScroll(float position);

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /** pageNum counts from 1. */
    void setPageNum(int pageNum);
}
