/*
 * Records the settings button's horizontal extent in the view model each time the observed view
 * lays out, under the key settings in the settings holder's button bounds.
 */
package app.observers;

import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

import app.telrorio.android.chartactivity.ChartView;
import app.progress.ChartViewModel;

public final class SettingsButtonLayoutListener implements View.OnLayoutChangeListener {
    public final ChartViewModel model;
    public final AppCompatImageButton button;

    public SettingsButtonLayoutListener(ChartViewModel chartViewModel, AppCompatImageButton appCompatImageButton) {
        this.model = chartViewModel;
        this.button = appCompatImageButton;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        ChartViewModel chartViewModel = this.model;
        ImageButton imageButton = this.button;
        int index = ChartView.DEFAULT_INDEX;
        // The eight bound parameters are ignored; left and right are read from the button itself,
        // relative to its parent, and stored as a Pair of boxed ints such as (840, 936).
        chartViewModel.settingsHolder.buttonBounds.set("settings", new Pair(Integer.valueOf(imageButton.getLeft()), Integer.valueOf(imageButton.getRight())));
    }
}
