/*
 * Receives the update info when the chart list resumes and acts on it through the checker's update
 * manager, which must already be set by then.
 */
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Back on the chart list: installs an update that finished downloading meanwhile, or resumes one
 * that is still in progress.
 */
public class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateChecker checker;
    public final Activity activity;

    public UpdateResumeListener(UpdateChecker checker, Activity activity) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // A finished download is checked first; completeUpdate then installs it and restarts the
        // app.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            checker.appUpdateManager.completeUpdate();
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An update still in progress resumes as a flexible flow under the checker's request
            // code, so its result comes back through the activity's result callback with that
            // code.
            checker.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UpdateChecker.REQUEST_CODE);
        }
    }
}
