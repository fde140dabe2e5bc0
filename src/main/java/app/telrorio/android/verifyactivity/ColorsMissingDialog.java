package app.telrorio.android.verifyactivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import dialogs.DialogBuilder;

/**
 * Informational dialog saying thread colors are still missing, with a single OK button. It can be
 * cancelled.
 */
public class ColorsMissingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder dialog = new DialogBuilder(requireContext(), null, 2);
        DialogBuilder.title(
                dialog,
                R.string.verify_activity_thread_colors_still_missing_dialog_title,
                null,
                2);
        DialogBuilder.message(
                dialog,
                R.string.verify_activity_thread_colors_still_missing_dialog_content,
                null,
                null,
                6);

        DialogBuilder.positiveButton(
                dialog,
                R.string.ok,
                null,
                null,
                6);

        dialog.cancelable(true);
        return dialog;
    }
}
