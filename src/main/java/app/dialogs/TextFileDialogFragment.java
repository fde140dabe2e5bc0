/*
 * Gives dialog fragments a helper that reads a text asset line by line and shows it as the message
 * of a MaterialDialog under the given title. A caller passes a title string resource and an asset
 * name. The asset manager and the dialog's context both come from getActivity, so the fragment
 * must be attached before the call.
 */
package app.dialogs;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import listeners.ArgumentChecks;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextFileDialogFragment extends DialogFragment {

    public Dialog buildAssetDialog(final int titleResId, final String assetName) {
        final StringBuilder licenseTextBuilder = new StringBuilder();
        String licenseText;

        try {
            // try-with-resources closes the reader even when a read fails.
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader((this.getActivity().getAssets().open(assetName)))
            )) {
                String nextLine;
                while ((nextLine = bufferedReader.readLine()) != null) {
                    // readLine strips line endings, so each line gets '\n' appended; a file
                    // holding the lines "a" and "b" becomes "a\nb\n", ending with a newline.
                    licenseTextBuilder.append(nextLine);
                    licenseTextBuilder.append('\n');
                }
            }

            licenseText = licenseTextBuilder.toString();
        } catch (IOException e) {
            // Any IOException, including an asset that cannot be opened, swaps the text for a
            // fixed error message and still returns a dialog.
            licenseText = "Error reading file";
        }

        FragmentActivity activity = getActivity();
        ArgumentChecks.checkNotNull(activity, "context");
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(titleResId, null);
        dialog.message(null, licenseText, null);
        return dialog;
    }
}
