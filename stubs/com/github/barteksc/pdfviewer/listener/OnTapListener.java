// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnTapListener (not served).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    /** Returns true when the tap was handled. */
    boolean onTap(MotionEvent e);
}
