// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (not served): an ImageView
// that zooms (pinch, double tap) and pans its image; the work is done by PhotoViewAttacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        attacher.update();
    }

    public PhotoViewAttacher getAttacher() { return attacher; }

    /** The zoom on top of the fit-to-view scale (1 = whole image fits). */
    public float getScale() { return attacher.getScale(); }

    public void setMaximumScale(float maximumScale) { attacher.setMaximumScale(maximumScale); }

    public void setRotationTo(float degrees) { attacher.setRotationTo(degrees); }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) attacher.update();
    }
}
