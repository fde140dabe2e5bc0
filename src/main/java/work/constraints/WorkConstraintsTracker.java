/*
 * Tracks a fixed set of constraint controllers for one callback and answers whether a given work
 * spec is currently held back by any of them. replaceWorkSpecs hands a new set of work specs to
 * every controller while this tracker is detached as their listener. isEligible reads each
 * controller's current value and id set, and reset clears the ids of controllers that have any.
 * All three methods take the same lock, so they never interleave.
 */
package work.constraints;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import constraints.BaseConstraintController;
import constraints.BatteryController;
import constraints.NetworkConnectedController;
import constraints.NetworkMeteredController;
import constraints.NetworkNotRoamingController;
import constraints.SwitchableConstraintController;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public class WorkConstraintsTracker implements BaseConstraintController.ConstraintListener {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ConstraintsCallback mCallback;
    public final BaseConstraintController<?>[] mConstraintControllers;
    public final Object mLock;

    public WorkConstraintsTracker(Context context,
            TaskExecutor taskExecutor,
            ConstraintsCallback callback) {
        // Controllers get the application context, which lives as long as the process, rather than
        // the possibly shorter-lived caller context.
        Context appContext = context.getApplicationContext();
        mCallback = callback;

        // Array order is the order isEligible checks and logs. The paired switchable and battery
        // controllers differ only in their trailing int argument.
        mConstraintControllers = new BaseConstraintController<?>[]{
                new SwitchableConstraintController(
                        appContext, taskExecutor, 0),
                new BatteryController(appContext,
                        taskExecutor, 0),
                new BatteryController(appContext,
                        taskExecutor, 1),
                new NetworkConnectedController(appContext,
                        taskExecutor),
                new SwitchableConstraintController(
                        appContext, taskExecutor, 1),
                new NetworkNotRoamingController(appContext,
                        taskExecutor),
                new NetworkMeteredController(appContext,
                        taskExecutor)
        };
        // Guards each access to the controllers' listener, workSpecIds and value in the methods
        // below.
        mLock = new Object();
    }

    /**
     * Returns false for the first controller that has a value, judges it constraining and tracks
     * this id, after logging which one blocked it; otherwise true. The null check comes first, so
     * isConstrained is never given null. The raw type lets value be passed back to isConstrained,
     * which the wildcard element type would reject.
     */
    public boolean isEligible(String workSpecId) {
        synchronized (mLock) {
            for (BaseConstraintController controller : mConstraintControllers) {
                boolean isValid = controller.value != null
                && controller.isConstrained(controller.value)
                && controller.workSpecIds.contains(workSpecId);

                if (isValid) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s",
                            workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (mLock) {
            for (BaseConstraintController controller : mConstraintControllers) {
                // Detaches listeners first and notifies each controller with a null listener, so
                // the replacement in the second pass runs while no controller points at this
                // tracker.
                if (controller.listener != null) {
                    controller.listener = null;
                    controller.notifyListener(null, controller.value);
                }
            }
            for (BaseConstraintController<?> controller : mConstraintControllers) {
                controller.replaceWorkSpecs(workSpecs);
            }
            // Reattaches this tracker to each controller whose listener is not already it, and
            // notifies it with that controller's current value.
            for (BaseConstraintController controller : mConstraintControllers) {
                if (controller.listener != this) {
                    controller.listener = this;
                    controller.notifyListener(this, controller.value);
                }
            }
        }
    }

    /**
     * Empties each controller's tracked ids and removes the controller from its tracker's
     * listeners. Controllers with no ids are skipped, and the listener field is left as it is.
     */
    public void reset() {
        synchronized (mLock) {
            for (BaseConstraintController controller : mConstraintControllers) {
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
