/*
 * Shows help for a failed purchase as a one-button dialog. onCreateDialog reads the message and
 * the debug message from the fragment's arguments and formats both into one string resource under
 * a fixed title. OK is set as the negative button and only closes the dialog.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.color.DialogBuilder;
import app.telrorio.android.R;
import navigation.PurchaseHelpDialogFragmentArgs;

/**
 * Help for a failed purchase: the explanation and the store's debug message to pass on to support.
 */
public class PurchaseHelpDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if no bundle was set, so this dialog has to be opened with its
        // arguments.
        PurchaseHelpDialogFragmentArgs args = PurchaseHelpDialogFragmentArgs.fromBundle(requireArguments());
        return new DialogBuilder(requireActivity())
                .title(R.string.purchase_help_title)
                .message(getString(R.string.purchase_help_content, args.getMessage(), args.getDebugMessage()))
                .negativeButton(R.string.ok)
                .dialog;
    }
}
