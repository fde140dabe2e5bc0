/*
 * Routes a PurchaseResponse delivered by LiveData to the dialog's purchase-error handler when kind
 * is 0 and to its restore-error handler for any other kind, so one class serves both error
 * streams.
 */
package app.telrorio.android.monetization;

import androidx.lifecycle.Observer;

public final class TrialEndedResponseObserver implements Observer {
    public final int kind;
    public final FullVersionTrialPeriodEndedDialog dialog;

    public TrialEndedResponseObserver(FullVersionTrialPeriodEndedDialog dialog, int kind){
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                FullVersionTrialPeriodEndedDialog.handlePurchaseError(this.dialog, (PurchaseResponse) value);
                break;
            default:
                FullVersionTrialPeriodEndedDialog.handleRestoreError(this.dialog, (PurchaseResponse) value);
        }
    }
}
