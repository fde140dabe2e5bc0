/*
 * A Runnable that pops the navigation back stack to destinationId when run. The NavController is
 * looked up from the view and fragment only at run time, so posting it delays that lookup until
 * the post runs.
 */
package app.util;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Posted when a screen can't reach the data of its navigation graph: leaves the screen once the
 * view is attached, while it is still the current destination.
 */
public final class DeferredNavigation implements Runnable {
    public final View view;
    public final Fragment fragment;
    public final int destinationId;

    public DeferredNavigation(View view, Fragment fragment, int destinationId) {
        this.view = view;
        this.fragment = fragment;
        this.destinationId = destinationId;
    }

    @Override
    public void run() {
        NavigationHelper.popBackStack(NavigationHelper.findNavController(view, fragment), destinationId);
    }
}
