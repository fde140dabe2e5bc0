/*
 * Handles a click for one of two screens, chosen by mode. Mode 0 starts the manual deskew work on
 * a background thread, and any other mode starts a purchase restore. Both branches first put the
 * button into a progress state and remove its click listener, so a second tap cannot start the
 * same work again while it runs. The four stored objects are cast differently in each branch, so
 * they must be passed in the pairing the chosen mode expects.
 */
package sellafen;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.telrorio.android.cameraimport.GriddingImageView;
import app.telrorio.android.cameraimport.editfragments.ManualDeskewFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.BuyDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchasesViewModel;

import com.google.android.material.button.MaterialButton;

import navigation.ShowRestoringProgressWithColor;
import listeners.ArgumentChecks;

public final class ButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object button;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Mode 0 expects a ManualDeskewFragment, a MaterialButton, an EditViewModel and a
     * GriddingImageView. Other modes expect a BuyDialogFragment, a Button, a second Button and a
     * PurchasesViewModel. A mismatch fails with ClassCastException only when the click happens.
     */
    public ButtonClickListener(Fragment owner, Button button, Object firstArg, Object secondArg, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.button = button;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ManualDeskewFragment manualDeskewFragment = (ManualDeskewFragment) this.owner;
                MaterialButton btn = (MaterialButton) this.button;
                EditViewModel editVM = (EditViewModel) this.firstArg;
                GriddingImageView imageView = (GriddingImageView) this.secondArg;
                int noFlags = ManualDeskewFragment.NO_FLAGS;
                // When the fragment's taskRunner refuses to start, the click does nothing and the
                // button keeps both its listener and its normal look.
                if (!manualDeskewFragment.taskRunner.tryStart()) {
                    return;
                }
                DrawableButtonExtensionsKt.showProgress(btn, ShowProgressAction.instance);
                btn.setOnClickListener(null);
                // The deskew work runs on a new thread and gets the image view, the view model,
                // the clicked view and the fragment.
                new Thread(new FragmentActionRunnable2(
                        imageView, editVM, view, manualDeskewFragment, 0
                )).start();
            } break;
            default: {
                BuyDialogFragment buyDialogFragment = (BuyDialogFragment) this.owner;
                Button btn = (Button) this.button;
                Button extraBtn = (Button) this.firstArg;
                PurchasesViewModel purchasesViewModel = (PurchasesViewModel) this.secondArg;
                int purchaseDefault = BuyDialogFragment.defaultValue;
                // The fragment records Restore as the purchase type before the view model starts
                // restoring.
                buyDialogFragment.purchaseType = PurchaseType.Restore;
                DrawableButtonExtensionsKt.showProgress(btn, new ShowRestoringProgressWithColor(buyDialogFragment));
                // The other button is disabled too, so no second purchase action can start during
                // the restore.
                extraBtn.setEnabled(false);
                btn.setOnClickListener(null);
                purchasesViewModel.restore();
            } break;
        }
    }
}
