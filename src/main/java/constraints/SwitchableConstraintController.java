/*
 * One controller class serves two constraints, chosen by mode. Mode 0 pairs the battery-charging
 * tracker and its Boolean values with work that requires charging. Mode 1 pairs the network-state
 * tracker and its NetworkState values with work that requires an unmetered network. The tracker,
 * the value type it delivers and the checks in matchesWorkSpec and isConstrained must stay in
 * step.
 */
package constraints;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

/**
 * A controller which tracks either a boolean state (mode 0) or the unmetered network state.
 */
public class SwitchableConstraintController extends BaseConstraintController<Object> {

    public final int mode;

    public SwitchableConstraintController(Context context,
                                          TaskExecutor taskExecutor,
                                          int mode) {
        // super must run before this.mode is set, so the switch reads the constructor argument;
        // the raw casts let either tracker pass as a ConstraintTracker<Object>.
        super((
                switch (mode) {
                    case 1 -> (ConstraintTracker) new Trackers(context, taskExecutor).getNetworkStateTracker();
                    default -> (ConstraintTracker) new Trackers(context, taskExecutor).getBatteryChargingTracker();
                }));
        this.mode = mode;
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return switch (mode) {
            case 0 -> workSpec.constraints.requiresCharging();
            default -> workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
        };
    }

    @Override
    public boolean isConstrained(Object state) {
        return switch (mode) {
            // In mode 0 the value is a Boolean, and false (not charging) keeps the work blocked;
            // the base class tests for null before calling isConstrained, so the unboxing never
            // sees null from there.
            case 0 -> ((boolean)state) == false;
            default -> {
                NetworkState s = (NetworkState)state;
                // Work runs only on a network that is connected and not metered; a connected but
                // metered network yields true, so the work stays blocked.
                if (s.isConnected() && !s.isMetered()) {
                    yield false;
                } else {
                    yield true;
                }
            }
        };
    }
}
