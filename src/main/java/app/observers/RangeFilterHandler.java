/*
 * Edge gesture checks that also reject touches near ranges pushed in from four settings live data
 * streams. The constructor registers observers that fill firstRanges to fourthRanges. checkTop and
 * checkBottom first ask the base EdgeHandler, then test the shifted x position against one of
 * those sets, chosen by side. checkLeft and checkRight test position only.
 */
package app.observers;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import app.gestures.EdgeHandler;
import app.gestures.PageMargins;
import app.progress.ChartViewModel;

public class RangeFilterHandler extends EdgeHandler {

    public final View view;

    /**
     * Each set stays null until its observer first fires, and isClear treats null as having no
     * ranges.
     */
    public Collection<Pair<Integer, Integer>> firstRanges, secondRanges, thirdRanges, fourthRanges;

    public RangeFilterHandler(View view, PageMargins margins,
                              LifecycleOwner lifecycleOwner,
                              ChartViewModel viewModel) {
        super(margins);
        this.view = view;

        // The observer class and the kind together pick the field: the first and third settings
        // feed firstRanges and thirdRanges through RangeListObserver, and the second and fourth
        // feed secondRanges and fourthRanges through RangeSetObserver.
        viewModel.settingsHolder.first.liveData.observe(lifecycleOwner,
                new RangeListObserver(this, 0));

        viewModel.settingsHolder.second.liveData.observe(lifecycleOwner,
                new RangeSetObserver(this, 0));

        viewModel.settingsHolder.third.liveData.observe(lifecycleOwner,
                new RangeListObserver(this, 1));

        viewModel.settingsHolder.fourth.liveData.observe(lifecycleOwner,
                new RangeSetObserver(this, 1));
    }

    @Override
    public boolean checkLeft(int rawX, int rawY, boolean isLeft) {
        return isInside(rawX, rawY);
    }

    @Override
    public boolean checkTop(int rawX, int rawY, boolean isLeft) {
        if (isLeft) {
            boolean clear1 = super.checkTop(rawX, rawY, isLeft);
            if (!clear1) return false;
            // The x coordinate is shifted by offsetX and by the view's left edge, then compared
            // with secondRanges on the left side or fourthRanges otherwise.
            return isClear(rawX + offsetX + view.getLeft(), secondRanges);
        } else {
            boolean clear1 = super.checkTop(rawX, rawY, isLeft);
            if (!clear1)
                return false;
            return isClear(rawX + offsetX + view.getLeft(), fourthRanges);
        }
    }

    @Override
    public boolean checkRight(int rawX, int rawY, boolean isLeft) {
        return isInsideInner(rawX, rawY);
    }

    @Override
    public boolean checkBottom(int rawX, int rawY, boolean isLeft) {
        if (isLeft) {
            boolean clear1 = super.checkBottom(rawX, rawY, isLeft);
            if (!clear1)
                return false;
            // Bottom checks shift x by marginX instead and use firstRanges on the left side or
            // thirdRanges otherwise.
            return isClear(rawX + marginX, firstRanges);
        } else {
            boolean clear1 = super.checkBottom(rawX, rawY, isLeft);
            if (!clear1)
                return false;
            return isClear(rawX + marginX, thirdRanges);
        }
    }

    // A position is clear unless it lies within 20 px of any range.
    public final boolean isClear(float rawX, Collection<Pair<Integer, Integer>> range) {
        // A set that has not arrived yet blocks nothing.
        if (range == null) return true;
        for (Pair<Integer, Integer> pair : range) {
            // Both bounds are strict: for the pair (100, 200), x = 81 and x = 219 are blocked,
            // while 80 and 220 are clear.
            if (rawX > pair.first - 20 && rawX < pair.second + 20) {
                return false;
            }
        }
        return true;
    }
}
