/*
 * Saves the edited title and thumbnail choice of a chart when the edit dialog's positive button is
 * pressed. ChartMenuClickListener builds it with the chart, the title field layout and the
 * checkbox. onClick2 reads the current widget values into the chart and writes the chart to the
 * ObjectBox store.
 */
package navigation;

import android.widget.CheckBox;

import app.telrorio.android.model.database.Chart;

import com.google.android.material.textfield.TextInputLayout;

import common.BoxStoreHolder;

import i4.ThreadBrandSpinner;

import com.afollestad.materialdialogs.MaterialDialog;

import app.color.DialogBuilder;

public final class ChartEditSaveCallback implements DialogBuilder.ButtonClickListener, ThreadBrandSpinner.SpinnerCallback {
    /**
     * All three fields are held as Object and cast in onClick2, so passing anything other than a
     * Chart, a TextInputLayout and a CheckBox fails there with a ClassCastException.
     */
    public final Object chart;
    public final Object titleLayout;
    public final Object mockupCheckBox;

    public ChartEditSaveCallback(Object chart, Object titleLayout, Object mockupCheckBox) {
        this.chart = chart;
        this.titleLayout = titleLayout;
        this.mockupCheckBox = mockupCheckBox;
    }

    @Override
    public void onClick2(MaterialDialog dialog) {
        Chart chart = (Chart) this.chart;
        TextInputLayout titleLayout = (TextInputLayout) this.titleLayout;
        CheckBox mockupCheckBox = (CheckBox) this.mockupCheckBox;
        chart.title = titleLayout.getEditText().getText().toString();
        chart.useMockupAsThumbnail = mockupCheckBox.isChecked();
        BoxStoreHolder.boxStore.boxFor(Chart.class).put(chart);
    }
}
