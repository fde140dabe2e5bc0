/*
 * Decides whether the current network state blocks work that requires a non-roaming network. The
 * base controller tracks the work specs that matchesWorkSpec accepts and reports them as met or
 * not met from isConstrained on each network-state change.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

/**
 * A tracker for roaming vs non-roaming network state.
 */
public class NetworkNotRoamingController extends BaseConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Below API 24 roaming is not checked, so a connected roaming network still satisfies the
        // requirement; from API 24 on, work stays blocked while it is disconnected or roaming.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.isConnected();
        } else {
            return !state.isConnected() || !state.isNotRoaming();
        }
    }
}
