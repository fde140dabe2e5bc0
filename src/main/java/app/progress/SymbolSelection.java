/*
 * Holds the selected slots in a list guarded by lock; every read that hands slots out returns a
 * fresh copy. Both read pairs of ChartData, getMarkedSlots/getThread and
 * isMarkedFinished/isFinished, answer the same way. addMode is read and written outside the lock.
 */
package app.progress;

import app.chart.render.PageSlot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The stitches selected while marking. addMode is the finished state the first stitch had; the
 * lists handed out are copies taken under the lock.
 */
public class SymbolSelection implements ChartData {
    /**
     * Guards items only; callers that change items must hold it too.
     */
    public final Object lock = new Object();
    public final List<PageSlot> items = new ArrayList<>();
    public boolean addMode;

    /** Drops the whole selection; true if it held any stitch. */
    public boolean prune() {
        synchronized (lock) {
            // The result tells callers whether a redraw is needed; an already empty selection
            // returns false.
            boolean changed = !items.isEmpty();
            items.clear();
            return changed;
        }
    }

    @Override
    public List<PageSlot> getMarkedSlots() {
        return getSlots();
    }

    @Override
    public boolean isMarkedFinished() {
        return addMode;
    }

    @Override
    public boolean containsSlot(PageSlot slot) {
        synchronized (lock) {
            // Matches by PageSlot.equals, so an equal slot counts as selected even if it is a
            // different instance.
            return items.contains(slot);
        }
    }

    @Override
    public List<PageSlot> getSlots() {
        synchronized (lock) {
            // A copy, so callers may iterate or change it while the selection changes under the
            // lock.
            return new ArrayList<>(items);
        }
    }

    @Override
    public boolean isFinished() {
        return addMode;
    }

    @Override
    public Collection<PageSlot> getThread() {
        return getSlots();
    }
}
