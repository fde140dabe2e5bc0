/*
 * Routes a click to one of two actions picked by kind: 0 opens the grid state dialog for the
 * observer's owner, and any other value runs the purchase-restore flow. The three Object fields
 * are cast to the types a branch expects only when the click arrives. A kind that does not match
 * its arguments therefore fails with a ClassCastException at click time, not at construction.
 */
package i3;

import android.view.View;
import android.widget.Button;

import app.telrorio.android.zenmeza.views.gridview.GridInfoObserver;
import app.telrorio.android.zenmeza.views.gridview.GridView;
import app.telrorio.android.mainactivity.ui.chartgridview.WelcomeDialog;
import app.telrorio.android.monetization.PurchasesViewModel;

import app.overlay.GridManager;

import listeners.ArgumentChecks;

import navigation.ShowRestoringProgress;

import galtenia.GridLayout;

public final class DelegatingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    private void showGridStateDialog(GridInfoObserver gridInfoObserver, GridManager gridManager, GridLayout gridLayout) {
        GridView.showStateDialog(gridInfoObserver.owner, gridManager, gridLayout);
    }

    private void restorePurchases(Button button, WelcomeDialog welcomeDialog, PurchasesViewModel purchasesViewModel) {
        int i = WelcomeDialog.defaultValue;
        // Dropping the button's listener first means further taps on it do nothing while the
        // restore runs. The button is then bound to the restoring progress state and the dialog
        // hidden before restore starts.
        button.setOnClickListener(null);
        ArgumentChecks.bindState(button, ShowRestoringProgress.INSTANCE);
        welcomeDialog.hideWelcomeDialog();
        purchasesViewModel.restore();
    }

    public DelegatingClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                showGridStateDialog((GridInfoObserver) this.first, (GridManager) this.second, (GridLayout) this.third);
                return;
            default:
                restorePurchases((Button) this.first, (WelcomeDialog) this.second, (PurchasesViewModel) this.third);
                return;
        }
    }
}
