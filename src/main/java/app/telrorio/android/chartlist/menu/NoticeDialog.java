/*
 * Shows a notice text in a dialog: it reads the file name from the fragment's arguments and passes
 * it, with the notice title, to the inherited buildAssetDialog.
 */
package app.telrorio.android.chartlist.menu;

import android.app.Dialog;
import android.os.Bundle;

import app.telrorio.android.R;

import app.dialogs.NoticeDialogArgs;
import app.dialogs.TextFileDialogFragment;

public class NoticeDialog extends TextFileDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String filePath = NoticeDialogArgs.fromBundle(getArguments()).getFileName();

        return buildAssetDialog(R.string.notice, filePath);
    }
}
