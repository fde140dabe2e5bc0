package app.telrorio.android.mainactivity.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import dialogs.MessageDialog;

import openfrom.FailedToOpenDialogFragmentArgs;

/**
 * Shows the failure message from the navigation arguments under a fixed title, with a single OK
 * button.
 */
public class FailedToOpenDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FailedToOpenDialogFragmentArgs args = FailedToOpenDialogFragmentArgs.fromBundle(getArguments());
		String message = args.getMessage();

		Context context = getContext();
		// Title, message and button are attached to the dialog after it is constructed.
		MessageDialog dialog = new MessageDialog(context, null, 2);

		// the last argument is a bit mask of the parameters left at their defaults
		MessageDialog.title(dialog, R.string.failed_to_open_file, null, 2);
		MessageDialog.message(dialog, null, message, null, 5);
		MessageDialog.positiveButton(dialog, R.string.ok, null, null, 6);
		return dialog;
	}
}
