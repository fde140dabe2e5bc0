/*
 * A StitchProgressStore whose mutators do nothing and whose queries report every stitch as
 * unfinished with type SearchMode.NOT. It can stand where no progress should be kept or read.
 */
package app.progress;

import androidx.lifecycle.LiveData;

import app.telrorio.android.model.database.StitchHistory;

import app.chart.render.PageSlot;

import app.search.SearchMode;

import java.util.Collection;

/**
 * Class that doesn't do anything about progress.
 */
public class NoOpHistoryListener extends StitchProgressStore {

    /**
     * Ignored, so finishing a stitch leaves no trace and isStitchFinished keeps returning false.
     */
    @Override
    public void markFinished(PageSlot stitchLocation) {
    }

    @Override
    public void markAllFinished(Collection<PageSlot> stitchLocations) {

    }

    @Override
    public void markUnfinished(PageSlot stitchLocation) {

    }

    @Override
    public void markAllUnfinished(Collection<PageSlot> stitchLocations) {

    }

    @Override
    public void setStitchType(PageSlot stitchLocation, SearchMode newType) {

    }

    @Override
    public void setStitchTypes(Collection<PageSlot> stitchLocations, SearchMode newType) {

    }

    @Override
    public SearchMode getStitchType(int pageNumber, int stitchNumber) {
        // Every stitch gets the same answer, whatever page and index are asked for.
        return SearchMode.NOT;
    }

    @Override
    public SearchMode getStitchTypeOf(PageSlot stitchLocation) {
        return SearchMode.NOT;
    }

    /**
     * Returns null instead of a LiveData, so no page here has a history to observe.
     */
    @Override
    public LiveData<StitchHistory> getPageHistory(int pageNumber) {
        return null;
    }

    @Override
    public boolean isStitchFinished(PageSlot stitchLocation) {
        return false;
    }
}
