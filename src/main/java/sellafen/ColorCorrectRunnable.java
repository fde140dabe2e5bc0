package sellafen;

import android.graphics.Bitmap;

import app.telrorio.android.cameraimport.editfragments.ColorCorrectFragment;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Applies contrast from the original bitmap into the copy, then asks the view to redraw.
 */
public final class ColorCorrectRunnable implements Runnable {
    public final Bitmap original;
    public final Bitmap copy;
    public final float start;
    public final float end;
    public final PhotoView imageView;

    public ColorCorrectRunnable(Bitmap original, Bitmap copy, float start, float end, PhotoView imageView) {
        this.original = original;
        this.copy = copy;
        this.start = start;
        this.end = end;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ColorCorrectFragment.COMPANION.applyContrast(original, copy, start, end);
        // ColorCorrectFragment submits this to its single-thread executor, so invalidate is
        // called from that worker thread, not the UI thread.
        imageView.invalidate();
    }
}
