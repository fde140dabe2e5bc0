/*
 * Decides whether the current network state blocks work that requires a metered network, using the
 * base-controller flow. matchesWorkSpec selects the work specs to track, and isConstrained is
 * asked on each change that the network-state tracker reports.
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
 * A tracker for metered vs non-metered network state.
 */
public class NetworkMeteredController extends BaseConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Below API 26 the metered flag is not checked, so any connected network satisfies the
        // requirement, and the debug line is logged each time a state is evaluated.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        } else {
            return !state.isConnected() || !state.isMetered();
        }
    }
}
