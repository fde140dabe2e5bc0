/*
 * Dialog with advanced options for the verify screen, built as a MaterialDialog around a custom
 * layout with a legend-import button and a grey-color button. Clicks on these buttons go to
 * listeners bound to this dialog, and for the grey button also to the shared VerifyViewModel. A
 * picked file comes back through onActivityResult with request code 124 and is copied to
 * "legendToImport" under the app's files directory. On success, navigation moves to the import
 * dialog, which reads that same file. If the copy fails, the error is logged to Crashlytics, a
 * toast is shown and the back stack is popped.
 */
package app.telrorio.android.verifyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.validation.ValidationKeys;

import app.util.FileCopyUtils;
import app.util.FilePathResolver;
import app.util.NavigationHelper;

import app.verify.VerifyViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ActionClickListener;
import common.ClickRouter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.IOException;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public class AdvancedOptionsDialog extends DialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results for any other request code do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 124) {
                Activity fragmentActivity = getActivity();
                // If the result arrives after the fragment has detached, there is no activity and
                // nothing is copied.
                if (fragmentActivity != null) {
                    // Resolved before the copy, so the name can be attached to the crash report if
                    // the copy fails.
                    String fileName = FilePathResolver.getFileName(data.getData(), fragmentActivity);

                    // The name must match the one GeckoRougeImportDialog opens, since that dialog
                    // reads the file straight after this navigation.
                    File fileDestination = new File(fragmentActivity.getFilesDir(), "legendToImport");
                    try {
                        FileCopyUtils.copyFromIntent(data, fileDestination, fragmentActivity);
                        NavigationHelper.navigate(
                                this,
                                R.id.advancedOptionsDialog_verifyView,
                                new ActionOnlyNavDirections(R.id.action_advancedOptionsDialog_to_geckoRougeImportDialog)
                        );
                    } catch (IOException e) {
                        ValidationKeys.setAllEmpty();
                        // The custom keys are set before recordException, so they are sent with
                        // this report.
                        FirebaseCrashlytics.getInstance().setCustomKey("Details", "Failed to copy gecko legend file");
                        FirebaseCrashlytics.getInstance().setCustomKey("FileName", fileName);
                        FirebaseCrashlytics.getInstance().recordException(e);

                        Toast.makeText(fragmentActivity, "Failed to copy file", Toast.LENGTH_SHORT).show();
                        // Returns to the verify view, so the options dialog does not stay open
                        // after the failure.
                        NavigationHelper.popBackStack(this, R.id.advancedOptionsDialog_verifyView);
                    }
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VerifyViewModel model = VerifyViewModel.from(this);
        MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());

        dialog.title(R.string.advanced_options, null);

        DialogCustomViewExtKt.customView(dialog, R.layout.verify_activity_advanced_options_dialog, null, true, false, false, false);

        // With auto-dismiss off, button taps do not close the dialog. Closing is left to
        // navigation or to cancelling.
        dialog.noAutoDismiss();
        dialog.cancelable(true);

        View content = DialogCustomViewExtKt.getCustomView(dialog);
        // Each lookup is null-checked, so a layout missing either button still produces a working
        // dialog.
        if (content != null) {
            View geckoRougeImport = content.findViewById(R.id.gecko_rouge_import_button);
            if (geckoRougeImport != null) {
                geckoRougeImport.setOnClickListener(new ActionClickListener(this, 17));
            }
            View addGreyButton = content.findViewById(R.id.grey_color_button);
            if (addGreyButton != null) {
                addGreyButton.setOnClickListener(new ClickRouter(this, model, 8));
            }
        }

        return dialog;
    }
}
