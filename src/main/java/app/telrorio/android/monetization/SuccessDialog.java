/*
 * Builds the cancelable dialog shown after a successful purchase, a MaterialDialog on the hosting
 * activity whose content is the buy_success_dialog layout set through
 * DialogViewUtils.setContentLayout.
 */
package app.telrorio.android.monetization;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;

import com.afollestad.materialdialogs.MaterialDialog;

import dialogviews.DialogViewUtils;

public final class SuccessDialog
    extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity requireActivity = requireActivity();
        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while it is attached.
        MaterialDialog builder = new MaterialDialog(requireActivity, MaterialDialog.getDEFAULT_BEHAVIOR());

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
