/*
 * Shows a help dialog built from a layout of six text rows and makes each row clickable.
 * onCreateDialog puts the layout in a Material dialog and, when the dialog exposes its view, binds
 * each row through bindClickListener. Each row gets one of two listener classes with a code from 0
 * to 2, and each listener is given this fragment. openUrl opens a web address in whatever app
 * handles it, or shows an explanatory dialog when no app can.
 */
package app.telrorio.android.chartlist.menu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;

import com.afollestad.materialdialogs.internal.main.DialogLayout;

import app.util.ClickThrottle;

import com.afollestad.materialdialogs.MaterialDialog;

import app.dialogs.HelpDialogClickListener;
import app.dialogs.HelpDialogContactListener;

import v.DialogViewUtils;

public class HelpDialog extends DialogFragment {
    public static final int STATIC_INIT = 0;

    /**
     * The result of findViewById is used without a null check, so viewId must exist under parent.
     * The listener is wrapped in ClickThrottle.ThrottledClickListener rather than set directly.
     */
    public final void bindClickListener(@NonNull View parent, @IdRes int viewId, @NonNull View.OnClickListener onClickListener) {
        final View viewToBindTo = parent.findViewById(viewId);
        viewToBindTo.setOnClickListener(new ClickThrottle.ThrottledClickListener(onClickListener));
    }

    public final void openUrl(@NonNull String urlString) {

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the URI, for example when there is no browser. That case is caught here.
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            final Context context = getContext();
            // If the fragment is no longer attached, there is no context to build the fallback
            // dialog on, so the failure is dropped without any message.
            if (context == null)
                return;

            final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.no_browser_dialog_title, null);
            dialog.message(R.string.no_browser_dialog_content, null, null);
            dialog.positiveButton(R.string.ok, null, null);
            dialog.show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, whereas getActivity would return
        // null.
        final FragmentActivity context = requireActivity();

        final MaterialDialog dialogBuilder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogBuilder.title(R.string.help_dialog_title, null);
        DialogViewUtils.setView(dialogBuilder, R.layout.faq_dialog, null, true, false, true, false, 34);
        dialogBuilder.positiveButton(R.string.ok, null, null);

        // If getView returns null, no row gets a listener and the dialog is shown without any
        // click handling.
        DialogLayout view = dialogBuilder.getView();
        if(view != null) {
            bindClickListener(view, R.id.help_center_text, new HelpDialogClickListener(this, 0));
            bindClickListener(view, R.id.youtube_text, new HelpDialogContactListener(this, 0));
            bindClickListener(view, R.id.facebook_text, new HelpDialogClickListener(this, 1));
            bindClickListener(view, R.id.message_text, new HelpDialogContactListener(this, 1));
            bindClickListener(view, R.id.feedback_text, new HelpDialogClickListener(this, 2));
            bindClickListener(view, R.id.bug_text, new HelpDialogContactListener(this, 2));
        }

        return dialogBuilder;
    }
}
