/*
 * Decides whether the current network state blocks work that requires a connected network. The
 * base controller calls matchesWorkSpec to pick which work specs it tracks, then calls
 * isConstrained with each state the shared network-state tracker reports, and uses the answer to
 * mark that work as met or not met.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

/**
 * A tracker for network connected state.
 */
public class NetworkConnectedController extends BaseConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        // Only an exact CONNECTED requirement matches here; METERED, NOT_ROAMING and UNMETERED
        // work is matched by the sibling controllers.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        boolean isExpeditedCompat = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the network must also be validated.
            isExpeditedCompat = !state.isConnected() || !state.isValidated();
        } else {
            isExpeditedCompat = !state.isConnected();
        }
        return isExpeditedCompat;
    }
}
