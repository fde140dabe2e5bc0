package constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import work.NetworkType;

import workconstraints.NetworkState;

/**
 * A tracker for network connected state.
 */
public class NetworkConnectedController extends BaseConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    /**
     * Returns true while work that needs a connected network has to wait.
     */
    @Override
    public boolean isConstrained(NetworkState state) {
        boolean isExpeditedCompat = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the network must also be validated.
            isExpeditedCompat = !state.connected || !state.validated;
        } else {
            // Below API 26 only the connection is checked, so an unvalidated network passes.
            isExpeditedCompat = !state.connected;
        }
        return isExpeditedCompat;
    }
}
