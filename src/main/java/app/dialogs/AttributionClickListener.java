/*
 * Handles clicks on one library row of the attribution dialog, where the action code fixed at
 * construction picks the target. Code 0 opens the notice dialog, and any other value opens the
 * license dialog. Both paths wrap the row's file name in navigation directions and pass them to
 * NavigationHelper with the attribution dialog's destination id.
 */
package app.dialogs;

import android.view.View;

import app.telrorio.android.R;
import app.telrorio.android.chartlist.menu.AttributionDialog;

import app.util.NavigationHelper;

public final class AttributionClickListener implements View.OnClickListener {
    public final int action;
    public final AttributionDialog.LibraryViewHolder holder;

    public AttributionClickListener(AttributionDialog.LibraryViewHolder libraryViewHolder, int i) {
        this.action = i;
        this.holder = libraryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AttributionDialog.LibraryViewHolder libraryViewHolder = this.holder;
                // A row whose notice file name is empty ignores the click, so only libraries that
                // have a notice can open one.
                if (!libraryViewHolder.library.noticeFile.isEmpty()) {
                    AttributionDialog attributionDialog = libraryViewHolder.dialog;
                    String str = libraryViewHolder.library.noticeFile;
                    NavigationHelper.navigate(attributionDialog, R.id.attributionDialog, new ActionAttributionDialogToNoticeDialog(str, null));
                    return;
                }
                return;
            default:
                AttributionDialog.LibraryViewHolder libraryViewHolder2 = this.holder;
                // Navigation is skipped once the dialog has no activity; unlike the notice path,
                // this one also hands the clicked view to the helper.
                if (libraryViewHolder2.dialog.getActivity() != null) {
                    AttributionDialog attributionDialog2 = libraryViewHolder2.dialog;
                    String str2 = libraryViewHolder2.library.licenseFile;
                    NavigationHelper.navigateWithView(view, attributionDialog2, R.id.attributionDialog, new ActionAttributionDialogToLicenseDialog(str2, null));
                    return;
                }
                return;
        }
    }
}
