/*
 * Shows the trial-ended notice with Buy, Restore purchase and Cancel buttons, marked not
 * cancelable, each button wired through a callback object that carries this fragment and an index.
 * A Buy or Restore click looks up the activity-scoped PurchasesViewModel, observes its
 * full-version and error LiveData with this fragment as lifecycle owner, and then starts the
 * operation. A true full-version value opens the success dialog, and an error opens the failure
 * dialog; both are tagged Buy or Restore. A cancelled purchase only pops this dialog. The handlers
 * are static and take the fragment as their first argument.
 */
package app.telrorio.android.monetization;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.color.DialogBuilder;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.NavigationHelper;

import sellafen.CallbackDispatcher;

public class FullVersionTrialPeriodEndedDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.message(R.string.monetization_trial_period_ended);
        // Buy sits in the negative slot and Cancel in the positive slot, so button roles do not
        // follow the usual positive/negative meaning.
        builder.negativeButton(R.string.buy, new TrialEndedCallback(this, 0));
        builder.neutralButton(R.string.restore_purchase, new TrialEndedCallback(this, 1));
        builder.positiveButton(R.string.cancel, new CallbackDispatcher(this, 17));
        builder.setCancelable(false);
        return builder.dialog;
    }

    /**
     * Does nothing if the fragment is detached, because the view model is scoped to the host
     * activity. Observers are registered before purchaseLifetime starts, so an outcome posted to
     * either LiveData reaches this fragment. Binding them to the fragment's lifecycle drops them
     * once the fragment is destroyed.
     */
    public static void onPurchaseClicked(FullVersionTrialPeriodEndedDialog fragment, MaterialDialog dialog) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            PurchasesViewModel model = PurchasesViewModel.getModel(hostActivity);
            model.fullVersion().observe(fragment, new TrialEndedBooleanObserver(fragment, 0));
            model.error().observe(fragment, new TrialEndedResponseObserver(fragment, 0));
            model.purchaseLifetime(hostActivity);
        }
    }

    /**
     * fullVersion is unboxed, so the posted value must be non-null; false leaves the dialog in
     * place.
     */
    public static void handleFullVersionAccess(FullVersionTrialPeriodEndedDialog fragment, Boolean fullVersion) {
        if (fullVersion)
            NavigationHelper.navigate(fragment, R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
                                    PurchaseType.Buy));
    }

    /**
     * Cancelled only closes this dialog; any other code, for example NetworkError, opens the
     * failure dialog with the debug string and code.
     */
    public static void handlePurchaseError(FullVersionTrialPeriodEndedDialog fragment, PurchaseResponse response) {
        if (response.code == PurchaseResponseCode.Cancelled) {
            NavigationHelper.popBackStack(fragment, R.id.fullVersionTrialPeriodEndedDialog);
        } else {
            NavigationHelper.navigateFromActivity(
                    fragment.getActivity(), R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
                                    response.debugString, response.code, PurchaseType.Buy));
        }
    }

    public static void handleButtonClick(FullVersionTrialPeriodEndedDialog fragment, MaterialDialog dialog) {
        fragment.dismiss();
    }

    public static void handleRestoredAccess(FullVersionTrialPeriodEndedDialog fragment, Boolean fullVersion) {
        if (fullVersion)
            NavigationHelper.navigate(fragment, R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
                                    PurchaseType.Restore));
    }

    /**
     * Unlike the purchase path, this has no Cancelled branch: every restore error opens the
     * failure dialog.
     */
    public static void handleRestoreError(FullVersionTrialPeriodEndedDialog fragment, PurchaseResponse response) {
        NavigationHelper.navigate(
                fragment, R.id.fullVersionTrialPeriodEndedDialog,
                FullVersionTrialPeriodEndedDialogDirections
                        .actionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
                                response.debugString, response.code, PurchaseType.Restore));
    }

    /**
     * Same wiring as onPurchaseClicked, but the observers get index 1 and restore needs no
     * activity.
     */
    public static void onRestoreClicked(FullVersionTrialPeriodEndedDialog fragment, MaterialDialog dialog) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            PurchasesViewModel model = PurchasesViewModel.getModel(hostActivity);
            model.fullVersion().observe(fragment, new TrialEndedBooleanObserver(fragment, 1));
            model.error().observe(fragment, new TrialEndedResponseObserver(fragment, 1));
            model.restore();
        }
    }

}
