// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory: the
// Play Store's in-app update service can't be had here.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) { return new AppUpdateManager(); }
}
