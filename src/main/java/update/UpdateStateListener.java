/*
 * Waits for an in-app update to finish downloading and then asks the checker's update manager to
 * install it. UpdateSuccessListener registers it with that manager before it starts the flexible
 * flow. Every install status other than DOWNLOADED is ignored, so the listener does nothing until
 * the download ends.
 */
package update;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Installs a flexible update once it is downloaded.
 */
public class UpdateStateListener implements InstallStateUpdatedListener {
    public final UpdateChecker checker;
    public final Activity activity;

    public UpdateStateListener(UpdateChecker checker, Activity activity) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            checker.appUpdateManager.completeUpdate();
        }
    }
}
