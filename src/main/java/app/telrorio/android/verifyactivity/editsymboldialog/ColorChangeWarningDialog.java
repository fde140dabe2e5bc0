/*
 * Shows a plain MaterialDialog with the colour change title, message and a single OK button that
 * has no click callback of its own.
 */
package app.telrorio.android.verifyactivity.editsymboldialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashSet;
import java.util.Set;

public class ColorChangeWarningDialog extends DialogFragment {

    /**
     * Static, so one set of ids is shared by every instance and lasts as long as the class stays
     * loaded; being a HashSet, adding an id twice keeps one entry.
     */
    public static Set<Integer> warnedIds = new HashSet<>();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.color_change_dialog_title, null);
        dialog.message(R.string.color_change_dialog_content, null, null);
        dialog.positiveButton(R.string.ok, null, null);
        return dialog;
    }

}
