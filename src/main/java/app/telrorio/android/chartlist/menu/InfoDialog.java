/*
 * Builds the app's info dialog: a version line, a hidden button, and an explanation with clickable
 * terms-of-service and privacy-policy links. A DialogBuilder sets the title, the layout, an OK
 * button and an attributions button. Its inner Material dialog's view is then filled in, and that
 * inner dialog is returned.
 */
package app.telrorio.android.chartlist.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import common.ClickRouter;

import e8.ColorFactory;

import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

import app.color.DialogBuilder;

public class InfoDialog extends DialogFragment {
    public final static int DEFAULT_STATE = 0;
    public int selectedState = DEFAULT_STATE;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity context = requireActivity();

        final DialogBuilder dialog = new DialogBuilder(context);
        dialog.title(R.string.app_name);
        dialog.checkBoxPromptWithOptions(R.layout.info_dialog, true, true);
        dialog.negativeButton(R.string.ok, new CallbackDispatcher(this, 12));
        dialog.neutralButton(R.string.attributions, new SwitchingListener(this, 11));
        dialog.setCancelable(false);

        // The returned Dialog is the Material dialog held by the builder, not the builder itself.
        com.afollestad.materialdialogs.MaterialDialog dialogB = dialog.dialog;
        View viewB = dialogB.getView();
        if(viewB != null) {
            ((TextView) viewB.findViewById(R.id.info_dialog_version_text)).setText(context.getString(R.string.info_dialog_version, "0.99.29-beta7"));

            ((Button) viewB.findViewById(R.id.hidden_version_button)).setOnClickListener(
                    new ClickRouter(this, 11));

            final TextView textView = viewB.findViewById(R.id.info_dialog_text);

            final String text = context.getString(R.string.info_dialog_policy_explanation2);
            // ColorFactory.linkText builds each link from a string resource and an address. The
            // result is passed to Html.fromHtml below.
            final String tosLinkText = ColorFactory.linkText(R.string.term_of_service, "https://www.websitepolicies.com/policies/view/TERMS_ID", context);
            final String pLinkText = ColorFactory.linkText(R.string.privacy_policy, "https://www.iubenda.com/privacy-policy/PRIVACY_POLICY_ID", context);

            // Put the two links in place of the %s markers of the explanation text
            String html;
            // For example, "A %s B %s C" splits into three parts, giving A, the terms link, B, the
            // policy link and C. String.split drops trailing empty parts, so "A %s B %s" gives two
            // parts and the policy link ends the text. With no marker, the two links wrap the
            // whole text, and more than three parts throws.
            final String[] split = text.split("%s");
            if (split.length == 1) {
                html = tosLinkText + split[0] + pLinkText;
            } else if (split.length == 2) {
                html = split[0] + tosLinkText + split[1] + pLinkText;
            } else if (split.length == 3) {
                html = split[0] + tosLinkText + split[1] + pLinkText + split[2];
            } else {
                throw new IllegalArgumentException("String can has to contain two %s");
            }

            textView.setText(Html.fromHtml(html));
            textView.setClickable(true);
            // LinkMovementMethod makes the links in the spanned text respond to taps; without it
            // they would render but not open.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return dialogB;
    }
}
