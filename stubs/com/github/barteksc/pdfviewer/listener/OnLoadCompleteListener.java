// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
