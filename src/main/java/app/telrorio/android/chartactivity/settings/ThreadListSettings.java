/*
 * Preference screen for thread-list options: it inflates its entries from an XML resource and,
 * when settings are applied, syncs one list entry (sort by) and two switch entries against the
 * given SettingsStore.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.telrorio.android.R;

public class ThreadListSettings extends SettingsStore.ChartPreferences {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_thread_list, rootKey);
    }

    @Override
    public void applySettings(SettingsStore chartActivitySettings) {
        // The null second argument is passed through as given; sort order is the only list entry
        // on this screen.
        syncListPreference("pref_thread_list_sort_by", null, chartActivitySettings);
        syncSwitchPreference("pref_thread_list_hide_zeros", chartActivitySettings);
        syncSwitchPreference("pref_thread_list_show_settings_view", chartActivitySettings);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated, so the screen is registered once its view is fully
        // created.
        SettingsStore.observeSettings(this);
    }
}
