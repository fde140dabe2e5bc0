// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** One of UpdateAvailability's constants. */
    public int updateAvailability() { return updateAvailability; }

    /** One of InstallStatus's constants. */
    public int installStatus() { return installStatus; }

    /** No update type is allowed while no update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) { return false; }
}
