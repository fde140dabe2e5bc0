/*
 * Loads a drawable resource, preferring AppCompat's loader with an optional theme. It falls back
 * to ResourcesCompat when that path is disabled, missing or can't find the id.
 */
package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawableCompat {

	public static volatile boolean enabled = true;

	public static Drawable loadDrawable(Context packageContext, Context context, int id, Resources.Theme theme) {
		try {
			if (enabled) {
				Context resourceContext = theme != null ? new androidx.appcompat.view.ContextThemeWrapper(context, theme) : context;
				return androidx.appcompat.content.res.AppCompatResources.getDrawable(resourceContext, id);
			}
		} catch (NoClassDefFoundError e) {
			// Missing AppCompat classes turn that path off for all later calls, and the volatile
			// flag makes the change visible to other threads.
			enabled = false;
		} catch (IllegalStateException e) {
			// When both contexts share a package, the failure is rethrown. Otherwise the drawable
			// is loaded through ContextCompat.
			if (packageContext.getPackageName().equals(context.getPackageName())) {
				throw e;
			}
			return androidx.core.content.ContextCompat.getDrawable(context, id);
		} catch (Resources.NotFoundException e) {
		}
		// A null theme defaults to the context's own theme.
		theme = theme == null ? context.getTheme() : theme;
		return ResourcesCompat.getDrawable(context.getResources(), id, theme);
	}
}
