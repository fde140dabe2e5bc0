/*
 * Runs one of three navigation steps chosen by kind; target, first and second are cast to the
 * types that step needs. Step 1 stores a contrast range and then moves on to the name screen. Step
 * 2 moves from the saved page to adding a page. Step 3 posts a follow-up runnable to a view. Any
 * other kind does nothing.
 */
package androidx.emoji2.text;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBarState;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.ColorCorrectFragment;
import app.telrorio.android.cameraimport.editfragments.SavePageFragment;
import app.util.NavigationHelper;

import sellafen.EditViewModel;
import sellafen.FragmentActionRunnable;
import sellafen.SavePageToAddPageAction;

/**
 * The app's Runnable with three slots (filed in this package by the compiler): kind picks the
 * step and the slots are cast to the types that step expects.
 */
public final class ThreeSlotStepRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ThreeSlotStepRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // The chosen contrast range is kept for the save step, then the page gets its name.
                EditViewModel viewModel = (EditViewModel) target;
                RangeSeekBar seekBar = (RangeSeekBar) first;
                SeekBarState[] range = seekBar.getRangeSeekBarState();
                // Index 0 is taken as the minimum and index 1 as the maximum of the chosen range.
                viewModel.minContrast = range[0].value;
                viewModel.maxContrast = range[1].value;
                ColorCorrectFragment fragment = (ColorCorrectFragment) second;
                // The navigation is posted to the seek bar's queue, so it runs on the UI thread
                // after the current work there has finished.
                seekBar.post(() -> NavigationHelper.navigateWithView(seekBar, fragment, R.id.colorCorrectFragment,
                        new ActionOnlyNavDirections(R.id.nameFragment)));
                break;
            }
            case 2: {
                // The page is saved: go on to add another page or finish.
                SavePageFragment fragment = (SavePageFragment) target;
                SavePageFragment.SaveResult result = (SavePageFragment.SaveResult) second;
                NavigationHelper.navigateWithView((View) first, fragment, R.id.savePageFragment,
                        new SavePageToAddPageAction(result.chart.id, null));
                break;
            }
            case 3: {
                // Hides the transition view once the pages are there; observing needs the main thread.
                View view = (View) first;
                // FragmentActionRunnable kind 1 is given target, second and the view.
                view.post(new FragmentActionRunnable(target, second, view, 1));
                break;
            }
        }
    }
}
