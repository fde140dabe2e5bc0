/*
 * Preference screen for diagonal lines, loaded from R.xml.pref_chart_diagonallines. applySettings
 * copies the two direction switches from the SettingsStore, along with the spacing choice, which
 * defaults to "10", and the line color, which defaults to red. onViewCreated hands the screen to
 * SettingsStore.observeSettings.
 */
package app.telrorio.android.chartactivity.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;

import app.telrorio.android.R;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

public class DiagonalLinesSettings extends SettingsStore.ChartPreferences {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.pref_chart_diagonallines, rootKey);
    }
    @Override
    public void applySettings(SettingsStore preferences) {
        this.syncSwitchPreference("pref_upper_to_lower", preferences);
        this.syncSwitchPreference("pref_lower_to_upper", preferences);

        // The spacing and color lookups are used without null checks, so both keys must exist in
        // the loaded XML.
        ListPreference diagonalSpacing = (ListPreference) findPreference("pref_diagonal_spacing");
        diagonalSpacing.setValue(preferences.getString("pref_diagonal_spacing", "10"));

        ColorPreferenceCompat diagColor = (ColorPreferenceCompat) findPreference("pref_diagonal_color");
        diagColor.saveValue(preferences.getInt("pref_diagonal_color", Color.RED));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsStore.observeSettings(this);
    }
}
