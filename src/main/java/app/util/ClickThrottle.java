/*
 * Provides two double-tap guards: a per-instance start flag and a listener wrapper that drops
 * clicks coming too close together.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against double taps: tryStart() lets one task start once; ThrottledClickListener passes
 * on at most one click per second.
 */
public class ClickThrottle {
    private boolean started;

    /**
     * synchronized so two threads can't both see false; nothing resets the flag, so an instance
     * allows only one start.
     */
    public synchronized boolean tryStart() {
        if (started) {
            return false;
        }
        started = true;
        return true;
    }

    public static class ThrottledClickListener implements View.OnClickListener {
        private static final long INTERVAL_MS = 1000;
        public final View.OnClickListener listener;
        private long lastClick;

        public ThrottledClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            // A lastClick of 0 lets the first click through, and dropped clicks don't update it:
            // clicks at 5000, 5600 and 6000 ms pass, drop and pass.
            if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
                return;
            }
            lastClick = now;
            listener.onClick(view);
        }
    }
}
