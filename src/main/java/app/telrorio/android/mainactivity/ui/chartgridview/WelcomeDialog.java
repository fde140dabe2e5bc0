/*
 * Shows the start-up greeting with buy, restore and continue actions, wired to the purchases
 * model. onCreateDialog inflates the layout and keeps the views that hideWelcomeDialog later
 * hides. It then attaches observers to the model's full-version and error values for this dialog's
 * lifetime and sets the three button actions. Buy navigates from this destination to the buy
 * dialog, and continue dismisses.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActionOnlyNavDirections;

import app.observers.LiveDataObserver;
import app.progress.UiObserver;
import app.telrorio.android.R;
import app.telrorio.android.monetization.PurchasesViewModel;
import app.util.NavigationHelper;
import i3.DelegatingClickListener;

/**
 * Greets a user without the full version on start. Buy hands on to the buy dialog, restore runs
 * here, continue closes it.
 */
public class WelcomeDialog extends DialogFragment {
    public static final int defaultValue = 0;

    /**
     * These are kept as fields, not locals, because hideWelcomeDialog changes them after
     * onCreateDialog returns; the restore button stays a local because it is never hidden.
     */
    public View content;
    public Button buyButton;
    public Button continueButton;
    public PurchasesViewModel purchasesModel;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.welcome_dialog, null);
        content = view.findViewById(R.id.welcome_dialog_content);
        buyButton = view.findViewById(R.id.welcome_dialog_buy_button);
        Button restoreButton = view.findViewById(R.id.welcome_dialog_restore_button);
        continueButton = view.findViewById(R.id.welcome_dialog_continue_button);

        purchasesModel = PurchasesViewModel.getModel(requireActivity());
        // The error value is cleared before its observer attaches, so observing starts from the
        // cleared state.
        purchasesModel.error().clear();
        purchasesModel.fullVersion().observe(this, new UiObserver(this, 16));
        purchasesModel.error().observe(this, new LiveDataObserver(this, 18));

        buyButton.setOnClickListener(v -> NavigationHelper.navigateFromFragment(this, R.id.welcomeDialog,
                new ActionOnlyNavDirections(R.id.action_welcomeDialog_to_buyDialogFragment)));
        restoreButton.setOnClickListener(new DelegatingClickListener(restoreButton, this, purchasesModel, 1));
        continueButton.setOnClickListener(v -> dismiss());

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.welcome_title)
                .setView(view)
                .create();
    }

    /**
     * Leaves only the restoring button showing while a restore runs.
     */
    public void hideWelcomeDialog() {
        // Needs onCreateDialog to have run first, or these fields are still null; the restore
        // button is left visible.
        content.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
    }
}
