/*
 * Maps a Chart to a LiveData of the overall finished-stitch total. Each page's history source is
 * attached to one mediator with a HistorySubmitObserver. Every one of those observers is given the
 * same page count map, the page number and that mediator.
 */
package app.progress;

import androidx.lifecycle.MediatorLiveData;

import app.telrorio.android.model.database.Chart;

import androidx.arch.core.util.Function;

import java.util.HashMap;
import java.util.Map;

public class PageProgressMapper implements Function {
    public final ProgressLabelMapper progressLabelMapper;

    public PageProgressMapper(ProgressLabelMapper progressLabelMapper) {
        this.progressLabelMapper = progressLabelMapper;
    }

    @Override
    public Object apply(Object obj) {
        Chart pattern = (Chart) obj;
        MediatorLiveData progressLabelSource = new MediatorLiveData<>();
        Map pageProgressLabels = new HashMap();
        // A 3 by 2 page grid gives six sources, pages 0 to 5. A grid with zero pages adds none.
        int pageCount = pattern.pageWidth * pattern.pageHeight;
        for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
            progressLabelSource.addSource(this.progressLabelMapper.tracker.dataSource.getPageHistory(pageNumber), new HistorySubmitObserver(this, pageProgressLabels, pageNumber, progressLabelSource));
        }
        return progressLabelSource;
    }
}
