package sellafen;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.telrorio.android.cameraimport.editfragments.ColorCorrectFragment;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Applies contrast from the original bitmap into the copy, then asks the view to redraw.
 */
public final class ColorCorrectRunnable implements Runnable {
    public final Bitmap original;
    public final Bitmap copy;
    public final float zoomX;
    public final float zoomY;
    public final PhotoView imageView;

    public ColorCorrectRunnable(Bitmap bitmap, Bitmap copy, float zoomX, float zoomY, PhotoView photoView) {
        this.original = bitmap;
        this.copy = copy;
        this.zoomX = zoomX;
        this.zoomY = zoomY;
        this.imageView = photoView;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.original;
        Bitmap copy = this.copy;
        float zoomX = this.zoomX;
        float zoomY = this.zoomY;
        ImageView imageView = this.imageView;
        ColorCorrectFragment.Companion companion = ColorCorrectFragment.COMPANION;
        companion.applyContrast(bitmap, copy, zoomX, zoomY);
        // invalidate must run on the UI thread, so this runnable has to be posted there rather
        // than run on a worker.
        imageView.invalidate();
    }
}
