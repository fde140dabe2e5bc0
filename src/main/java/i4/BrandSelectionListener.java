/*
 * Reacts when the user picks a brand in the thread brand spinner. For the plain COLOR brand it
 * only shows the edit-color button. For any other brand it rebuilds the color from the entered
 * code when the spinner is enabled, reports it to the dialog callback and hides the button. In
 * every case it swaps the code field's autocomplete list for the chosen brand's codes.
 */
package i4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import blending.ThreadDialogs;

import colors.ColorFactory;

import chart.symbols.FlossBrand;

import navigation.ChartEditSaveCallback;

import syrinia.PatternDesigner;

public class BrandSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * A ChartEditSaveCallback built by ThreadInputViews whose three fields hold, in order, that
     * ThreadInputViews, the PatternDesigner and the ThreadDialogCallback; onItemSelected casts
     * them back.
     */
    public final ThreadBrandSpinner.SpinnerCallback callback;

    public BrandSelectionListener(ThreadBrandSpinner spinner, ThreadBrandSpinner.SpinnerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner position maps straight to the brand because the adapter's arrays follow the
        // order of types.
        FlossBrand type = ThreadBrandSpinner.types.get(position);
        ChartEditSaveCallback saveCallback = (ChartEditSaveCallback)callback;
        ThreadInputViews inputViews = (ThreadInputViews)saveCallback.chart;
        PatternDesigner pattern = (PatternDesigner)saveCallback.titleLayout;
        ThreadDialogs.ThreadDialogCallback colorCallback = (ThreadDialogs.ThreadDialogCallback)saveCallback.mockupCheckBox;
        if (type == FlossBrand.COLOR) {
            inputViews.editColorButton.setVisibility(View.VISIBLE);
        } else if (inputViews.brandView.spinner.isEnabled()) {
            inputViews.value = ColorFactory.createColor(inputViews.getText2(), type, pattern);
            colorCallback.onColorChanged(inputViews.value);
            inputViews.editColorButton.setVisibility(View.GONE);
        }
        ((AutoCompleteTextView) inputViews.inputLayout.getEditText()).setAdapter(inputViews.createAdapter(type));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
