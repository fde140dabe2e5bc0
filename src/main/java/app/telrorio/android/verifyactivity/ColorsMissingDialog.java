/*
 * Shows a plain message that thread colors are still missing. The OK button has no callback of its
 * own, and back or an outside tap also dismisses the dialog because it is cancelable.
 */
package app.telrorio.android.verifyactivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class ColorsMissingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.verify_activity_thread_colors_still_missing_dialog_title, null);
        dialog.message(R.string.verify_activity_thread_colors_still_missing_dialog_content, null, null);

        dialog.positiveButton(R.string.ok, null, null);

        dialog.cancelable(true);
        return dialog;
    }
}
