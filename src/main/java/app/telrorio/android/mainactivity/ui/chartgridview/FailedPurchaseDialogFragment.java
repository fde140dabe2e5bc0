/*
 * Builds the purchase failure dialog from the arguments: the response code selects the explanation
 * and whether help is shown, and the type selects the title. Retry and help are handed the
 * fragment itself. The fields are therefore assigned before the buttons are built, and again on
 * each dialog creation.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.color.DialogBuilder;
import app.telrorio.android.R;
import app.telrorio.android.monetization.PurchaseResponseCode;
import app.telrorio.android.monetization.PurchasesViewModel;
import common.CallbackHandler;
import navigation.FailedPurchaseDialogFragmentArgs;
import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

/**
 * Tells why a purchase or restore failed. Retry restores the purchase again; help, offered for the
 * codes that ask for it, opens the purchase help with the debug message.
 */
public class FailedPurchaseDialogFragment extends DialogFragment {

    public FragmentActivity activity;
    public String errorMessage;
    public String debugMessage;
    public PurchasesViewModel purchaseHelper;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FailedPurchaseDialogFragmentArgs args = FailedPurchaseDialogFragmentArgs.fromBundle(requireArguments());
        PurchaseResponseCode code = args.getCode();
        activity = requireActivity();
        // The explanation comes from the response code's string resource, not from the debug
        // message.
        errorMessage = getString(code.customerExplanation);
        debugMessage = args.getDebugMessage();
        purchaseHelper = PurchasesViewModel.getModel(activity);

        // Only a Buy type gets the purchase title; any other type gets the restore title.
        DialogBuilder builder = new DialogBuilder(activity)
                .title(args.getType() == PurchaseType.Buy ? R.string.purchase_failed_title : R.string.restore_failed_title)
                .message(errorMessage)
                .positiveButton(R.string.retry, new SwitchingListener(this, 13))
                .negativeButton(R.string.cancel, CallbackHandler.SIXTH);
        // Without help, the dialog has only retry and cancel.
        if (code.showHelpButton) {
            builder.neutralButton(R.string.help, new CallbackDispatcher(this, 15));
        }
        // A retry keeps the dialog open: its observers navigate from it when the answer comes.
        builder.dialog.noAutoDismiss();
        return builder.dialog;
    }
}
