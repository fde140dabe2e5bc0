/*
 * Per-chart settings screen loaded from R.xml.pref_chart. applySettings copies stored values from
 * a SettingsStore into the switches, lists and color pickers. It makes the flat highlight color
 * and page break color visible only when their switches are on. onViewCreated calls
 * SettingsStore.observeSettings and binds the grid offset, diagonal lines and shortcuts entries to
 * actions that open sub-screens. It also reads the chart once, so that SearchableChartObserver can
 * adjust the highlight and center-mark options to whether the chart can be searched.
 */
package app.telrorio.android.chartactivity.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Theme;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import prefutil.ColorFactory;

import app.progress.ChartViewModel;

public final class ChartSettingsKT extends SettingsStore.ChartPreferences {

    /**
     * Fallback for any color key that has no stored value.
     */
    private static final int DEFAULT_INT = Color.GRAY;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.pref_chart, rootKey);
    }

    @Override
    public void applySettings(SettingsStore preferences) {
        ListPreference theme = (ListPreference) findPreference("pref_theme");
        if (theme != null) {
            // The default is the saved value of Theme.LIGHT converted to a string, since
            // ListPreference stores its values as strings.
            theme.setValue(preferences.getString("pref_theme", String.valueOf(Theme.LIGHT.savedValue)));
        }

        this.syncSwitchPreference("pref_translucent_highlights", preferences);
        this.syncSwitchPreference("pref_use_flat_highlights", preferences);

        boolean useFlatHighlight = preferences.getBoolean("pref_use_flat_highlights", false);
        // This method only ever makes these color entries visible and never hides them, so their
        // hidden state when a switch is off is not set here.
        if (useFlatHighlight) {
            ColorPreferenceCompat flatColor = (ColorPreferenceCompat) findPreference("pref_flat_highlight_color");
            if (flatColor != null) {
                flatColor.setVisible(true);
            }
        }

        this.bindColorPreference("pref_flat_highlight_color", preferences);

        this.syncSwitchPreference("pref_search_on_finished", preferences);

        // various theme colors
        this.bindColorPreference("pref_search_color", preferences);
        this.bindColorPreference("pref_parking_color", preferences);
        this.bindColorPreference("pref_selection_color", preferences);

        this.syncSwitchPreference("pref_show_page_breaks", preferences);
        if (preferences.getBoolean("pref_show_page_breaks", false)) {
            ColorPreferenceCompat pageBreakColor = (ColorPreferenceCompat) findPreference("pref_page_break_color");
            if (pageBreakColor != null) {
                pageBreakColor.setVisible(true);
            }
        }

        this.syncSwitchPreference("pref_show_center_mark", preferences);

        ListPreference centerMarkType = (ListPreference) this.findPreference("pref_center_mark_type");
        if (centerMarkType != null) {
            // The center mark type falls back to "0", and the daily reset below falls back to its
            // millisecond default, both passed as strings to match the list values.
            centerMarkType.setValue(preferences.getString("pref_center_mark_type", "0"));
        }

        this.bindColorPreference("pref_page_break_color", preferences);

        ListPreference dailySetup = (ListPreference) this.findPreference("pref_daily_stitch_reset");
        if (dailySetup != null) {
            // four hours in milliseconds
            int defaultValue = 14400000;
            dailySetup.setValue(preferences.getString("pref_daily_stitch_reset", Integer.toString(defaultValue)));
        }

        SwitchPreference showTotal = (SwitchPreference) this.findPreference("pref_show_total_progress");
        // Unlike the entries above, these two lookups are not null-checked, so the loaded XML must
        // define both keys.
        showTotal.setChecked(preferences.getBoolean("pref_show_total_progress", true));

        SwitchPreference showDaily = (SwitchPreference) this.findPreference("pref_show_daily_progress");
        showDaily.setChecked(preferences.getBoolean("pref_show_daily_progress", true));
    }

    /**
     * Copies the stored color, or gray if none is stored, into the picker. The key must exist in
     * the XML, because the lookup result is used without a check.
     */
    public final void bindColorPreference(String key, SettingsStore preferences) {
        ColorPreferenceCompat colorPref = (ColorPreferenceCompat) this.findPreference(key);
        colorPref.saveValue(preferences.getInt(key, DEFAULT_INT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SettingsStore.observeSettings(this);

        Preference gridOffset = this.findPreference("pref_grid_offset");

        // Each entry is optional in the XML. When it is present, clicking it runs an action that
        // navigates to the matching sub-screen.
        if (gridOffset != null)
            ColorFactory.bindClickAction(gridOffset, new GridOffsetAction(this));

        Preference diagonals = this.findPreference("pref_diagonal_lines");

        if (diagonals != null)
            ColorFactory.bindClickAction(diagonals, new DiagonalLinesAction(this));

        Preference shortcuts = this.findPreference("pref_shortcuts");

        if (shortcuts != null)
            ColorFactory.bindClickAction(shortcuts, new ShortcutsAction(this));

        ChartViewModel viewModel = ChartViewModel.from(view, this);

        // The observer removes itself after the first chart value, so its changes apply once per
        // view.
        viewModel.getChart().observe(
                ChartSettingsKT.this.getViewLifecycleOwner(),
                new SearchableChartObserver(viewModel, ChartSettingsKT.this));
    }
}
