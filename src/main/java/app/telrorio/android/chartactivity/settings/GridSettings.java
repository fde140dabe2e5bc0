/*
 * Shows the grid ruler preferences and fills them from the chart's ruler settings once they load.
 * onViewCreated calls SettingsStore.observeSettings, which later installs a SettingsStore as the
 * data store and calls applySettings. Values the user edits then go through
 * SettingsStore.putString into RulerSettings.
 */
package app.telrorio.android.chartactivity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;

import app.telrorio.android.R;

import sellafen.SwitchingListener;

public class GridSettings extends SettingsStore.ChartPreferences
{
    /**
     * These keys must match the ruler branches in SettingsStore.getString and putString. A key the
     * store does not map reads back as the default passed in, and writes to it are dropped.
     */
    private static final String HORIZONTAL_OFFSET_KEY = "pref_grid_horizontal_offset";
    private static final String HORIZONTAL_START_KEY = "pref_grid_horizontal_start";
    private static final String HORIZONTAL_COUNT_UP_KEY = "pref_grid_horizontal_countUp";
    private static final String VERTICAL_COUNT_UP_KEY = "pref_grid_vertical_countUp";
    private static final String VERTICAL_OFFSET_KEY = "pref_grid_vertical_offset";
    private static final String VERTICAL_START_KEY = "pref_grid_vertical_start";

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey)
    {
        setPreferencesFromResource(R.xml.pref_chart_grids, rootKey);
    }

    @Override
    public void applySettings(final SettingsStore store)
    {
        // List preferences go through syncListPreference, and "0" or "up" is used only if the
        // store does not map the key. The starting numbers are EditTextPreferences, which that
        // helper reads as ListPreference, so their text is set directly.
        syncListPreference(HORIZONTAL_OFFSET_KEY, "0", store);
        final EditTextPreference horizontalStartPreference = findPreference(HORIZONTAL_START_KEY);
        if(horizontalStartPreference != null)
            horizontalStartPreference.setText(store.getString(HORIZONTAL_START_KEY, "0"));
        syncListPreference(HORIZONTAL_COUNT_UP_KEY, "up", store);

        syncListPreference(VERTICAL_OFFSET_KEY, "0", store);
        final EditTextPreference verticalStartPreference = findPreference(VERTICAL_START_KEY);
        if(verticalStartPreference != null)
            verticalStartPreference.setText(store.getString(VERTICAL_START_KEY, "0"));
        syncListPreference(VERTICAL_COUNT_UP_KEY, "up", store);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        SettingsStore.observeSettings(this);

        final EditTextPreference horizontalStartPreference = findPreference(HORIZONTAL_START_KEY);
        // Both starting-number fields get the same kind of bind listener, attached each time the
        // fragment view is created.
        if(horizontalStartPreference != null)
            horizontalStartPreference.setOnBindEditTextListener(new SwitchingListener(this, 4));

        final EditTextPreference verticalStartPreference = findPreference(VERTICAL_START_KEY);
        if(verticalStartPreference != null)
            verticalStartPreference.setOnBindEditTextListener(new SwitchingListener(this, 4));
    }
}
