/*
 * Shows the progress of a PDF export for one chart. The chart id comes from saved state or the
 * launching intent, and the activity binds to ExportToPdfService from onStart to onStop. Once
 * connected, it sends a message of type 1 carrying the chart id to start the export. The listener
 * callbacks update the views through runnables posted to them. A failure caused by a wrong
 * password opens a password dialog and sends the start message again; other failures show the
 * failure message and an action button.
 */
package app.telrorio.android.progressexport.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.DeferredStepRunnable;

import app.telrorio.android.R;

import app.util.ExportServiceConnection;

import sellafen.FragmentActionRunnable;
import sellafen.SwitchingListener;
import sellafen.UiActionRunnable;

import app.color.PasswordInputAction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.utils.MDUtil;

import export.DeferredAction;
import export.FlagRunnable;
import export.ProgressMessageHandler;

import com.afollestad.materialdialogs.MaterialDialog;

import ui.FailureRunnable;

import listeners.ArgumentChecks;
import listeners.TextChangedWatcher;

import input.DialogShowListener;
import input.PasswordInputValidator;
import input.PasswordSubmitListener;

import se.falkentech.resultprogressbar.ResultProgressBar;

import dialogviews.DialogViewUtils;

public class ExportToPdfActivity extends AppCompatActivity implements ExportToPdfService.ExportListener {
    public static final int NO_FLAGS = 0;

    public ResultProgressBar progressBar;
    public TextView progressText;

    /**
     * -1 means no id was found; the activity then finishes.
     */
    public long chartId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_progress_to_file);
        progressBar = (ResultProgressBar) findViewById(R.id.chart_progress_export_progress_wheel);
        progressText = (TextView) findViewById(R.id.chart_progress_export_progress_text);

        Intent intent = getIntent();

        // Saved state is read first, then the intent; an id missing from both is logged together
        // with whether a bundle existed.
        chartId = savedInstanceState != null ? savedInstanceState.getLong("chart_id", -1) : -1;
        if (chartId == -1) {
            // Fall back to the id passed with the intent.
            chartId = intent.getLongExtra("chart_id", -1);
        }
        if (chartId == -1) {
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException("Id not readable from intent or bundle. Bundle is "
                            + (savedInstanceState == null ? "" : "NOT ") + "null"));
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound on every start and released in onStop, so the service connection lives only while
        // the activity is visible.
        bindService(new Intent(this, exportConnection.serviceClass), exportConnection, Context.BIND_AUTO_CREATE);
        exportConnection.bound = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        exportConnection.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of request code 888 closes this screen whatever its result code.
        if (requestCode == 888) {
            finish();
        }
    }

    @Override
    public void onProgress(String text) {
        // Posting to the view moves the text update onto the UI thread.
        progressText.post(new UiActionRunnable(this, text, 10));
    }

    @Override
    public void onFileSaved(String fileName) {
        // Flag 0 marks success here, as against 1 on the failure path.
        progressBar.post(new FlagRunnable(this, 0));
        progressText.post(new DeferredStepRunnable(this, 10));
        View actionButton = findViewById(R.id.chart_progress_export_progress_action);
        actionButton.post(new FragmentActionRunnable(this, actionButton, fileName));
    }

    @Override
    public void onFailure(int failureMessage, String debugMessage) {
        // A wrong password is recognized only by the exception class name inside debugMessage,
        // which the service fills with the stack trace text.
        if (debugMessage.contains("InvalidPasswordException")) {
            // Show the password dialog and request the export again.
            MaterialDialog passwordDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            passwordDialog.message(R.string.chart_import_password_fragment_info_text, null, null);
            SwitchingListener passwordCallback = new SwitchingListener(this, 15);
            PasswordInputAction passwordAction = new PasswordInputAction(passwordCallback);
            DialogViewUtils.customView(passwordDialog, R.layout.md_dialog_stub_input, null, false, false, false, false, 62);
            DialogShowListener showListener = new DialogShowListener(passwordDialog);
            passwordDialog.getShowListeners$core().add(showListener);
            if (!ArgumentChecks.hasActionButton(passwordDialog)) {
                passwordDialog.positiveButton(android.R.string.ok, null, null);
            }
            passwordDialog.positiveButton(null, null, new PasswordSubmitListener(passwordDialog, passwordAction));
            passwordDialog.getWindowContext().getResources();
            DialogViewUtils.getInputField(passwordDialog);
            // The positive button starts disabled; the validator attached to the input field
            // decides when it becomes usable.
            ArgumentChecks.setActionButtonEnabled(passwordDialog, 1, false);
            passwordDialog.getWindowContext().getResources();
            EditText inputField = DialogViewUtils.getInputField(passwordDialog);
            DialogViewUtils.getInputLayout(passwordDialog).setHint(null);
            inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            MDUtil.INSTANCE.maybeSetTextColor(inputField, passwordDialog.getWindowContext(),
                    R.attr.md_color_content, R.attr.md_color_hint);
            Typeface bodyFont = passwordDialog.getBodyFont();
            if (bodyFont != null) {
                inputField.setTypeface(bodyFont);
            }
            EditText watchedField = DialogViewUtils.getInputField(passwordDialog);
            PasswordInputValidator validator = new PasswordInputValidator(passwordDialog, false, null, true,
                    passwordAction);
            watchedField.addTextChangedListener(new TextChangedWatcher(validator));
            // The dialog cannot be dismissed by back press or an outside touch.
            passwordDialog.cancelable(false);
            passwordDialog.cancelOnTouchOutside(false);
            passwordDialog.show();

            // The same start message as onConnected, with what 1 (no restart); it is sent right
            // after the dialog is shown, not from the submit listener.
            Message message = Message.obtain(null, 1);
            Bundle bundle = new Bundle();
            bundle.putLong("chart_id", chartId);
            message.setData(bundle);
            exportConnection.send(message);
        } else {

            // Non-password failures post flag 1 and the failure text, and pass both messages to
            // the failure action button.
            progressBar.post(new FlagRunnable(this, 1));
            progressText.post(new FailureRunnable(this, failureMessage, 2));
            View actionButton = findViewById(R.id.chart_progress_export_progress_failure_action);
            actionButton.post(new export.DeferredAction(this, actionButton,
                    failureMessage, debugMessage));
        }
    }

    /**
     * Created with the activity, so it exists before onStart binds it; replies from the service go
     * to ProgressMessageHandler.
     */
    public final ExportServiceConnection exportConnection = new ExportServiceConnection(
            new ProgressMessageHandler(this),
            new ExportServiceConnection.ConnectionListener() {
                @Override
                public void onConnected() {
                    // Runs once the service connects and sends the chart id with what 1, which the
                    // service treats as an export start without restart.
                    ExportToPdfActivity activity = ExportToPdfActivity.this;
                    Message message = Message.obtain(null, 1);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chart_id", activity.chartId);
                    message.setData(bundle);
                    activity.exportConnection.send(message);
                }
            }, ExportToPdfService.class);

}
