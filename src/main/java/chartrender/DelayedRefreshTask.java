/*
 * Retries a detail render after a short pause, but only if nothing about the view changed in the
 * meantime. It keeps a snapshot of the offsets, zoom, selected index and two display flags taken
 * when the retry was set up. After 100 ms it compares each value with the live ChartDetailView and
 * calls scheduleRender only when all of them still match.
 */
package chartrender;

public final class DelayedRefreshTask implements Runnable {
    public final ChartDetailView task;
    public final int selectedIndex;
    public final float offsetX;
    public final float offsetY;
    public final float zoom;
    public final boolean showPageBreaks;
    public final boolean translucentHighlights;

    public DelayedRefreshTask(ChartDetailView task, float offsetX, float offsetY, float zoom, int selectedIndex, boolean showPageBreaks, boolean translucentHighlights) {
        this.task = task;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoom = zoom;
        this.selectedIndex = selectedIndex;
        this.showPageBreaks = showPageBreaks;
        this.translucentHighlights = translucentHighlights;
    }

    @Override
    public final void run() {
        ChartDetailView detailView = this.task;
        try {
            // An interrupt only cuts the wait short; the comparison below still runs.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            // empty
        }

        // Offsets and zoom are compared within 0.1, the index and flags exactly. Any mismatch ends
        // the run without rendering.
        if (!detailView.approxEqual(this.offsetX, this.task.offsetX)) {
        } else if (!this.task.approxEqual(this.offsetY, this.task.offsetY)) {
        } else if (!this.task.approxEqual(this.zoom, this.task.zoom)) {
        } else if (this.selectedIndex != this.task.selectedIndex) {
        } else if (this.showPageBreaks != this.task.showPageBreaks) {
        } else if (this.translucentHighlights != this.task.translucentHighlights) {
        } else {
            task.scheduleRender();
        }
    }
}
