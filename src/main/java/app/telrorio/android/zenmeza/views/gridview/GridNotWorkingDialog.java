/*
 * Shows a dialog with the title and message from its navigation arguments, an OK button with no
 * callback, and a Help button handled by a SwitchingListener built from this fragment and the code
 * 10. Touching outside the dialog cancels it.
 */
package app.telrorio.android.zenmeza.views.gridview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.color.DialogBuilder;

import app.telrorio.android.R;

import sellafen.SwitchingListener;

import i3.GridNotWorkingDialogArgs;

public class GridNotWorkingDialog extends DialogFragment {

	public GridNotWorkingDialogArgs args;

	@Override public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		args = GridNotWorkingDialogArgs.fromBundle(getArguments());
		DialogBuilder dialog = new DialogBuilder(getContext());
		dialog.title(args.getTitle());
		dialog.message(args.getContent());
		dialog.negativeButton(R.string.ok);
		dialog.neutralButton(R.string.help, new SwitchingListener(this, 10));
		dialog.dialog.cancelOnTouchOutside(true);
		return dialog.dialog;
	}
}
