// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (not served): shows a PDF's
// pages one under another, rendered through pdfbox-android, with pan, pinch and double-tap zoom.
// At zoom 1 every page is as wide as the view (height from the first page's shape), and pages are
// spaced by Configurator.spacing dp; both scale with the zoom. Offsets are the position of the
// content's top left corner in view pixels (0 or negative). Pages are rendered on the UI thread
// when first drawn and kept while visible.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final float MIN_ZOOM = 1f;
    private static final int MAX_BITMAP_WIDTH = 2048;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint white = new Paint();
    private final RectF dst = new RectF();
    private final SparseArray<Bitmap> pages = new SparseArray<>();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private Configurator config;
    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount, currentPage = -1, pendingPage = -1;
    private float pointsWidth, pointsHeight, spacing;
    private float zoom = MIN_ZOOM, maxZoom = 3f, xOffset, yOffset;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        white.setColor(Color.WHITE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging stops when the finger lifts, because this stub handles no onFling; the
                // library's PDFView keeps scrolling with a fling animation.
                if (!scaler.isInProgress()) moveTo(xOffset - dx, yOffset - dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only toggles between zoom 1 and min(maxZoom, 2.5), with no
                // animation. The library steps from its middle zoom (1.75 by default) to maxZoom
                // and then resets to 1, animating each step.
                zoomAround(zoom > MIN_ZOOM + 0.01f ? MIN_ZOOM : Math.min(maxZoom, 2.5f), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.onTap != null && config.onTap.onTap(e);
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public Configurator fromFile(File file) { return new Configurator(file); }

    public float getZoom() { return zoom; }

    public void setMaxZoom(float maxZoom) { this.maxZoom = maxZoom; }

    public float getCurrentXOffset() { return xOffset; }

    public float getCurrentYOffset() { return yOffset; }

    /** A page's width in view pixels at zoom 1. */
    public float getOptimalPageWidth() { return pageCount == 0 ? 0 : getWidth(); }

    /** A page's height in view pixels at zoom 1. */
    public float getOptimalPageHeight() { return pageCount == 0 ? 0 : getWidth() * pointsHeight / pointsWidth; }

    /** The page at the middle of the view, counted from 0. */
    public int getCurrentPage() { return Math.max(currentPage, 0); }

    private void load(Configurator c) {
        recycle();
        try {
            PDFBoxResourceLoader.init(getContext().getApplicationContext());
            document = PDDocument.load(c.file);
        } catch (IOException e) {
            // An open failure is only logged and leaves the view empty. The library passes the
            // error to an onError listener, which this stub's Configurator has no option for.
            Log.e(TAG, "cannot open " + c.file, e);
            return;
        }
        config = c;
        renderer = new PDFRenderer(document);
        pageCount = document.getNumberOfPages();
        if (pageCount > 0) {
            PDPage first = document.getPage(0);
            boolean upright = first.getRotation() % 180 == 0;
            pointsWidth = upright ? first.getCropBox().getWidth() : first.getCropBox().getHeight();
            pointsHeight = upright ? first.getCropBox().getHeight() : first.getCropBox().getWidth();
        }
        spacing = c.spacing * getResources().getDisplayMetrics().density;
        zoom = MIN_ZOOM;
        xOffset = yOffset = 0;
        pendingPage = c.defaultPage;
        if (c.scrollHandle != null) c.scrollHandle.setupLayout(this);
        showPendingPage();
        // The listener runs before load() returns. The library decodes the document off the UI
        // thread and calls loadComplete later.
        if (c.onLoad != null) c.onLoad.loadComplete(pageCount);
        invalidate();
    }

    private void recycle() {
        if (config != null && config.scrollHandle != null) config.scrollHandle.destroyLayout();
        config = null;
        renderer = null;
        pageCount = 0;
        currentPage = -1;
        dropPages();
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
            document = null;
        }
    }

    private void dropPages() {
        for (int i = 0; i < pages.size(); i++) pages.valueAt(i).recycle();
        pages.clear();
    }

    private void showPendingPage() {
        if (pendingPage < 0 || pageCount == 0 || getWidth() == 0) return;
        int page = Math.min(pendingPage, pageCount - 1);
        pendingPage = -1;
        moveTo(0, -page * stride());
    }

    private float stride() { return (getOptimalPageHeight() + spacing) * zoom; }

    private float contentHeight() { return pageCount * stride() - spacing * zoom; }

    private void moveTo(float x, float y) {
        if (pageCount == 0 || getWidth() == 0) return;
        float width = getWidth() * zoom, height = contentHeight();
        xOffset = width <= getWidth() ? 0 : Math.max(getWidth() - width, Math.min(0, x));
        yOffset = height <= getHeight() ? 0 : Math.max(getHeight() - height, Math.min(0, y));
        float position = height <= getHeight() ? 0 : -yOffset / (height - getHeight());
        int page = Math.max(0, Math.min(pageCount - 1, (int) ((getHeight() / 2f - yOffset) / stride())));
        if (config.scrollHandle != null) config.scrollHandle.setScroll(position);
        if (page != currentPage) {
            currentPage = page;
            if (config.scrollHandle != null) config.scrollHandle.setPageNum(page + 1);
            if (config.onPageChange != null) config.onPageChange.onPageChanged(page, pageCount);
        }
        if (config.onPageScroll != null) config.onPageScroll.onPageScrolled(page, position);
        invalidate();
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(MIN_ZOOM, Math.min(maxZoom, newZoom));
        float factor = newZoom / zoom;
        zoom = newZoom;
        moveTo(focusX - (focusX - xOffset) * factor, focusY - (focusY - yOffset) * factor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) return super.onTouchEvent(event);
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dropPages();
        if (pendingPage >= 0) showPendingPage(); else moveTo(xOffset, yOffset);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer == null || getWidth() == 0) return;
        float pageWidth = getWidth() * zoom, pageHeight = getOptimalPageHeight() * zoom, stride = stride();
        int first = Math.max(0, (int) (-yOffset / stride));
        int last = Math.min(pageCount - 1, (int) ((getHeight() - yOffset) / stride));
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.keyAt(i) < first || pages.keyAt(i) > last) {
                pages.valueAt(i).recycle();
                pages.removeAt(i);
            }
        }
        int bitmapWidth = Math.min(MAX_BITMAP_WIDTH, (int) (getWidth() * (zoom < 1.5f ? 1 : zoom < 3f ? 2 : 4)));
        for (int page = first; page <= last; page++) {
            float top = yOffset + page * stride;
            dst.set(xOffset, top, xOffset + pageWidth, top + pageHeight);
            canvas.drawRect(dst, white);
            Bitmap bitmap = pageBitmap(page, bitmapWidth);
            if (bitmap != null) canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
            canvas.save();
            canvas.translate(xOffset, top);
            if (config.onDrawAll != null) config.onDrawAll.onLayerDrawn(canvas, pageWidth, pageHeight, page);
            if (config.onDraw != null && page == currentPage) config.onDraw.onLayerDrawn(canvas, pageWidth, pageHeight, page);
            canvas.restore();
        }
    }

    private Bitmap pageBitmap(int page, int width) {
        Bitmap bitmap = pages.get(page);
        if (bitmap != null && bitmap.getWidth() == width) return bitmap;
        try {
            Bitmap fresh = renderer.renderImage(page, width / pointsWidth, ImageType.RGB);
            if (bitmap != null) bitmap.recycle();
            pages.put(page, fresh);
            return fresh;
        } catch (IOException e) {
            Log.e(TAG, "cannot render page " + page, e);
            return bitmap;
        }
    }

    /** Collects the options of one document; load() shows it. */
    public class Configurator {
        private final File file;
        private int defaultPage, spacing;
        private ScrollHandle scrollHandle;
        private OnDrawListener onDraw, onDrawAll;
        private OnPageScrollListener onPageScroll;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnTapListener onTap;

        private Configurator(File file) { this.file = file; }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }

        /** Only vertical scrolling is supported here, so only false is taken. */
        public Configurator swipeHorizontal(boolean horizontal) {
            // The library's Configurator accepts true and lays pages out side by side for
            // horizontal swiping.
            if (horizontal) throw new UnsupportedOperationException("horizontal paging is not supported");
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) { scrollHandle = handle; return this; }

        /** Space between pages, in dp. */
        public Configurator spacing(int dp) { spacing = dp; return this; }

        /** Called for the current page after it is drawn. */
        public Configurator onDraw(OnDrawListener listener) { onDraw = listener; return this; }

        /** Called for every visible page after it is drawn. */
        public Configurator onDrawAll(OnDrawListener listener) { onDrawAll = listener; return this; }

        public Configurator onPageScroll(OnPageScrollListener listener) { onPageScroll = listener; return this; }

        public Configurator onPageChange(OnPageChangeListener listener) { onPageChange = listener; return this; }

        public Configurator onLoad(OnLoadCompleteListener listener) { onLoad = listener; return this; }

        public Configurator onTap(OnTapListener listener) { onTap = listener; return this; }

        public void load() { PDFView.this.load(this); }
    }
}
