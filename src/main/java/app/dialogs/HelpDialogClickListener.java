/*
 * Opens one of three external web pages from the help dialog, using the action code fixed at
 * construction. Code 0 and code 1 each pick their own page, and any other value falls through to
 * the third. Every click passes its address to the dialog's openUrl.
 */
package app.dialogs;

import android.view.View;

import app.telrorio.android.chartlist.menu.HelpDialog;

public final class HelpDialogClickListener implements View.OnClickListener {
    public final int action;
    public final HelpDialog dialog;

    public HelpDialogClickListener(HelpDialog helpDialog, int i) {
        this.action = i;
        this.dialog = helpDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.openUrl("https://help.stitch-helper.example/");
                return;
            case 1:
                this.dialog.openUrl("https://www.facebook.com/groups/000000000000000/");
                return;
            default:
                int i = HelpDialog.STATIC_INIT;
                this.dialog.openUrl("https://app.startinfinity.com/form/00000000-0000-0000-0000-000000000000");
                return;
        }
    }
}
