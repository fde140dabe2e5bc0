/*
 * Handles clicks on the open-from dialog's buttons, and each handler first dismisses the dialog.
 * Action 0 then opens the document picker. Any other action creates an image file in the app's
 * files directory and starts a camera capture that writes into it.
 */
package openfrom;

import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.main.OpenFromDialogFragment;

import app.alveren.CameraIntents;

import customview.DialogViewUtils;

import java.io.File;

/**
 * Click handler for the open-from dialog's buttons; the action selects which one.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;

    public final OpenFromDialogFragment fragment;

    public DialogClickListener(OpenFromDialogFragment fragment,
                               int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                this.fragment.dismiss();

                DialogViewUtils.openDocumentPicker(this.fragment.requireActivity());
                return;
            }
            default: {
                this.fragment.dismiss();
                FragmentActivity currentActivity = this.fragment.requireActivity();
                // The new file is exposed to the camera app through the FileProvider authority,
                // and its absolute path travels with the intent inside the CameraOutput.
                File newFile = CameraIntents.createImageFile(currentActivity.getFilesDir());

                // Share the capture file with the camera app through the FileProvider.
                Uri captureUri = FileProvider.getUriForFile(currentActivity, "app.telrorio.android.fileprovider", newFile);
                // The activity's onActivityResult receives the capture result under request code
                // 1; the prompt string is passed to the intent builder together with the package
                // manager.
                currentActivity.startActivityForResult(
                        CameraIntents.createCameraIntent(
                                new CameraIntents.CameraOutput(captureUri, newFile.getAbsolutePath()),
                                currentActivity.getPackageManager(),
                                currentActivity.getString(R.string.cameraimport_select_image_prompt)
                        ),
                        1
                );

                return;
            }
        }
    }
};
