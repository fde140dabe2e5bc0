/*
 * Shows a license text in a dialog: it reads the file name from the fragment's arguments and
 * passes it, with the license title, to the inherited buildAssetDialog.
 */
package app.telrorio.android.chartlist.menu;

import android.app.Dialog;
import android.os.Bundle;

import app.telrorio.android.R;

import app.dialogs.LicenseDialogArgs;
import app.dialogs.TextFileDialogFragment;

public class LicenseDialog extends TextFileDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String filePath = LicenseDialogArgs.fromBundle(getArguments()).getFileName();

        return buildAssetDialog(R.string.license, filePath);
    }
}
