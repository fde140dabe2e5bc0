/*
 * Shows the double-click shortcut preferences and fills the three list preferences from the
 * chart's display settings once SettingsStore loads them. It also disables the move-mode shortcut
 * for charts marked not searchable.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;

import app.progress.ChartViewModel;

public class ShortcutSettings extends SettingsStore.ChartPreferences
{
    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey)
    {
        setPreferencesFromResource(R.xml.pref_chart_shortcuts, rootKey);
    }

    @Override
    public void applySettings(final SettingsStore store)
    {
        syncShortcutPreference("pref_move_mode_double_click", store);
        syncShortcutPreference("pref_markupmode_singlestitch_doubleclick", store);
        syncShortcutPreference("pref_markupmode_selection_doubleclick", store);
    }

    public final void syncShortcutPreference(final String key, final SettingsStore settingsStore)
    {
        // The preference's current value is the fallback. All three keys used here are mapped by
        // SettingsStore.getString, so the stored field wins.
        ListPreference preference = findPreference(key);

        if(preference != null)
            preference.setValue(settingsStore.getString(key, preference.getValue()));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The settings chain and the chart observer run independently, and either may finish
        // first.
        SettingsStore.observeSettings(this);

        final ChartViewModel viewModel = ChartViewModel.from(view, this);

        viewModel.getChart().observe(getViewLifecycleOwner(), new Observer<Chart>()
        {
            @Override
            public void onChanged(@Nullable final Chart chart)
            {
                // Only the first chart value is checked, so a later change to notSearchable does
                // not change the preference.
                viewModel.getChart().removeObserver(this);

                if(chart.notSearchable)
                {
                    // Chart is not searchable, so disable that shortcut.
                    Preference preference = findPreference("pref_move_mode_double_click");
                    preference.setEnabled(false);
                }
            }
        });
    }
}
