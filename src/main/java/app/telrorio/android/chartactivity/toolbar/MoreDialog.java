/*
 * Builds the toolbar overflow dialog as a list of the more_options string array, sending each
 * chosen item to a SwitchingListener created with code 6.
 */
package app.telrorio.android.chartactivity.toolbar;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import app.color.DialogBuilder;

import sellafen.SwitchingListener;

/**
 * MoreDialog is the dialog for the toolbar overflow menu.
 */
public class MoreDialog extends DialogFragment {
    public static final int defaultSelection = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext());
        builder.listItems2(R.array.more_options, new SwitchingListener(this, 6));

        // Returns the dialog that DialogBuilder built internally, not the builder itself.
        return builder.dialog;
    }
}
