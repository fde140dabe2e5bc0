/*
 * Bridges a LiveData of Boolean to the tablet thread-list fragment, so that every emitted value
 * re-runs its button swap and collapse step.
 */
package app.telrorio.android.chartactivity.threadlist;

import androidx.lifecycle.Observer;

/**
 * ExpandControlObserver passes each observed value on to
 * {@link ExpandControlTabletThreadList#setExpanded(Boolean)}.
 */
public class ExpandControlObserver implements Observer<Boolean> {
    public final ExpandControlTabletThreadList owner;

    public ExpandControlObserver(ExpandControlTabletThreadList owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Boolean isVisible) {
        // setExpanded unboxes this value after its button check, so a null value would throw once
        // both buttons exist.
        owner.setExpanded(isVisible);
    }
}
