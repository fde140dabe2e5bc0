/*
 * Exposes ClickThrottle and its throttled click listener under the util package without adding
 * behaviour; the constructor only forwards its listener to the parent.
 */
package util;

import android.view.View;

import app.util.ClickThrottle;

/** app.util.ClickThrottle under the name the Kotlin dispatcher uses. */
public class ClickUtils extends ClickThrottle {
    public static class ThrottledClickListener extends ClickThrottle.ThrottledClickListener {
        public ThrottledClickListener(View.OnClickListener listener) {
            super(listener);
        }
    }
}
