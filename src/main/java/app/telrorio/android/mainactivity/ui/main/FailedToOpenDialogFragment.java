/*
 * Builds a MaterialDialog titled "failed to open file". Its message comes from the navigation
 * arguments bundle and it has a single OK button.
 */
package app.telrorio.android.mainactivity.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import com.afollestad.materialdialogs.MaterialDialog;

import openfrom.FailedToOpenDialogArgs;

public class FailedToOpenDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The message is taken from the arguments parsed with the generated args class, so the
		// fragment must be created with those arguments.
		FailedToOpenDialogArgs args = FailedToOpenDialogArgs.fromBundle(getArguments());
		String message = args.getMessage();

		Context context = getContext();
		MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());

		// the last argument is a bit mask of the parameters left at their defaults
		dialog.title(R.string.failed_to_open_file, null);
		dialog.message(null, message, null);
		// The OK button is given no click callback.
		dialog.positiveButton(R.string.ok, null, null);
		return dialog;
	}
}
