package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import app.telrorio.android.R;
import doorbell.FeedbackService;

/**
 * Feedback form of the help dialog: an optional info text and a message field. Send hands the
 * message, after the prefix given to show(), to the feedback service.
 */
public class DoorbellDialog {
    private static final Object REQUIRED = new Object();

    public final Activity activity;
    public final AlertDialog dialog;
    public final TextView infoText;
    public final TextInputLayout messageLayout;

    public DoorbellDialog(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.doorbell_dialog, null);
        infoText = view.findViewById(R.id.doorbell_info_text);
        messageLayout = view.findViewById(R.id.doorbell_message_layout);
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.doorbell_send, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * An empty message is refused for a field marked here.
     */
    public static void markRequired(TextInputLayout layout) {
        layout.setTag(REQUIRED);
    }

    public AlertDialog show(String prefix) {
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> send(prefix)));
        return dialog;
    }

    private void send(String prefix) {
        String message = messageLayout.getEditText().getText().toString().trim();
        if (message.isEmpty() && messageLayout.getTag() == REQUIRED) {
            messageLayout.setError(activity.getString(R.string.doorbell_message_required));
            return;
        }
        FeedbackService.send(prefix + message);
        Toast.makeText(activity, R.string.doorbell_sent, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
