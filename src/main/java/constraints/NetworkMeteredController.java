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
 * A tracker for metered vs non-metered network state.
 */
public class NetworkMeteredController extends BaseConstraintController<NetworkState> {

    public static final String TAG = Logger.tag("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Before API 26 any connected network passes. This debug line is logged on every
        // evaluation.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.connected;
        } else {
            // Needs a connected network that is metered. An unmetered one keeps METERED work
            // waiting.
            return !state.connected || !state.metered;
        }
    }
}
