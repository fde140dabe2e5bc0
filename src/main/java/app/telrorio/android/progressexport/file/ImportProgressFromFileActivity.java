/*
 * Lets the user pick a file and imports progress from it into the item identified by an id read
 * from the intent or saved state. onCreate stores that id in progressId, then opens the system
 * content picker with request code 456. onActivityResult reacts only to that code with RESULT_OK
 * and runs FileProgressImporter.importFromFile on a new thread. That thread changes views only
 * through View.post, so each wheel and text update runs on the UI thread.
 */
package app.telrorio.android.progressexport.file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.telrorio.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;

import intents.IntentIds;

import progressui.ImportWheelRunnable;
import progressui.ProgressTextRunnable;

import se.falkentech.resultprogressbar.ResultProgressBar;

import textupdates.TextResourceRunnable;

import uiupdates.UiUpdateRunnable;

public class ImportProgressFromFileActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public ResultProgressBar progressBar;

    /**
     * Set in onCreate and read later by the import thread started from onActivityResult.
     */
    public long progressId;

    /**
     * Shows literal text, passing 2 to the wheel runnable; used for importer messages and the
     * composed mismatch text.
     */
    public static void showMessage(final ImportProgressFromFileActivity importActivity, String message) {
        importActivity.progressBar.post(new ImportWheelRunnable(importActivity, 2));
        TextView progressExportCompleteMessage = importActivity.findViewById(R.id.chart_progress_import_progress_text);
        progressExportCompleteMessage.post(new UiUpdateRunnable(progressExportCompleteMessage, message));
    }

    /**
     * Like showMessage, but hands a string resource id to TextResourceRunnable and passes 0 to the
     * wheel runnable.
     */
    public static void showResourceMessage(final ImportProgressFromFileActivity importActivity, final int messageId) {
        importActivity.progressBar.post(new ImportWheelRunnable(importActivity, 0));
        TextView progressExportCompleteMessage = importActivity.findViewById(R.id.chart_progress_import_progress_text);
        progressExportCompleteMessage.post(new TextResourceRunnable(progressExportCompleteMessage, messageId));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean isImportRequest = requestCode == 456;
        boolean wasSuccess = resultCode == RESULT_OK;

        // A cancelled picker or any other request code is ignored, leaving the screen unchanged.
        if (wasSuccess && isImportRequest) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final FileProgressImporter.ImportResult importResult;
                    try {
                        // Runs off the UI thread; any exception from the import or the updates
                        // below is caught, recorded and shown as the general failure message.
                        importResult = FileProgressImporter.importFromFile(progressId, data, ImportProgressFromFileActivity.this);
                        // 0 = imported, 1 = progress does not match the chart, 2 = import failed
                        switch (importResult.status.ordinal()) {
                            case 2 :
                                // An empty importer message falls back to the general failure
                                // string instead of showing blank text.
                                if (importResult.message.isEmpty()) {
                                    showResourceMessage(
                                            ImportProgressFromFileActivity.this,
                                            R.string.import_progress_general_failure_message);
                                } else {
                                    showMessage(ImportProgressFromFileActivity.this, importResult.message);
                                }
                                break;
                            case 1 :
                                // Builds the fixed mismatch text, a newline, then the importer's
                                // detail; a detail "x" gives the resource text followed by "\nx".
                                String message = ImportProgressFromFileActivity.this.getString(
                                        R.string.import_progress_not_matching_failure_message);
                                message += "\n";
                                message += importResult.message;
                                showMessage(ImportProgressFromFileActivity.this, message);
                                break;
                            case 0 :
                                // On success the wheel and text move to their completed states and
                                // the cancel action button gets its own posted update.
                                ImportProgressFromFileActivity.this.progressBar.post(new ImportWheelRunnable(ImportProgressFromFileActivity.this, 1));
                                TextView progressExportCompleteMessage = ImportProgressFromFileActivity.this.findViewById(R.id.chart_progress_import_progress_text);
                                progressExportCompleteMessage.post(new ProgressTextRunnable(progressExportCompleteMessage, 2));
                                View cancelButton = ImportProgressFromFileActivity.this.findViewById(R.id.chart_progress_import_progress_action);
                                cancelButton.post(new UiUpdateRunnable(ImportProgressFromFileActivity.this, cancelButton));
                                break;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        showResourceMessage(
                                ImportProgressFromFileActivity.this,
                                R.string.import_progress_general_failure_message);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_progress_from_file);

        this.progressBar = this.findViewById(R.id.chart_progress_import_progress_wheel);

        final Intent intent = this.getIntent();
        this.progressId = IntentIds.readId(intent, savedInstanceState);

        // The report says whether a saved bundle existed, e.g. "Bundle is NOT null" after a
        // recreation.
        if (this.progressId == -1L) {
            String bundleWasNull;
            if (savedInstanceState == null) {
                bundleWasNull = "";
            } else {
                bundleWasNull = "NOT ";
            }
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Id not readable from intent or bundle. Bundle is " + bundleWasNull + "null"));
            finish();
        }

        final Intent openDocument = new Intent(Intent.ACTION_GET_CONTENT);
        openDocument.setType("*/*");
        openDocument.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // 456 must match the check in onActivityResult, or the chosen file is never imported.
            startActivityForResult(openDocument, 456);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            com.afollestad.materialdialogs.MaterialDialog dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog(this, com.afollestad.materialdialogs.MaterialDialog.getDEFAULT_BEHAVIOR());
            dialogBuilder.title(R.string.problem_opening_files_dialog_title, null);
            dialogBuilder.message(R.string.problem_opening_files_dialog_content, null, null);
            dialogBuilder.positiveButton(R.string.ok, null, null);
            dialogBuilder.cancelable(true);
            dialogBuilder.show();
        }
    }

}
