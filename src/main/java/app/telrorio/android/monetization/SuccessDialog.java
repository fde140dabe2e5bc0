package app.telrorio.android.monetization;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;

import dialogs.DialogBuilder;

import dialogviews.DialogViewUtils;

/**
 * Dialog shown after a successful purchase, filled from buy_success_dialog. The user can dismiss
 * it.
 */
public final class SuccessDialog
    extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity requireActivity = requireActivity();
        DialogBuilder builder = new DialogBuilder(requireActivity, null, 2);

        DialogViewUtils.setContentLayout(
            builder,
            R.layout.buy_success_dialog,
            null,
            true,
            false,
            false,
            false,
            58
        );

        builder.cancelable(true);
        return builder;
    }
}
