/*
 * The NavController calls this on every navigation. It asks MainActivity whether the new
 * destination's id is a fullscreen one, then either creates a FullscreenHider for the main
 * fragment view or sets that view's system UI flags back to visible.
 */
package app.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.observers.FullscreenHider;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;

/**
 * Hides the system bars on the chart-reading screens and shows them again on every other screen.
 */
public class DestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public DestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        View view = activity.findViewById(R.id.main_fragment_view);
        // While the main view is absent, nothing changes.
        if (view == null) {
            return;
        }
        if (activity.isFullscreenScreen(destination.getId())) {
            // The hider is created only for its effect and is not kept.
            new FullscreenHider(view, null);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
