/*
 * Read-only access to a stitch selection, its slots and whether it is marked finished, used by the
 * panel renderer.
 */
package app.progress;

import app.chart.render.PageSlot;

import java.util.Collection;
import java.util.List;

/** Read view of the current stitch selection. */
public interface ChartData {
    List<PageSlot> getMarkedSlots();

    boolean isMarkedFinished();

    boolean containsSlot(PageSlot slot);

    List<PageSlot> getSlots();

    boolean isFinished();

    Collection<PageSlot> getThread();
}
