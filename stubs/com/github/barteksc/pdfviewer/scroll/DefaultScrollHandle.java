// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (not
// served): a label at the right edge of the PDFView that shows the page number and follows the scroll.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Unlike the library's scroll handle, this label takes no touch input, so it cannot be dragged to
 * scroll the document.
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void setScroll(float position) {
        if (getParent() instanceof ViewGroup) {
            setTranslationY(position * Math.max(0, ((ViewGroup) getParent()).getHeight() - getHeight()));
        }
    }

    @Override
    public void setPageNum(int pageNum) { setText(String.valueOf(pageNum)); }
}
