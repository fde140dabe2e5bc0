/*
 * Builds the upgrade dialog as a cancelable MaterialDialog around the buy_dialog layout. The buy
 * and restore buttons each get a throttled click listener, and both listeners receive both buttons
 * and the PurchasesViewModel. The same model's price, error and fullVersion streams are observed
 * with this fragment as lifecycle owner, so updates reach the dialog only while the fragment is
 * active.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;
import app.telrorio.android.monetization.PurchasesViewModel;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;

import sellafen.ClickDispatcher;
import sellafen.ButtonClickListener;

import app.util.ClickThrottle;

import app.observers.LiveDataObserver;

import app.progress.PageObserver;
import app.progress.UiObserver;

import com.afollestad.materialdialogs.MaterialDialog;

import views.DialogViewUtils;

public final class BuyDialogFragment extends DialogFragment {
    public static final int NO_FLAGS = 0;
    public static final int defaultValue = 0;

    public PurchaseType purchaseType = PurchaseType.Buy;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, rather
        // than passing a null context to the dialog.
        Context context = requireActivity();

        MaterialDialog builder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        builder.title(R.string.buy, null);
        DialogViewUtils.customView(builder, R.layout.buy_dialog, null, true, false, true, false, 34);
        builder.cancelable(true);
        // Read only after customView has installed buy_dialog, because both buttons are looked up
        // inside that inflated view.
        View view = DialogViewUtils.getCustomView(builder);
        Button buyButton = view.findViewById(R.id.loading_btn);
        Button retoreButton = view.findViewById(R.id.restore_btn);
        // Binds the buy button's progress drawing to this fragment's lifecycle, and the text
        // animator lets its label change with animation.
        com.github.razir.progressbutton.ProgressButtonHolderKt.bindProgressButton(this, buyButton);
        ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(buyButton);
        PurchasesViewModel purchasesViewModel = PurchasesViewModel.getModel(this.requireActivity());
        buyButton.setOnClickListener(new ClickThrottle.ThrottledClickListener(new ClickDispatcher(this, buyButton, retoreButton, purchasesViewModel, 1)));
        retoreButton.setOnClickListener(new ClickThrottle.ThrottledClickListener(new ButtonClickListener(this, retoreButton, buyButton, purchasesViewModel, 1)));
        purchasesViewModel.price().observe(this, new PageObserver(this, buyButton, 7));
        // clear() runs before observe, since a LiveData hands its current value to a new observer
        // right away.
        purchasesViewModel.error().clear();
        purchasesViewModel.error().observe(this, new UiObserver(this, 13));
        purchasesViewModel.fullVersion().observe(this, new LiveDataObserver(this, 16));
        // The builder is returned as the Dialog, so MaterialDialog must be a Dialog subclass.
        return builder;
    }
}
