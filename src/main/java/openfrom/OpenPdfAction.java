/*
 * Runs when the advanced import dialog's open button is pressed. It stores the four checkbox
 * states as the fragment's ChartFlags, then launches a PDF-only content picker through the
 * fragment's launcher. If no app can handle the picker intent, the exception is reported to
 * Crashlytics and an error dialog is shown instead.
 */
package openfrom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.main.OpenFromDialogFragment;

import galtenia.ChartFlags;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import presenters.DialogPresenter;

import listeners.ArgumentChecks;

public final class OpenPdfAction extends Lambda implements Function1 {
    public final OpenFromDialogFragment fragment;

    public final CheckBox showAllSteps;

    public final CheckBox lookForSymbols;

    public final CheckBox assignSymbols;

    public final CheckBox assignNoSymbols;

    public OpenPdfAction(OpenFromDialogFragment fragment,
                         CheckBox showAllSteps,
                         CheckBox lookForSymbols,
                         CheckBox assignSymbols,
                         CheckBox assignNoSymbols) {
        // The arity 1 passed to Lambda matches invoke, which takes the dialog as its single
        // argument.
        super(1);
        this.fragment = fragment;

        this.showAllSteps = showAllSteps;
        this.lookForSymbols = lookForSymbols;
        this.assignSymbols = assignSymbols;
        this.assignNoSymbols = assignNoSymbols;
    }

    @Override
    public Object invoke(Object dialog) {
        ArgumentChecks.requireNonNullArg((MaterialDialog) dialog, "it");
        // 1. Stash the chosen import options.
        this.fragment.options = new ChartFlags(
                showAllSteps.isChecked(),
                lookForSymbols.isChecked(),
                assignSymbols.isChecked(),
                assignNoSymbols.isChecked()
        );

        // 2. Launch the file picker.
        try {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
            // stream, and the PDF MIME type limits the choices offered.
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");

            // Grant read access to the returned Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The options are stored before this launch, so they are already set when the result
            // comes back and the import reads them.
            this.fragment.filePickerLauncher.launch(intent, null);
        }

        catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            Context context = fragment.getContext();
            FragmentActivity activity = fragment.getActivity();
            // With no context, for example after the fragment is detached, the failure is only
            // recorded and no dialog appears.
            if (context != null) {
                MaterialDialog errorDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                errorDialog.title(R.string.problem_opening_files_dialog_title, null);
                errorDialog.message(R.string.problem_opening_files_dialog_content, null, null);
                errorDialog.positiveButton(R.string.ok, null, null);
                ArgumentChecks.requireNonNullArg(activity, "o");
                DialogPresenter.present(errorDialog, activity);
                errorDialog.show();
            }
        }
        // Unit is the Kotlin no-result value returned from Function1 callbacks.
        return Unit.INSTANCE;
    }
}
