package app.telrorio.android.verifyactivity.editsymboldialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import dialogs.AppDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Dialog that only shows the colour-change warning text with an OK button.
 */
public class ColorChangeWarningDialog extends DialogFragment {

    /**
     * Static, so one set is shared by every instance for the life of the process; this class never
     * reads or adds to it.
     */
    public static Set<Long> warnedIds = new HashSet<>();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AppDialog dialog = new AppDialog(context, null, 2);
        AppDialog.titleDefault(dialog, R.string.color_change_dialog_title, null, 2);
        AppDialog.messageDefault(dialog, R.string.color_change_dialog_content, null, null, 6);
        AppDialog.positiveButtonDefault(dialog, R.string.ok, null, null, 6);
        return dialog;
    }

}
