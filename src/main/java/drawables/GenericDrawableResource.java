/*
 * Concrete resource for any Drawable type. Its size is estimated in ARGB bytes, and it is never
 * recycled.
 */
package drawables;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {

	public GenericDrawableResource(Drawable drawable) {
		super(drawable);
	}

	@Override
	public int getSize() {
		Drawable drawable = this.drawable;
		// Four bytes per pixel, so 100x50 gives 20000. An intrinsic size of -1 can make the
		// product negative, for example -1x50 gives -200, so the result is clamped to at least 1.
		return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
	}

	@Override
	public Class<Drawable> getResourceClass() {
		Class clazz = this.drawable.getClass();
		return (Class<Drawable>) clazz;
	}

	@Override
	public void recycle() {
	}

}
