package drawables;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import resource.Initializable;
import resource.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

	public final T drawable;

	public DrawableResource(T t) {
		if (t == null) throw new NullPointerException("Argument must not be null");
		this.drawable = t;
	}

	@Override
	public void prepare() {
		T value = this.drawable;
		// Readies the bitmap before its first draw. Other drawable types are left alone.
		if (value instanceof BitmapDrawable) {
			((BitmapDrawable)value).getBitmap().prepareToDraw();
		} else if (value instanceof frames.FrameDrawable) {
			((frames.FrameDrawable)value).getFrame().prepareToDraw();
		}
	}

	@Override
	public Object get() {
		// A constant state gives each caller a new drawable. Without one, the same shared drawable
		// is returned.
		Drawable.ConstantState constantState = this.drawable.getConstantState();
		return constantState == null ? this.drawable : constantState.newDrawable();
	}

}
