package constraints;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.Logger;

import androidx.work.impl.constraints.ConstraintListener;
import work.constraints.ConstraintsCallback;
import work.constraints.WorkConstraintsTracker;

/** Base class for all controllers which track a specific constraint state. */
public abstract class BaseConstraintController<T> implements ConstraintListener<T> {

    /** Listener notified whether the tracked workspecs meet their constraints. */
    public interface ConstraintListener {
    }

    /** The tracked list of workspecs which this controller is currently monitoring. */
    public final List<String> workSpecIds = new ArrayList<String>();

    /** The cached value of the current condition state. **/
    public T value;

    public BaseConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onConstraintChanged(T value) {
        // Cache before notifying so later replaceWorkSpecs calls can re-send the last known state.
        this.value = value;
        notifyListener(this.listener, value);
    }

    /** If the provided workspec is tracked by this controller **/
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /** Report if the given state keeps the tracked work constrained **/
    public abstract boolean isConstrained(T value);

    /** Update the list of tracked constraints. **/
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // Rebuilt from scratch on each call, so ids that no longer match are dropped.
        this.workSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                this.workSpecIds.add(workSpec.id);
            }
        }
        if (this.workSpecIds.isEmpty()) {
            // With no matching work, the controller detaches from the tracker.
            tracker.removeListener(this);
        } else {
            // Runs under the tracker's lock because several controllers share one tracker. The
            // first-listener check and startup then cannot interleave.
            tracker.addListener(this);
        }
        // Notifies even when already listening, so the listener sees the new id list.
        notifyListener(this.listener, this.value);
    }

    public ConstraintListener listener;
    public ConstraintTracker<T> tracker;

    /**
     * Notify a listener whether the tracked workspecs currently meet their constraints.
     */
    public final void notifyListener(ConstraintListener listener, T value) {
        // No tracked work or no listener: nothing is reported.
        if (workSpecIds.isEmpty() || listener == null) {
            return;
        } else {
            // A null state is not yet known and counts as constrained, so every tracked id is
            // reported not met.
            if (value == null || isConstrained(value)) {
                // The listener must be a WorkConstraintsTracker; the cast fails for any other
                // implementation.
                WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (constraintsTracker.mLock) {
                    ConstraintsCallback callback = constraintsTracker.mCallback;
                    if (callback != null) {
                        callback.onAllConstraintsNotMet(this.workSpecIds);
                    }
                }
            } else {
                WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (constraintsTracker.mLock) {
                    ArrayList<String> metIds = new ArrayList<>();
                    for (String id : this.workSpecIds) {
                        // An id is reported as met only if all of its constraints hold, not just
                        // this one.
                        if (constraintsTracker.isEligible(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                            metIds.add(id);
                        }
                    }
                    ConstraintsCallback callback = constraintsTracker.mCallback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(metIds);
                    }
                }
            }
        }
    }
}
