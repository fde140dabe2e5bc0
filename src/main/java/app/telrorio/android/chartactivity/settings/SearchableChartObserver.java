/*
 * One-time observer of the chart LiveData that adapts the chart settings screen to whether the
 * chart can be searched. For a chart that cannot be searched, it forces flat highlights on and
 * locks that switch. It also shows the flat highlight color and the center-mark switch and hides
 * the center-mark type list. For a searchable chart, it instead attaches change listeners to the
 * flat highlight and page break switches.
 */
package app.telrorio.android.chartactivity.settings;

import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import app.telrorio.android.model.database.Chart;

import sellafen.CallbackDispatcher;
import sellafen.SwitchingListener;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import app.progress.ChartViewModel;

public final class SearchableChartObserver implements Observer {
    public final ChartViewModel viewModel;
    public final ChartSettingsKT settings;

    public SearchableChartObserver(ChartViewModel viewModel, ChartSettingsKT settings) {
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override
    public void onChanged(final Object chartObj) {
        final Chart chart = (Chart) chartObj;
        // Removing itself first means later chart updates neither redo these changes nor attach
        // the listeners a second time.
        this.viewModel.getChart().removeObserver(this);
        if (chart.notSearchable) {
            // Every lookup in this method is null-checked, so a key missing from the loaded XML is
            // simply skipped.
            SwitchPreference useFlatHighlights = (SwitchPreference) this.settings.findPreference("pref_use_flat_highlights");
            if (useFlatHighlights != null) {
                useFlatHighlights.setChecked(true);
            }
            if (useFlatHighlights != null) {
                useFlatHighlights.setEnabled(false);
            }

            ColorPreferenceCompat flatColor = (ColorPreferenceCompat) this.settings.findPreference("pref_flat_highlight_color");
            if (flatColor != null) {
                flatColor.setVisible(true);
            }

            SwitchPreference showMark = (SwitchPreference) this.settings.findPreference("pref_show_center_mark");
            if (showMark != null) {
                showMark.setVisible(true);
            }

            ListPreference markType = (ListPreference) this.settings.findPreference("pref_center_mark_type");
            if (markType != null) {
                markType.setVisible(false);
            }

        } else {
            // The listeners are attached only for searchable charts, where the flat highlight
            // switch stays editable.
            SwitchPreference useFlatHighlights = (SwitchPreference) this.settings.findPreference("pref_use_flat_highlights");

            if (useFlatHighlights != null)
                useFlatHighlights.setOnPreferenceChangeListener(new CallbackDispatcher(this.settings, 5));

            SwitchPreference showPageBreaks = (SwitchPreference) this.settings.findPreference("pref_show_page_breaks");
            if (showPageBreaks != null) {
                showPageBreaks.setOnPreferenceChangeListener(new SwitchingListener(this.settings, 3));
            }
        }
    }
}
