/*
 * Static wrapper over ContextCompat.checkSelfPermission, which returns PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
