/*
 * Counts the finished stitches in one page's StitchHistory and stores that count under the page
 * number in the shared map. It then posts the sum of all pages' counts to the mediator.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.StitchHistory;

import java.util.Collection;
import java.util.Map;

public final class PageProgressTask implements Runnable {
    public final PageProgressMapper pageProgressMapper;

    public final StitchHistory pageHistory;
    public final Map pageProgressLabels;

    public final int pageNumber;

    public final MediatorLiveData progressLabelSource;

    public PageProgressTask(PageProgressMapper progressMapper, StitchHistory stitchHistory, Map map, int i, MediatorLiveData labelSource) {
        this.pageProgressMapper = progressMapper;
        this.pageHistory = stitchHistory;
        this.pageProgressLabels = map;
        this.pageNumber = i;
        this.progressLabelSource = labelSource;
    }

    @Override
    public final void run() {
        int total = 0;
        int finishedCount = 0;
        // Stitches in a page are indexed 0 to width*height-1.
        int stitchCount = this.pageHistory.height * this.pageHistory.width;
        for (int sIndex = 0; sIndex < stitchCount; sIndex++) {
            if (this.pageHistory.isFinished(sIndex)) {
                finishedCount++;
            }
        }
        // The put replaces this page's earlier count, so a repeated change for the same page never
        // adds to it.
        this.pageProgressLabels.put(Integer.valueOf(this.pageNumber), finishedCount);
        for (Integer count : (Collection<Integer>) this.pageProgressLabels.values()) {
            total += count.intValue();
        }
        // postValue lets this run off the main thread. For example, counts {0=5, 1=2} post 7.
        this.progressLabelSource.postValue(Integer.valueOf(total));
    }
}
