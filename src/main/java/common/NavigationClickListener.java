/*
 * Handles view clicks and dialog button clicks with one class. kind chooses the branch, and target
 * is cast to that branch's type. onClick2 forwards to onClick with a null view, which works
 * because no branch reads the view. The branches rotate an image, leave screens, mark or unmark
 * stitches, submit a password, apply a chosen size, flip a view back to its first child, toggle a
 * blend slot, and dismiss a dialog. The password and size branches both call the binding's reader
 * fetch with a listener and two runnables, and the password branch navigates up on every outcome.
 * A kind with no case does nothing.
 */
package common;

import android.app.Activity;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.navigation.ActionOnlyNavDirections;

import com.afollestad.materialdialogs.MaterialDialog;

import app.color.DialogBuilder;
import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.RotateImageFragment;
import app.telrorio.android.chartactivity.settings.ShortcutSettingsView;
import app.telrorio.android.chartactivity.toolbar.ManualSearchToolbar;
import app.telrorio.android.mainactivity.ui.main.OpenFromDialogFragment;
import app.telrorio.android.verifyactivity.editsymboldialog.DmcDialog;
import app.telrorio.android.zenmeza.views.PasswordView;
import app.telrorio.android.zenmeza.views.SelectSizeFragment;
import app.search.SearchMode;
import app.util.NavigationHelper;
import app.zenmeza.SelectSizeActionRunnable;
import app.zenmeza.SelectSizeCallbackRunnable;

import galtenia.GridLayout;

import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

/**
 * One listener for many buttons: kind picks the branch, and target is cast to the type that
 * branch expects.
 */
public final class NavigationClickListener implements View.OnClickListener, DialogBuilder.ButtonClickListener {
    /**
     * Its type depends on kind, and a wrong type throws ClassCastException on click.
     */
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick2(MaterialDialog dialog) {
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                RotateImageFragment fragment = (RotateImageFragment) target;
                // The angle grows by 90 on each tap and is never wrapped, so four taps take it
                // from 0 through 90, 180 and 270 to 360. The image view is then set to that total.
                fragment.rotationViewModel.rotation += 90;
                fragment.imageView.setRotationTo(fragment.rotationViewModel.rotation);
                break;
            }
            case 4:
                NavigationHelper.navigateUp((ShortcutSettingsView) target, R.id.shortcutSettingsView);
                break;
            case 6:
                // A tap on the selected thread opens the thread picker.
                NavigationHelper.navigate((Activity) target, R.id.chartView, new ActionOnlyNavDirections(R.id.threadPickerDialog));
                break;
            case 7: {
                // The selected stitches lose their mark.
                ManualSearchToolbar toolbar = (ManualSearchToolbar) target;
                toolbar.searchSettings.setStitchTypes(toolbar.searchState.selection.getSlots(), SearchMode.NOT);
                toolbar.searchState.refresh();
                break;
            }
            case 8: {
                // The password goes into the page info the import reads, then the waiting import
                // is resumed and this screen goes back to the progress view.
                PasswordView passwordView = (PasswordView) target;
                // The text is read at tap time, and an empty field is passed on as an empty
                // string.
                String password = passwordView.passwordField.getText().toString();
                passwordView.binding.getReader().fetch(
                        new CallbackDispatcher(password, 3),
                        () -> passwordView.binding.loadStatus(
                                () -> NavigationHelper.navigateUp(passwordView, R.id.passwordView),
                                () -> NavigationHelper.navigateUp(passwordView, R.id.passwordView)),
                        () -> NavigationHelper.navigateUp(passwordView, R.id.passwordView));
                break;
            }
            case 9: {
                SelectSizeFragment fragment = (SelectSizeFragment) target;
                // The spinner must hold GridBlock items. If nothing is selected, a null block is
                // passed to SwitchingListener.
                GridLayout.GridBlock block = (GridLayout.GridBlock) fragment.sizeSpinner.getSelectedItem();
                fragment.binding.getReader().fetch(
                        new SwitchingListener(block, 9),
                        new SelectSizeActionRunnable(fragment, 1),
                        new SelectSizeCallbackRunnable(fragment, 1));
                break;
            }
            case 11:
                ((ViewFlipper) target).setDisplayedChild(0);
                break;
            case 12: {
                // Toggles the second colour slot: an editable second slot makes the symbol a blend.
                DmcDialog dialog = (DmcDialog) target;
                // The new editable state is the opposite of whether the spinner is enabled now, so
                // each tap switches the slot. The blend button's background is then redrawn to
                // match.
                dialog.colorSlot2.setEditable(!dialog.colorSlot2.isSpinnerEnabled());
                dialog.applyColorBackground(dialog.blendButton);
                break;
            }
            case 16:
                ((OpenFromDialogFragment) target).dismiss();
                break;
        }
    }
}
