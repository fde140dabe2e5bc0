package app.telrorio.android.monetization;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import dialogs.DialogBuilder;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import click.OnClickParameters;

import app.util.NavigationHelper;

/**
 * Shown once the trial is over and offers buying, restoring or leaving. Results from the shared
 * purchases model decide whether it moves to the success or the failure dialog.
 */
public class FullVersionTrialPeriodEndedDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.message(R.string.monetization_trial_period_ended);
        // Buy sits in the negative slot and Cancel in the positive slot. The handler bound to each
        // button decides what it does, not the slot.
        builder.negativeButton(R.string.buy, this::buy);
        builder.neutralButton(R.string.restore_purchase, this::restore);
        builder.positiveButton(R.string.cancel, this::onCancel);
        builder.setCancelable(false);
        return builder.dialog;
    }

    private void buy(OnClickParameters onClickParameters) {
        FragmentActivity hostActivity = getActivity();
        // getActivity() is null once the fragment is detached, and then the click does nothing.
        if (hostActivity != null) {
            PurchasesViewModel model = PurchasesViewModel.getModel(hostActivity);
            // Observers are bound to this fragment's lifecycle and stop when it is destroyed. The
            // model is shared per activity, so a value fullVersion already holds is delivered
            // right away.
            model.fullVersion().observe(this, this::onBuySuccess);
            model.error().observe(this, this::onBuyError);
            model.purchaseLifetime(hostActivity);
        }
    }

    private void onBuySuccess(Boolean fullVersion) {
        // A false value means there is no full version yet, and the dialog stays.
        if (fullVersion)
            NavigationHelper.navigate(this, R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
                                    PurchaseType.Buy));
    }

    private void onBuyError(PurchaseResponse response) {
        // A cancelled purchase only closes this dialog. Any other code opens the failure dialog
        // with the debug string.
        if (response.code == PurchaseResponseCode.Cancelled) {
            NavigationHelper.popBackStack(this, R.id.fullVersionTrialPeriodEndedDialog);
        } else {
            NavigationHelper.navigateFromActivity(
                    getActivity(), R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
                                    response.debugString, response.code, PurchaseType.Buy));
        }
    }

    private void onCancel(OnClickParameters onClickParameters) {
        dismiss();
    }

    private void onRestoreSuccess(Boolean fullVersion) {
        if (fullVersion)
            NavigationHelper.navigate(this, R.id.fullVersionTrialPeriodEndedDialog,
                    FullVersionTrialPeriodEndedDialogDirections
                            .actionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
                                    PurchaseType.Restore));
    }

    private void onRestoreError(PurchaseResponse response) {
        NavigationHelper.navigate(
                this, R.id.fullVersionTrialPeriodEndedDialog,
                FullVersionTrialPeriodEndedDialogDirections
                        .actionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
                                response.debugString, response.code, PurchaseType.Restore));
    }

    private void restore(OnClickParameters onClickParameters) {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            PurchasesViewModel model = PurchasesViewModel.getModel(hostActivity);
            model.fullVersion().observe(this, this::onRestoreSuccess);
            model.error().observe(this, this::onRestoreError);
            model.restore();
        }
    }

}
