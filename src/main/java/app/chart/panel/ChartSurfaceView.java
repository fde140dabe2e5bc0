/*
 * An abstract pannable, pinch-zoomable drawing surface. A background DrawThread repaints it by
 * clearing to white and calling the subclass's drawContent. Touch events feed a
 * ScaleGestureDetector and a GestureDetector, whose handlers update imageOffsetX/Y and zoom.factor
 * and keep the offsets in range through clampOffsets. The draw thread and the handlers share
 * drawLock: while shouldPause() is true the thread draws one frame and waits on the lock, and each
 * pan or pinch calls notifyAll to wake it. The SurfaceHolder callbacks start and stop the thread
 * as the surface comes and goes.
 */
package app.chart.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.color.FloatPoint;

import syrinia.ChartOptions;

public abstract class ChartSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every constructor overwrites it for all instances with the pixel size of 80 dp,
     * which then becomes the upper zoom limit.
     */
    public static int minTileSize = 70;
    public Zoom zoom = new Zoom(1);
    public float imageOffsetX = 0;
    public float imageOffsetY = 0;

    /**
     * drawFrame skips drawing while this is false; window visibility and the surface callbacks
     * switch it.
     */
    public boolean drawEnabled = false;

    public class DrawThread extends Thread {
        public final SurfaceHolder holder;

        /**
         * Volatile because UI-thread callbacks clear it while the draw loop reads it.
         */
        public volatile boolean running = true;

        public DrawThread(SurfaceHolder holder) {
            super("DrawingPanelThread");
            this.holder= holder;
        }

        /**
         * lockCanvas can return null, for example when the surface is not ready, so the frame is
         * then silently skipped.
         */
        public final void drawFrame() {
            if(drawEnabled && running && holder.getSurface().isValid()) {
                Canvas canvas = holder.lockCanvas();
                if(canvas != null) {
                    canvas.drawColor(0xffffffff);
                    drawContent(canvas);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        @Override
        public void run() {
            try {
                // Startup delay before the first frame; an interrupt only ends the delay early.
                sleep(500);
            } catch (InterruptedException e) {
                // no op
            }

            while (running) {
                synchronized (drawLock) {
                    if (shouldPause()) {
                        try {
                            drawFrame();
                            // wait releases drawLock until a gesture handler or surfaceDestroyed
                            // calls notifyAll; after waking, the draw below adds one more frame
                            // and the loop re-checks running.
                            drawLock.wait();
                        } catch (InterruptedException e) {
                            // no op
                        }
                    }
                }
                drawFrame();
            }
        }
    }

    public final Object drawLock = new Object();
    /**
     * The detectors are built during field initialisation, which runs after the SurfaceView
     * constructor, so getContext() is already set.
     */
    public ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleHandler());
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureHandler());

    /**
     * x is the minimum and y the maximum allowed zoom.factor.
     */
    public FloatPoint zoomLimits;

    public DrawThread drawThread;

    public ChartSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minTileSize = (int)ChartOptions.dpToPx(80, context);
        float minPixels = ChartOptions.dpToPx(1f, context);
        zoomLimits = new FloatPoint(minPixels, minTileSize);

        getHolder().addCallback(this);
    }

    abstract public boolean shouldPause();

    abstract public int getImageDrawWidth();

    abstract public int getImageDrawHeight();

    public float getImageOffsetX() {return imageOffsetX; }

    public float getImageOffsetY() {return imageOffsetY;}

    public Zoom getZoom() {return zoom;}

    abstract public void drawContent(Canvas canvas);

    abstract public boolean canPan();

    abstract public boolean canZoom();

    abstract public boolean onSingleTap(MotionEvent e);

    abstract public boolean onScroll2(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    abstract public boolean onDoubleTap2(MotionEvent e);
    abstract public void onLongTap(MotionEvent e);

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampOffsets();
    }

    /**
     * Only the lower bound is enforced here; the onScroll handler keeps offsets at or below zero.
     * Example: view width 500 and image width 800 give minOffsetX -300, so an offset of -400
     * becomes -300; an image narrower than the view gives minOffsetX 0. A zero image size leaves
     * both offsets untouched.
     */
    public final void clampOffsets() {
        final int bitmapWidth = getImageDrawWidth();
        final int bitmapHeight = getImageDrawHeight();
        if (bitmapWidth != 0 && bitmapHeight != 0) {
            int minOffsetX = Math.min(getWidth() - bitmapWidth, 0);
            int minOffsetY = Math.min(getHeight() - bitmapHeight, 0);
            this.imageOffsetX = Math.max(minOffsetX, imageOffsetX);
            this.imageOffsetY = Math.max(minOffsetY, imageOffsetY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before combining the results, so neither misses part of the
        // event stream through short-circuiting.
        boolean f1 = scaleDetector.onTouchEvent(event);
        boolean f2 = gestureDetector.onTouchEvent(event);
        return f1 || f2 || super.onTouchEvent(event);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE) drawEnabled = true;
        else drawEnabled = false;
    }

    /**
     * Values of zero or below are ignored, and the current factor is not re-clamped.
     */
    public void setMinZoom(float pixels) {
        if(pixels > 0) {
            zoomLimits.x = pixels;
        }
    }


    /**
     * Clamps into zoomLimits but changes no offsets and does not wake the draw thread.
     */
    public void setZoom(float newZoom) {
        Zoom zoom = this.zoom;
        FloatPoint zoomLimits1 = zoomLimits;
        if (newZoom < zoomLimits1.x) newZoom = (zoomLimits1.x);
        else if (newZoom > zoomLimits1.y) newZoom = (zoomLimits1.y);
        zoom.factor = newZoom;
    }

    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return ChartSurfaceView.this.onSingleTap(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return onDoubleTap2(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (canPan()) {
                // distanceX is the previous position minus the current one, so subtracting moves
                // the image with the finger: offset -100 and distanceX 30 give -130.
                imageOffsetX = Math.min(imageOffsetX - distanceX, 0);
                imageOffsetY = Math.min(imageOffsetY - distanceY, 0);
                clampOffsets();
            }
            else {
                // With panning off, the subclass handles the scroll and the draw thread is not
                // woken here.
                return onScroll2(e1, e2, distanceX, distanceY);
            }
            synchronized (drawLock) {
                drawLock.notifyAll();
            }
            return true;
        }



        @Override
        public void onLongPress(MotionEvent e) {
            onLongTap(e);
        }
    }

    public class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Keeps the image point under the pinch focus fixed on screen. Example: prevZoom 2,
         * imageOffsetX -100, focusX 50 give x1 = 150; a scale factor of 1.5 makes the factor 3, x2
         * = 150 / 2 * 3 = 225, and the new offset is -(225 - 50) = -175, which puts x2 back at
         * screen x 50.
         */
        public boolean onScale(ScaleGestureDetector detector) {
            if (canZoom()) {
                float cursorX = detector.getFocusX();
                float cursorY = detector.getFocusY();

// get image coordinates below the cursor
                float prevZoom = zoom.factor;
                float x1 = cursorX + Math.max(-imageOffsetX, 0);
                float y1 = cursorY + Math.max(-imageOffsetY, 0);

// scale
                FloatPoint limits = zoomLimits;
                float z = detector.getScaleFactor();

                float v = z * prevZoom;
                if (v < limits.x) v = (limits.x);
                else if (v > limits.y) v = (limits.y);
                zoom.factor = v;

// convert image coordinates of the original point to the scaled coordinates
                float x2 = zoom.scaleBy((int) x1, prevZoom);
                float y2 = zoom.scaleBy((int) y1, prevZoom);

// scroll so that the (x2,y2) is below the same (x1,y1) as before
                imageOffsetX = -Math.max(x2 - cursorX, 0);
                imageOffsetY = -Math.max(y2 - cursorY, 0);
                clampOffsets();
            }

            // Wakes the draw thread even when zooming is off.
            synchronized (drawLock) {
                drawLock.notifyAll();
            }
            return true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Starts a new thread only if the current one has stopped.
        if (!drawThread.running)
        {
            drawThread = new DrawThread(holder);
            drawThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The previous thread is only flagged to stop; it leaves its loop when it next checks
        // running.
        drawEnabled = true;

        // stop the previous draw thread before starting a new one
        if (drawThread != null)
            drawThread.running = false;
        drawThread = new DrawThread(getHolder());
        drawThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawThread != null) {
            // Notifying wakes a thread blocked in drawLock.wait so it can see running is false and
            // exit.
            drawThread.running = false;
            synchronized (drawLock) {
                drawLock.notifyAll();
            }
        }
        drawEnabled = false;
    }
}
