/*
 * Edits a chart symbol's thread colours in a MaterialDialog with a custom layout. It reads the
 * chart id and stitch from the nav args and finds the symbol image, the blend button and the two
 * thread views. Loading happens in two asynchronous steps: ChartLoadObserver waits for the chart,
 * and then SymbolRenderObserver fills in symbol, designerHelper and both colour slots. Until that
 * second step has run those fields are null, so blendColors and applyColorBackground are only
 * usable afterwards.
 */
package app.telrorio.android.verifyactivity.editsymboldialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.color.ArgbColor;
import app.color.DialogBuilder;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.verify.VerifyViewModel;

import blending.ColorBlender;
import blending.ThreadDialogs;

import chart.symbols.FlossBrand;

import syrinia.PatternDesigner;

import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

import colors.ColorFactory;

import com.afollestad.materialdialogs.MaterialDialog;

import i4.DmcDialogArgs;
import i4.FontSymbolViewModel;
import i4.ThreadInputViews;

import androidx.core.view.ViewCompat;

public class DmcDialog extends DialogFragment implements ColorBlender {

    public static final int NO_VALUE = 0;

    // Nav args:
    public long chartId;
    /**
     * Taken from the "stitch" nav arg and passed with chartId to loadFontSymbols.
     */
    public int variantId;

    /**
     * Both slots are set by SymbolRenderObserver; slot 2 is always created, even for a symbol that
     * is not blended.
     */
    public ThreadInputViews colorSlot1;
    public ThreadInputViews colorSlot2;

    public View colorView1;
    public View colorView2;

    public FontSymbol symbol;

    public ImageView symbolImage;
    public AppCompatImageButton blendButton;
    /**
     * Set from the chart's designer once the symbol has loaded; blendColors passes it to
     * ColorFactory, so it must be set before a blend is computed.
     */
    public PatternDesigner designerHelper;

    public FontSymbolViewModel viewModel;

    public VerifyViewModel chartHolder;
    public ThreadDialogs colorBinder;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        chartId = DmcDialogArgs.fromBundle(this.getArguments()).getChartId();
        variantId = DmcDialogArgs.fromBundle(this.getArguments()).getStitch();

        // The view model is scoped to this fragment, so it and its cached symbolRenderer survive
        // configuration changes of the dialog.
        viewModel = (new ViewModelProvider(this)).get(FontSymbolViewModel.class);

        DialogBuilder dialogBuilder = new DialogBuilder(requireContext());
        dialogBuilder.checkBoxPrompt(R.layout.import_wizard_legend_page_dialog_dmc, true);
        // Save is wired to the negative button slot and Cancel to the positive slot.
        dialogBuilder.negativeButton(R.string.save, new SwitchingListener(this, 18));
        dialogBuilder.positiveButton(R.string.cancel, new CallbackDispatcher(this, 19));
        dialogBuilder.dialog.cancelOnTouchOutside(false);
        // Save and Cancel dismiss it themselves; Save keeps it open under the colour change warning.
        dialogBuilder.dialog.noAutoDismiss();
        // Together with cancelOnTouchOutside(false), this keeps the back press and outside taps
        // from closing the dialog, so only the buttons close it.
        setCancelable(false);
        MaterialDialog dialog = dialogBuilder.dialog;

        // Bind all internal views

        View dialogRoot = dialog.getView().getRootView();

        // The binder is created before the observers are registered, because SymbolRenderObserver
        // passes it into the slot listeners and calls setColors on it.
        colorBinder = new ThreadDialogs(dialogRoot);

        symbolImage = dialogRoot.findViewById(R.id.symbol_image);
        blendButton = dialogRoot.findViewById(R.id.blend_button);
        colorView1 = dialogRoot.findViewById(R.id.thread_number_1);
        colorView2 = dialogRoot.findViewById(R.id.thread_number_2);

        // Add fragment observers..

        chartHolder = VerifyViewModel.from(this);
        // The fragment is the lifecycle owner here; ChartLoadObserver removes itself after the
        // first chart value.
        chartHolder.getChartLiveData().observe(this, new ChartLoadObserver(this));

        return dialog;
    }

    /**
     * Each code and brand pair becomes a colour for designerHelper; ArgbColor.mix combines the
     * two, and the result is wrapped as an ArgbColor.
     */
    public final ArgbColor blendColors(String stitchText1, FlossBrand colorType1, String stitchText2, FlossBrand colorType2) {

        int rnbgColor = ArgbColor.mix(
                ColorFactory.createColor(stitchText1, colorType1, designerHelper),
                ColorFactory.createColor(stitchText2, colorType2, designerHelper));
        return new ArgbColor(rnbgColor);
    }

    /**
     * When slot 2's spinner is enabled, the button is tinted light grey and the preview gets both
     * slot values. Otherwise the button is tinted #EEEEEE and the preview gets slot 1's value
     * twice.
     */
    public final void applyColorBackground(View button) {
        if (colorSlot2.isSpinnerEnabled()) {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(Color.LTGRAY));
            colorBinder.setColors(colorSlot1.value, colorSlot2.value);
        } else {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(Color.parseColor("#EEEEEE")));
            colorBinder.setColors(colorSlot1.value, colorSlot1.value);
        }
    }

    // Waits for the chart once, then loads the edited symbol and binds it to the dialog.
    static class ChartLoadObserver implements Observer {
        final DmcDialog host;

        private ChartLoadObserver(DmcDialog host) {
            this.host = host;
        }

        @Override
        public void onChanged(Object object) {
            Chart chart = (Chart) object;
            // It unregisters before querying, so later chart updates do not query the symbols
            // again and stack up more SymbolRenderObservers.
            this.host.chartHolder.getChartLiveData().removeObserver(this);
            this.host.viewModel.loadFontSymbols(this.host.chartId, this.host.variantId).observe(this.host, new SymbolRenderObserver(this, chart));
        }
    }
}
