/*
 * Handles three help-dialog actions that are chosen by a code set at construction. Code 0 opens a
 * video channel page. Code 1 opens a feedback form for a general message, and any other value
 * opens the same form set up as a bug report. Both form paths build a DoorbellDialog on the
 * hosting activity, set its title and show it with a prefix that marks the kind of message.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.telrorio.android.chartlist.menu.HelpDialog;

import app.util.DoorbellDialog;

public final class HelpDialogContactListener implements View.OnClickListener {
    public final int action;
    public final HelpDialog dialog;

    public HelpDialogContactListener(HelpDialog helpDialog, int i) {
        this.action = i;
        this.dialog = helpDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.openUrl("https://www.youtube.com/channel/UC0000000000000000000000");
                return;
            case 1:
                Fragment fragment = this.dialog;
                int i = HelpDialog.STATIC_INIT;
                // getActivity's result is dereferenced here and in the title lookup below, so the
                // fragment has to be attached when the click arrives.
                DoorbellDialog doorbellDialog = new DoorbellDialog(fragment.getActivity());
                doorbellDialog.dialog.title(null, fragment.getActivity().getString(R.string.help_dialog_send_a_message));
                doorbellDialog.show("Message: ").show();
                return;
            default:
                Fragment fragment2 = this.dialog;
                int i2 = HelpDialog.STATIC_INIT;
                DoorbellDialog doorbellDialog2 = new DoorbellDialog(fragment2.getActivity());
                doorbellDialog2.dialog.title(null, fragment2.getActivity().getString(R.string.help_dialog_report_a_bug));
                // The bug path alone fills and reveals the info text; the message path leaves it
                // in whatever state the DoorbellDialog starts with.
                doorbellDialog2.infoText.setText(fragment2.getActivity().getString(R.string.help_dialog_bug_info));
                // The extra info text is shown only for bug reports.
                doorbellDialog2.infoText.setVisibility(View.VISIBLE);
                doorbellDialog2.messageLayout.setHint(R.string.help_dialog_bug_hint);
                // Only bug reports get a hint and have the message field marked as required.
                DoorbellDialog.markRequired(doorbellDialog2.messageLayout);
                doorbellDialog2.show("Bug: ").show();
                return;
        }
    }
}
