package app.observers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Hides the status and navigation bar.
 */
public class FullscreenHider {

    public View view;

    /**
     * Hides the system bars once, after the current message on the calling thread's looper. The
     * no-argument Handler binds to that looper, so the calling thread must have one.
     */
    public FullscreenHider(View view, DefaultConstructorMarker marker) {
        Runnable updatePdfBitmapRunnable = new Runnable() {
            // The flags are inlined at compile time, so newer ones do nothing on older devices.
            @SuppressLint("InlinedApi")
            @Override
            public void run() {
                // With immersive sticky, a swipe shows the bars briefly and they hide again on
                // their own.
                FullscreenHider.this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        };

        Handler handler = new Handler();
        // The runnable reads this field rather than the parameter, so it must be set before the
        // posted runnable runs.
        this.view = view;
        handler.post(updatePdfBitmapRunnable);
    }
}
