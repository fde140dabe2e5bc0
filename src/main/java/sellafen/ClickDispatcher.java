/*
 * Handles a click in one of two ways chosen by kind, reading its four Object fields as different
 * types in each case. Kind 0 puts the colour-correct confirm button into a progress state,
 * detaches its listener and hands the view model, seek bar and fragment to a new background
 * thread. Any other kind starts a lifetime purchase: it marks the dialog's purchase type as Buy,
 * shows buying progress on one button, disables the other button and asks the purchases view model
 * to start the flow.
 */
package sellafen;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

import android.view.View;
import android.widget.Button;

import app.telrorio.android.cameraimport.editfragments.ColorCorrectFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.BuyDialogFragment;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchasesViewModel;

import com.google.android.material.button.MaterialButton;
import com.jaygoo.widget.RangeSeekBar;

import listeners.ArgumentChecks;
import navigation.ShowBuyingProgress;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object view;
    public final Object extra;

    /**
     * Arguments are stored in the order source, target, view, extra, so callers must pass them in
     * the order each case casts them.
     */
    public ClickDispatcher(Object obj, Object obj2, View view, Object obj3, int i) {
        this.kind = i;
        this.source = obj;
        this.target = obj2;
        this.view = view;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            case 0: {
                Button okButton = (MaterialButton) this.source;
                EditViewModel viewModel = (EditViewModel) this.target;
                RangeSeekBar seekBar = (RangeSeekBar) this.view;
                ColorCorrectFragment fragment = (ColorCorrectFragment) this.extra;
                ColorCorrectFragment.Companion companion = ColorCorrectFragment.COMPANION;
                DrawableButtonExtensionsKt.showProgress(okButton, ShowProgressNextConfigLambda.INSTANCE);
                // Clearing the listener means a second tap cannot start another worker thread
                // while the first one is still running.
                okButton.setOnClickListener(null);
                // The final argument 1 tells the shared three-slot runnable which step to run with
                // these three values.
                new Thread(new androidx.emoji2.text.ThreeSlotStepRunnable(viewModel, seekBar, fragment, 1)).start();
                return;
            }
            default: {
                BuyDialogFragment dialog = (BuyDialogFragment) this.source;
                Button buyButton = (Button) this.target;
                Button otherButton = (Button) this.view;
                PurchasesViewModel purchases = (PurchasesViewModel) this.extra;
                int flags = BuyDialogFragment.NO_FLAGS;
                dialog.purchaseType = PurchaseType.Buy;
                DrawableButtonExtensionsKt.showProgress(buyButton, ShowBuyingProgress.INSTANCE);
                // Removing the buy listener and disabling the other button stop the user from
                // starting a repeat or competing request while this one runs.
                buyButton.setOnClickListener(null);
                otherButton.setEnabled(false);
                // requireActivity throws IllegalStateException if the dialog is no longer attached
                // to an activity when the click arrives.
                purchases.purchaseLifetime(dialog.requireActivity());
                return;
            }
        }
    }
}
