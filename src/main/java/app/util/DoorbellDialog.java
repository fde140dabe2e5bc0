/*
 * Builds the feedback dialog around a custom layout at construction and completes it in show().
 * The constructor creates the dialog through DialogBuilder, installs the layout and keeps its
 * views. show() adds Send and Cancel, handing this object and the prefix to the Send listener. For
 * a message field marked with markRequired it keeps Send disabled until the text isn't blank, so
 * markRequired must run before show().
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.android.material.textfield.TextInputLayout;

import app.color.DialogBuilder;
import app.telrorio.android.R;
import doorbell.DoorbellClient;
import listeners.ArgumentChecks;
import sellafen.ChartListener;

/**
 * Feedback form of the help dialog: an optional info text, the sender's email and a message.
 * Send (sellafen.ChartListener, default kind) hands the message, after the prefix given to show(),
 * to the feedback client.
 */
public class DoorbellDialog {
    /**
     * A private sentinel compared by identity, so no other tag set on the layout can count as
     * required.
     */
    private static final Object REQUIRED = new Object();

    public final FragmentActivity activity;
    public final Context context;
    public final DialogBuilder builder;
    public final MaterialDialog dialog;
    public final TextView infoText;
    public final TextInputLayout messageLayout;
    public final EditText messageText;
    public final EditText emailText;
    public final DoorbellClient client = new DoorbellClient();
    public boolean sent;
    /**
     * Built once from the OS release and the device model, joined by a comma.
     */
    public final String deviceInfo = "Android " + Build.VERSION.RELEASE + ", " + Build.MODEL;
    /** The sender's name: the form asks for none. */
    public String message;

    public DoorbellDialog(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        builder = new DialogBuilder(activity);
        dialog = builder.dialog;
        // The layout is installed before getCustomView is read, so the view lookups below find its
        // fields.
        DialogCustomViewExtKt.customView(dialog, R.layout.doorbell_dialog, null, false, false, false, false);
        View view = builder.getCustomView();
        infoText = view.findViewById(R.id.doorbell_info_text);
        messageLayout = view.findViewById(R.id.doorbell_message_layout);
        messageText = view.findViewById(R.id.doorbell_message_text);
        emailText = view.findViewById(R.id.doorbell_email_text);
    }

    /**
     * A field marked here must not be empty: Send stays disabled until it has text.
     */
    public static void markRequired(TextInputLayout layout) {
        layout.setTag(REQUIRED);
    }

    public MaterialDialog show(String prefix) {
        builder.positiveButton(R.string.doorbell_send, new ChartListener(this, prefix, 1)).negativeButton(R.string.cancel);
        if (messageLayout.getTag() == REQUIRED) {
            ArgumentChecks.setActionButtonEnabled(dialog, 1, false);
            messageText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed text is tested, so a message of only spaces keeps Send disabled.
                    ArgumentChecks.setActionButtonEnabled(dialog, 1, s.toString().trim().length() > 0);
                }
            });
        }
        return dialog;
    }
}
