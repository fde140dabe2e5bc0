/*
 * Static wrapper that forwards a runtime permission request to ActivityCompat; the result comes
 * back to the activity under requestCode.
 */
package app.activity;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
