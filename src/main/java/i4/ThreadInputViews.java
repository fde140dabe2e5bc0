/*
 * Wires one thread entry: a brand spinner, a code field with brand-specific autocomplete, and an
 * edit-color button shown only for the COLOR brand. The current color lives in value. For other
 * brands it is rebuilt with ColorFactory.createColor from the field text and selected brand
 * whenever the text changes here or the brand changes in BrandSelectionListener, and each rebuild
 * goes to the ThreadDialogCallback. Results posted under the "color" key go to a
 * ChartEventObserver given this object and the callback.
 */
package i4;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.telrorio.android.R;

import com.google.android.material.textfield.TextInputLayout;

import common.ClickRouter;

import blending.ThreadDialogs;

import colors.ColorFactory;

import chart.symbols.FlossBrand;

import app.colors.ColorCatalog;
import app.colors.ColorCatalog2;
import app.colors.FlossPalette;
import app.colors.PaintPalette;
import app.colors.ThreadPalette;

import app.util.NavigationHelper;

import app.observers.ChartEventObserver;

import java.util.HashMap;

import app.color.ArgbColor;

import navigation.ChartEditSaveCallback;

import syrinia.PatternDesigner;

public class ThreadInputViews {
    public final FragmentActivity activity;

    /**
     * Rebuilt from the text on every edit while a non-COLOR brand is selected; for COLOR it is not
     * touched by text edits.
     */
    public ArgbColor value;

    public final ImageButton editColorButton;

    public final TextInputLayout inputLayout;

    public final ThreadBrandSpinner brandView;

    public ThreadInputViews(
            View view,
            LifecycleOwner owner,
            String hint,
            String text,
            FlossBrand type,
            FragmentActivity activity,
            ThreadDialogs.ThreadDialogCallback callback,
            PatternDesigner pattern
    ) {
        this.activity = activity;
        // The first value comes from the text argument, not from the field, which at this point
        // shows only the hint.
        this.value = ColorFactory.createColor(text, type, pattern);
        this.editColorButton = (ImageButton) view.findViewById(R.id.edit_color_button);
        this.editColorButton.setVisibility(type == FlossBrand.COLOR ? View.VISIBLE : View.GONE);
        this.editColorButton.setOnClickListener(new ClickRouter(this, 18));
        this.inputLayout = (TextInputLayout) view.findViewById(R.id.thread_number_text);
        this.inputLayout.setHint(hint);
        this.brandView = new ThreadBrandSpinner((Spinner) view.findViewById(R.id.thread_brand_spinner));
        // Selects by position in types, which matches the spinner rows because the adapter arrays
        // share that order.
        this.brandView.spinner.setSelection(ThreadBrandSpinner.types.indexOf(type));
        ((AutoCompleteTextView) this.inputLayout.getEditText()).setAdapter(createAdapter(type));
        this.inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable obj) {
                // Text edits are ignored for COLOR, whose value is not derived from a code.
                if (getSelectedType() != FlossBrand.COLOR) {
                    ThreadInputViews.this.value = ColorFactory.createColor(getText2(), ThreadInputViews.this.getSelectedType(), pattern);
                    callback.onColorChanged(ThreadInputViews.this.value);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
        });
        // BrandSelectionListener casts these three fields back, so their order here must match its
        // casts.
        ChartEditSaveCallback spinnerCallback = new ChartEditSaveCallback(this, pattern, callback);
        this.brandView.spinner.setOnItemSelectedListener(new BrandSelectionListener(this.brandView, spinnerCallback));
        NavigationHelper.observeResult(activity, "color", owner, new ChartEventObserver(this, callback, activity, 4));
    }

    public String getText2() {
        String text = this.inputLayout.getEditText().getText().toString();
        // An empty field falls back to the hint, so with hint "310" and nothing typed the code
        // used is "310".
        if (text.isEmpty()) {
            return this.inputLayout.getHint().toString();
        }
        return text;
    }

    // thread codes offered for the brand at this ordinal; none for plain colors
    String[] getCodes(FlossBrand type) {
        // Picks by ordinal, so each case is tied to FlossBrand's declaration order; ordinal 5 and
        // above get an empty array, so such brands offer no suggestions.
        switch (type.ordinal()) {
            case 0:
                return PaintPalette.getInstance().entries.keySet().toArray(new String[0]);
            case 1:
                return (String[]) ((HashMap) ThreadPalette.colorsByCode).keySet().toArray(new String[0]);
            case 2:
                return (String[]) ((HashMap) ColorCatalog.entries).keySet().toArray(new String[0]);
            case 3:
                return FlossPalette.colors.keySet().toArray(new String[0]);
            case 4:
                return (String[]) ((HashMap) ColorCatalog2.colors).keySet().toArray(new String[0]);
            default:
                return new String[0];
        }
    }

    public FlossBrand getSelectedType() {
        return FlossBrand.fromCodeOrName((String) brandView.spinner.getSelectedItem());
    }

    public void setEditable(boolean editable) {
        // Flips the adapter flag and then notifies it so the spinner rows are redrawn with it; the
        // field and button follow the same flag.
        brandView.adapter.editable = editable;
        brandView.spinner.setEnabled(editable);
        brandView.adapter.notifyDataSetChanged();
        inputLayout.setEnabled(editable);
        editColorButton.setEnabled(editable);
    }

    public String getCurrentValue() {
        if (getSelectedType() == FlossBrand.COLOR) {
            // For COLOR the stored color's argb int is returned in decimal; for other brands the
            // code as getText2 gives it, hint included.
            return String.valueOf(value.argb);
        }
        return getText2();
    }

    public boolean isSpinnerEnabled() {
        return brandView.spinner.isEnabled();
    }

    public final ArrayAdapter<String> createAdapter(FlossBrand brand) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, getCodes(brand));
    }
}
