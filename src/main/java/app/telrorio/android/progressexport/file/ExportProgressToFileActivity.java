/*
 * Shows an export progress screen: onCreate inflates the layout, reads a progress id from the
 * launching intent or saved state, and hands the activity and that id to a ProgressExportRunnable
 * on a new background thread. showExportComplete posts the finished state to the wheel and the
 * text through View.post, so those updates run on the UI thread even when called from another
 * thread. A result with request code 888 closes the screen.
 */
package app.telrorio.android.progressexport.file;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.telrorio.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;

import exporter.ProgressExportRunnable;

import intents.IntentIds;

import progressui.ExportWheelRunnable;
import progressui.ProgressTextRunnable;

import se.falkentech.resultprogressbar.ResultProgressBar;

public class ExportProgressToFileActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ResultProgressBar progressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 closes the screen; the result code and data are ignored.
        boolean isIdOk = requestCode == 888;
        if (isIdOk) {
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_progress_to_file);
        this.progressBar = findViewById(R.id.chart_progress_export_progress_wheel);
        Intent intent = this.getIntent();
        long progressId = IntentIds.readId(intent, savedInstanceState);
        // An id of -1 means none could be read, and that case is reported before finish is
        // requested.
        this.couldNotGetIdIfMinus1(progressId, savedInstanceState);
        new Thread(new ProgressExportRunnable(this, progressId)).start();
    }

    private void finishActivity() {
        finish();
    }

    private void couldNotGetIdIfMinus1(long progressId, Bundle savedInstanceState) {
        if (progressId == -1L) {
            String bundleWasNull;
            // The report reads "Bundle is null" when there was no saved state and "Bundle is NOT
            // null" after a recreation.
            if (savedInstanceState == null) {
                bundleWasNull = "";
            } else {
                bundleWasNull = "NOT ";
            }
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Id not readable from intent or bundle. Bundle is " + bundleWasNull + "null"));
            this.finishActivity();
        }
    }

    public final void showExportComplete() {
        this.progressBar.post(new ExportWheelRunnable(this, 1));
        TextView progressExportCompleteMessage = this.findViewById(R.id.chart_progress_export_progress_text);
        progressExportCompleteMessage.post(new ProgressTextRunnable(progressExportCompleteMessage, 1));
    }
}
