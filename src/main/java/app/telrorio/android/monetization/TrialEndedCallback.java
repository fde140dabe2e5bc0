package app.telrorio.android.monetization;

import dialogbuttons.DialogButtons;
import dialogs.DialogBuilder;

/**
 * Shared button listener. Kind 0 runs the purchase click, and any other kind runs the restore
 * click.
 */
public final class TrialEndedCallback implements DialogButtons.ButtonClickListener {
    public final int kind;
    public final FullVersionTrialPeriodEndedDialog dialog;

    public TrialEndedCallback(FullVersionTrialPeriodEndedDialog dialog, int kind){
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogBuilder dialog) {
        switch (kind) {
            case 0:
                // Passes both the owning dialog and the clicked DialogBuilder.
                FullVersionTrialPeriodEndedDialog.onPurchaseClicked(this.dialog, dialog);
                break;
            default:
                FullVersionTrialPeriodEndedDialog.onRestoreClicked(this.dialog, dialog);
        }
    }
}
