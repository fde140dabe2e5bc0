/*
 * Glide decoder that wraps any decoded Drawable in a GenericDrawableResource.
 */
package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder {

	@Override
	public boolean handles(Object object, Options options) {
		// Claims every input, so a non-Drawable that reaches decode fails the cast.
		return true;
	}

	@Override
	public Resource decode(Object object, int w, int h, Options options) {
		Drawable drawable = (Drawable) object;
		// Width, height and options are ignored, and a null input yields null.
		return drawable != null ? new GenericDrawableResource(drawable) : null;
	}
}
