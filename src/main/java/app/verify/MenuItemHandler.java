/*
 * Handles clicks on the verify screen's toolbar menu and also acts as the load-complete listener
 * for its PDF view.
 */
package app.verify;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.verifyactivity.VerifyView;
import app.util.NavigationHelper;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public final class MenuItemHandler implements Toolbar.OnMenuItemClickListener, OnLoadCompleteListener {
    public final VerifyView view;

    public MenuItemHandler(VerifyView verifyView) {
        this.view = verifyView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        VerifyView verifyView = this.view;
        int i = VerifyView.DEFAULT_CODE;
        verifyView.getClass();
        // Only the advanced options item is handled, and returning false for the others leaves
        // them to any other menu handling.
        if (menuItem.getItemId() != R.id.advanced_options_action) {
            return false;
        }
        // Navigation goes through NavigationHelper with the verify destination's id, and the
        // dialog is reached by an action that takes no arguments.
        NavigationHelper.navigateTo(verifyView, R.id.verifyView, new ActionOnlyNavDirections(R.id.action_verifyView_to_advancedOptionsDialog));
        return true;
    }

    /**
     * The verify screen's PDF needs nothing done once loaded.
     */
    @Override
    public void loadComplete(int nbPages) {
    }
}
