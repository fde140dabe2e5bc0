/*
 * Picks one of two WorkManager trackers by mode: 0 selects battery-not-low, and any other value
 * selects storage-not-low. matchesWorkSpec checks the constraint that belongs to the same mode.
 * Work is constrained whenever the tracked state is false.
 */
package constraints;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;

/**
 * A controller which tracks the battery-not-low state (mode 0) or the storage-not-low state.
 */
public class BatteryController extends BaseConstraintController<Boolean> {

    public final int mode;

    public BatteryController(Context context,
                             TaskExecutor taskExecutor,
                             int mode) {
        // A new Trackers is built for each controller, and the tracker it returns is passed to the
        // base class.
        super(mode == 0
                ? (ConstraintTracker<Boolean>) new Trackers(context, taskExecutor).getBatteryNotLowTracker()
                : new Trackers(context, taskExecutor).getStorageNotLowTracker());
        this.mode = mode;
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return mode == 0 ? workSpec.constraints.requiresBatteryNotLow() : workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(Boolean state) {
        // A null state unboxes to a NullPointerException, and false means the work is constrained.
        return !state;
    }
}
