/*
 * Holds the update manager and install-state listener that the chart list sets, plus the request
 * code used whenever an update flow is started.
 */
package update;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * The chart list's in-app update check: the update manager and the listener that follows a
 * flexible update's download.
 */
public class UpdateChecker {
    public static final int REQUEST_CODE = 530;

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    public void release() {
        // If either field was never set, nothing is unregistered, so calling release before setup
        // does nothing.
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
