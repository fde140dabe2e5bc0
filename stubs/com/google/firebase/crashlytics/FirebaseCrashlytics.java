// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), a
// service that can't be had here: reports go to android.util.Log instead of a crash server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { Log.w(TAG, "non-fatal", throwable); }

    public void log(String message) { Log.i(TAG, message); }

    /**
     * Keys are only written to the log, not kept and attached to later crash reports as
     * Crashlytics does.
     */
    public void setCustomKey(String key, String value) { Log.d(TAG, key + " = " + value); }

    public void setCustomKey(String key, boolean value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, int value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, long value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, float value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, double value) { setCustomKey(key, String.valueOf(value)); }
}
