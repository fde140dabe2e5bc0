/*
 * Glide resource base that holds a non-null Drawable, prepares its bitmap on initialize and gives
 * out separate drawables from get.
 */
package drawables;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

	public final T drawable;

	public DrawableResource(T t) {
		if (t == null) throw new NullPointerException("Argument must not be null");
		this.drawable = t;
	}

	@Override
	public void initialize() {
		T value = this.drawable;
		// Only bitmap drawables and GIFs (through their first frame) are prepared. prepareToDraw
		// builds the bitmap's drawing caches before its first draw.
		if (value instanceof BitmapDrawable) {
			((BitmapDrawable)value).getBitmap().prepareToDraw();
		} else if (value instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
			((com.bumptech.glide.load.resource.gif.GifDrawable)value).getFirstFrame().prepareToDraw();
		}
	}

	@Override
	public Object get() {
		Drawable.ConstantState constantState = this.drawable.getConstantState();
		// A drawable made from the constant state shares the image but keeps its own bounds and
		// alpha, so callers don't disturb each other. Without a constant state, every caller gets
		// the same instance.
		return constantState == null ? this.drawable : constantState.newDrawable();
	}

}
