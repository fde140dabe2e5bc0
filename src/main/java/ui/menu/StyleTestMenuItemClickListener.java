/*
 * Handles popup menu clicks for a style test fragment by showing a short toast, whichever item was
 * chosen.
 */
package ui.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.telrorio.android.mainactivity.ui.styletest.StyleTestFragment;

public final class StyleTestMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final StyleTestFragment fragment;

    public StyleTestMenuItemClickListener(final StyleTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {

        Toast.makeText(fragment.requireContext(), "Clicked menu", Toast.LENGTH_SHORT).show();
        // Returning true reports the click as handled.
        return true;
    }
}
