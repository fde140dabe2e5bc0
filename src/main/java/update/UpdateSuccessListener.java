/*
 * Handles the answer to an update-availability query. When an update is available and the flexible
 * mode is allowed, it starts that flow from the given activity. It registers the checker's
 * install-state listener first, so the DOWNLOADED event that UpdateStateListener waits for is
 * delivered from the start of the flow.
 */
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts a flexible update when the store offers one.
 */
public class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateChecker checker;
    public final Activity activity;

    public UpdateSuccessListener(UpdateChecker checker, Activity activity) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both conditions must hold: with no update, or with an update that allows only other
        // modes, nothing is registered or started.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            checker.appUpdateManager.registerListener(checker.installStateListener);
            checker.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UpdateChecker.REQUEST_CODE);
        }
    }
}
