package constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import work.Logger;
import work.NetworkType;

import workconstraints.NetworkState;

/**
 * A tracker for roaming vs non-roaming network state.
 */
public class NetworkNotRoamingController extends BaseConstraintController<NetworkState> {

    public static final String TAG = Logger.tag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Before API 24 roaming is ignored and any connected network passes. The message is logged
        // on every evaluation.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.connected;
        } else {
            // Needs a network that is both connected and not roaming.
            return !state.connected || !state.notRoaming;
        }
    }
}
