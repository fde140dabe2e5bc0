/*
 * Calls back each time a laid-out view reports a new non-zero width, and unregisters itself on the
 * first layout pass whose width matches the last one reported.
 */
package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class WidthChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function1 callback;
    public Integer lastWidth = null;


    public WidthChangeListener(View view, Function1 callback) {
        this.view = view;
        this.callback = callback;
    }


    @Override
    public void onGlobalLayout() {
        // For example, measured widths 0, 300, 300: the first pass is skipped, the second records
        // 300 and invokes the callback, and the third matches and removes the listener.
        if (lastWidth != null) {
            int newWidth = view.getMeasuredWidth();
            if (lastWidth != null && lastWidth == newWidth) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }

        // Passes where either dimension is still zero are ignored, so the callback never sees an
        // unmeasured view.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            Integer oldWidth = lastWidth;
            int newWidth = view.getMeasuredWidth();
            if (oldWidth == null || oldWidth != newWidth) {
                lastWidth = view.getMeasuredWidth();
                callback.invoke(view);
            }
        }
    }
}
