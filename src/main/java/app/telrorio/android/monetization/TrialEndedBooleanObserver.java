/*
 * Routes a LiveData Boolean change to one of two static handlers on
 * FullVersionTrialPeriodEndedDialog, chosen by kind: 0 goes to the full-version access handler and
 * any other value to the restored-access handler.
 */
package app.telrorio.android.monetization;

import androidx.lifecycle.Observer;

public final class TrialEndedBooleanObserver implements Observer {
    public final int kind;
    public final FullVersionTrialPeriodEndedDialog dialog;

    public TrialEndedBooleanObserver(FullVersionTrialPeriodEndedDialog dialog, int kind){
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                FullVersionTrialPeriodEndedDialog.handleFullVersionAccess(this.dialog, (Boolean)value);
                break;
            default:
                FullVersionTrialPeriodEndedDialog.handleRestoredAccess(this.dialog, (Boolean)value);
        }
    }
}
