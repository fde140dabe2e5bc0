// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoViewAttacher (not served): zooms
// and pans an ImageView's image through its image Matrix. The base matrix fits the image into the
// view; the user's zoom, pan and rotation are kept in a second matrix on top of it.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1f;
    private final ImageView view;
    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix draw = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float maxScale = 3f;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                        zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) return false;
                user.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap only switches between 1 and min(maxScale, 2.5) in this stub, while
                // PhotoView steps through its minimum, medium and maximum scales (1, 1.75 and 3 by
                // default).
                float target = getScale() > MIN_SCALE + 0.01f ? MIN_SCALE : Math.min(maxScale, 2.5f);
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    /** The zoom on top of the fit-to-view scale (1 = whole image fits). */
    public float getScale() {
        user.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void setMaximumScale(float maximumScale) { maxScale = maximumScale; }

    public void setRotationTo(float degrees) {
        user.setRotate(degrees % 360);
        apply();
    }

    /** Where the image is drawn, in view pixels, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix().mapRect(rect);
        return rect;
    }

    /** Fits the current image into the view again and drops the user's zoom and pan. */
    public void update() {
        Drawable d = view.getDrawable();
        float w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && w > 0 && h > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        user.reset();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.getDrawable() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            // The parent is kept from intercepting every gesture here, while PhotoView hands a
            // drag back to the parent once the image reaches an edge.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // A pinch stops hard at the minimum and at maxScale in this stub, while PhotoView lets a
        // pinch go below the minimum and animates back on release.
        factor = Math.max(MIN_SCALE / scale, Math.min(maxScale / scale, factor));
        user.postScale(factor, factor, focusX, focusY);
        apply();
    }

    private Matrix drawMatrix() {
        draw.set(base);
        draw.postConcat(user);
        return draw;
    }

    /** Keeps the image on screen (centred where it is smaller than the view) and shows it. */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            user.postTranslate(correction(rect.left, rect.right, view.getWidth()),
                    correction(rect.top, rect.bottom, view.getHeight()));
        }
        view.setImageMatrix(drawMatrix());
    }

    private static float correction(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        return end < size ? size - end : 0;
    }
}
