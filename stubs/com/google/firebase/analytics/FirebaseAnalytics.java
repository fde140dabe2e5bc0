// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), a service
// that can't be had here: events and user properties go to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "Analytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) { Log.d(TAG, "event " + name + " " + params); }

    public void setUserProperty(String name, String value) { Log.d(TAG, "property " + name + " = " + value); }
}
