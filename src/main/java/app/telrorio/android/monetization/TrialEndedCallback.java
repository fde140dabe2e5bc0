/*
 * Routes a dialog button click to the purchase or restore handler on
 * FullVersionTrialPeriodEndedDialog, chosen by kind: 0 for purchase, any other value for restore.
 */
package app.telrorio.android.monetization;

import app.color.DialogBuilder;
import com.afollestad.materialdialogs.MaterialDialog;

public final class TrialEndedCallback implements DialogBuilder.ButtonClickListener {
    public final int kind;
    public final FullVersionTrialPeriodEndedDialog dialog;

    public TrialEndedCallback(FullVersionTrialPeriodEndedDialog dialog, int kind){
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick2(MaterialDialog dialog) {
        // The kind is fixed at construction, so each button needs its own listener instance.
        switch (kind) {
            case 0:
                // Passes both the owning dialog and the clicked MaterialDialog.
                FullVersionTrialPeriodEndedDialog.onPurchaseClicked(this.dialog, dialog);
                break;
            default:
                FullVersionTrialPeriodEndedDialog.onRestoreClicked(this.dialog, dialog);
        }
    }
}
