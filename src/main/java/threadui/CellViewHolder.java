/*
 * Finds the cell's child views once and colours its background and labels from ChartColors. It
 * then registers a UiObserver on the view model's selection, so the cell responds whenever the
 * selection changes. bind sends an entry through that same observer by hand.
 */
package threadui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.observers.ChartColors;
import app.progress.ChartViewModel;
import app.progress.PageProgressSource;
import app.progress.UiObserver;
import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartDisplaySettings;

/**
 * The selected-thread cell: swatches, number, remaining count and symbol of the thread that is
 * selected in the view model, or an empty cell when none is.
 */
public class CellViewHolder {
    public final View view;
    /**
     * Fixed at construction; here it only sets the hint's initial visibility.
     */
    public final boolean showEmptyHint;
    public final View colorSwatch;
    public final View blendSwatch;
    public final View secondarySwatch;
    public final View emptyHint;
    public final View crossView;
    public final TextView numberText;
    public final TextView multilineNumberText;
    public final TextView countText;
    public final ImageView symbolImage;
    public Bitmap symbolBitmap;
    /**
     * Copied from the colours at construction and not refreshed by this class.
     */
    public ChartDisplaySettings displaySettings;
    /**
     * The same observer serves both the LiveData subscription and bind, so a manual bind and a
     * selection change take one path.
     */
    public final UiObserver binder = new UiObserver(this, 1);

    public CellViewHolder(View view, boolean showEmptyHint, ChartViewModel viewModel, LifecycleOwner lifecycleOwner,
                          ChartColors colors, Resources resources) {
        this.view = view;
        this.showEmptyHint = showEmptyHint;
        colorSwatch = view.findViewById(R.id.thread_color_swatch);
        blendSwatch = view.findViewById(R.id.thread_blend_swatch);
        secondarySwatch = view.findViewById(R.id.thread_secondary_swatch);
        emptyHint = view.findViewById(R.id.thread_empty_hint);
        crossView = view.findViewById(R.id.thread_cross);
        numberText = view.findViewById(R.id.thread_number);
        multilineNumberText = view.findViewById(R.id.thread_number_multiline);
        countText = view.findViewById(R.id.thread_count);
        symbolImage = view.findViewById(R.id.thread_symbol);
        displaySettings = colors.settings;
        // Background and label colours are applied once here; later colour changes are not picked
        // up by this class.
        view.setBackgroundColor(colors.fillColor);
        numberText.setTextColor(colors.labelColor);
        multilineNumberText.setTextColor(colors.labelColor);
        countText.setTextColor(colors.labelColor);
        emptyHint.setVisibility(showEmptyHint ? View.VISIBLE : View.GONE);
        // Registered last, after every view field is set, because LiveData delivers its current
        // value to a new observer as soon as the owner is started, which can happen during this
        // call.
        viewModel.selectionHolder.get().observe(lifecycleOwner, binder);
    }

    public void bind(PageProgressSource.PageEntry entry) {
        // Calls the observer directly on the caller's thread instead of waiting for LiveData.
        binder.onChanged(entry);
    }
}
