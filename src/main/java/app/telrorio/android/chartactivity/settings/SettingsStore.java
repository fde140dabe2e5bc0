/*
 * Backs androidx preference screens with two database records instead of shared preferences. Each
 * get or put maps a preference key onto a field of ChartDisplaySettings or RulerSettings, and each
 * accepted write saves the changed record on a new thread through the view model's store.
 * observeSettings starts a one-shot chain: ChartSettingsObserver waits for the first display
 * settings, then RulerSettingsObserver waits for the first ruler settings. RulerSettingsObserver
 * then builds a SettingsStore, installs it as the fragment's data store and calls applySettings.
 * ChartPreferences is the base for the fragments in this chain and provides helpers that copy
 * store values into switch and list preferences.
 */
package app.telrorio.android.chartactivity.settings;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.DeferredStepRunnable;
import androidx.emoji2.text.BackgroundStepRunnable;
import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.RulerSettings;

import app.progress.ChartViewModel;

public class SettingsStore extends PreferenceDataStore
{
    /**
     * Held by reference and changed in place by the put methods. The save methods write these same
     * objects.
     */
    public final ChartDisplaySettings displaySettings;
    public final RulerSettings rulerSettings;
    public final ChartViewModel chartViewModel;

    /**
     * Subclasses implement applySettings to push the store's values into their own preferences
     * once both records have loaded.
     */
    public abstract static class ChartPreferences extends PreferenceFragmentCompat
    {
        /**
         * A missing preference is skipped, so the helper works on screens that lack the key. The
         * false default applies only to keys that getBoolean does not map.
         */
        public void syncSwitchPreference(String key, SettingsStore settingsStore)
        {
            SwitchPreference switchPreference = findPreference(key);

            if(switchPreference != null)
                switchPreference.setChecked(settingsStore.getBoolean(key, false));
        }

        public void syncListPreference(String key, String defaultValue, SettingsStore settingsStore)
        {
            ListPreference preference = findPreference(key);

            if(preference != null)
                preference.setValue(settingsStore.getString(key, defaultValue));
        }

        public abstract void applySettings(final SettingsStore settingsStore);
    }


    public SettingsStore(ChartDisplaySettings displaySettings, RulerSettings rulerSettings, ChartViewModel chartViewModel)
    {
        this.displaySettings = displaySettings;
        this.rulerSettings = rulerSettings;
        this.chartViewModel = chartViewModel;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        // Unmapped keys return defaultValue. pref_show_center_mark reads true only when
        // centerMarkType is 0, so a type of 1 or 2 shows as off.
        if(key.equals("pref_translucent_highlights"))
            return displaySettings.translucentHighlights;
        else if(key.equals("pref_show_page_breaks"))
            return displaySettings.showPageBreaks;
        else if(key.equals("pref_upper_to_lower"))
            return displaySettings.showDiagonalLinesDown;
        else if(key.equals("pref_lower_to_upper"))
            return displaySettings.showDiagonalLinesUp;
        else if(key.equals("pref_use_flat_highlights"))
            return displaySettings.useFlatHighlights;
        else if(key.equals("pref_search_on_finished"))
            return displaySettings.showHighlightOnFinishedStitches;
        else if(key.equals("pref_show_center_mark"))
            return displaySettings.centerMarkType == 0;
        else if(key.equals("pref_show_total_progress"))
            return displaySettings.showOverallProgress;
        else if(key.equals("pref_show_daily_progress"))
            return displaySettings.showDailyProgress;
        else
            return defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue)
    {
        if(key.equals("pref_search_color"))
            return displaySettings.highlightColor;
        else if(key.equals("pref_parking_color"))
            return displaySettings.parkingColor;
        else if(key.equals("pref_selection_color"))
            return displaySettings.selectionColor;
        else if(key.equals("pref_diagonal_color"))
            return displaySettings.diagonalLineColor;
        else if(key.equals("pref_flat_highlight_color"))
            return displaySettings.flatHighlightColor;
        else if(key.equals("pref_page_break_color"))
            return displaySettings.pageBreakColor;
        else
            return defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        // Numbers come back as decimal strings. The two countUp keys turn the boolean into "up" or
        // "down", the same strings putString accepts. pref_center_mark_type reads the same
        // centerMarkType field as the center mark switch.
        if(key.equals("pref_diagonal_spacing"))
            return String.valueOf(displaySettings.diagonalWidth);
        else if(key.equals("pref_move_mode_double_click"))
            return String.valueOf(displaySettings.moveModeDoubleClickSelection);
        else if(key.equals("pref_markupmode_singlestitch_doubleclick"))
            return String.valueOf(displaySettings.markupModeDoubleClickSingleStitchShortcut);
        else if(key.equals("pref_markupmode_selection_doubleclick"))
            return String.valueOf(displaySettings.markupModeDoubleClickSelectionShortcut);
        else if(key.equals("pref_theme"))
            return String.valueOf(displaySettings.theme);
        else if(key.equals("pref_daily_stitch_reset"))
            return String.valueOf(displaySettings.dailyStitchReset);
        else if(key.equals("pref_center_mark_type"))
            return String.valueOf(displaySettings.centerMarkType);
        else if(key.equals("pref_grid_horizontal_offset"))
            return String.valueOf(rulerSettings.horizontalTenByTenOffset);
        else if(key.equals("pref_grid_horizontal_start"))
            return String.valueOf(rulerSettings.horizontalStartingNumber);
        else if(key.equals("pref_grid_vertical_offset"))
            return String.valueOf(rulerSettings.verticalTenByTenOffset);
        else if(key.equals("pref_grid_vertical_start"))
            return String.valueOf(rulerSettings.verticalStartingNumber);
        else if(key.equals("pref_grid_horizontal_countUp"))
            return rulerSettings.horizontalCountUp ? "up" : "down";
        else if(key.equals("pref_grid_vertical_countUp"))
            return rulerSettings.verticalCountUp ? "up" : "down";
        else
            return defaultValue;
    }

    @Override
    public void putBoolean(String key, boolean value)
    {
        // Each known key sets its field and starts a save. An unknown key is dropped and stored
        // nowhere.
        if(key.equals("pref_translucent_highlights"))
        {
            displaySettings.translucentHighlights = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_show_page_breaks"))
        {
            displaySettings.showPageBreaks = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_upper_to_lower"))
        {
            displaySettings.showDiagonalLinesDown = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_lower_to_upper"))
        {
            displaySettings.showDiagonalLinesUp = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_use_flat_highlights"))
        {
            displaySettings.useFlatHighlights = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_search_on_finished"))
        {
            displaySettings.showHighlightOnFinishedStitches = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_show_center_mark"))
        {
            // Switching on sets type 0 and switching off sets type 2. For example, type 1 followed
            // by on then off ends as 2.
            displaySettings.centerMarkType = value ? 0 : 2;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_show_total_progress"))
        {
            displaySettings.showOverallProgress = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_show_daily_progress"))
        {
            displaySettings.showDailyProgress = value;
            saveChartSettingsAsync();
        }
    }

    @Override
    public void putInt(String key, int value)
    {
        // Integer keys are the color fields and follow the same pattern as putBoolean, with one
        // save thread per accepted write.
        if(key.equals("pref_search_color"))
        {
            displaySettings.highlightColor = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_parking_color"))
        {
            displaySettings.parkingColor = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_selection_color"))
        {
            displaySettings.selectionColor = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_diagonal_color"))
        {
            displaySettings.diagonalLineColor = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_flat_highlight_color"))
        {
            displaySettings.flatHighlightColor = value;
            saveChartSettingsAsync();
        }
        else if(key.equals("pref_page_break_color"))
        {
            displaySettings.pageBreakColor = value;
            saveChartSettingsAsync();
        }
    }

    @Override
    public void putString(String key, String value)
    {
        if(key.equals("pref_diagonal_spacing"))
        {
            // Each numeric key parses inside its own try. For input such as "abc", parseInt
            // throws, the field keeps its old value and no save starts, because the save call
            // comes after the parse.
            try
            {
                displaySettings.diagonalWidth = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_move_mode_double_click"))
        {
            try
            {
                displaySettings.moveModeDoubleClickSelection = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_markupmode_singlestitch_doubleclick"))
        {
            try
            {
                displaySettings.markupModeDoubleClickSingleStitchShortcut = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_markupmode_selection_doubleclick"))
        {
            try
            {
                displaySettings.markupModeDoubleClickSelectionShortcut = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_theme"))
        {
            try
            {
                displaySettings.theme = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_daily_stitch_reset"))
        {
            try
            {
                displaySettings.dailyStitchReset = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_center_mark_type"))
        {
            try
            {
                displaySettings.centerMarkType = Integer.parseInt(value);
                saveChartSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_grid_horizontal_offset"))
        {
            try
            {
                rulerSettings.horizontalTenByTenOffset = Integer.parseInt(value);
                saveRulerSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_grid_horizontal_start"))
        {
            try
            {
                rulerSettings.horizontalStartingNumber = Integer.parseInt(value);
                saveRulerSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_grid_vertical_offset"))
        {
            try
            {
                rulerSettings.verticalTenByTenOffset = Integer.parseInt(value);
                saveRulerSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_grid_vertical_start"))
        {
            try
            {
                rulerSettings.verticalStartingNumber = Integer.parseInt(value);
                saveRulerSettingsAsync();
            }
            catch(Throwable ignored) {}
        }
        else if(key.equals("pref_grid_horizontal_countUp"))
        {
            // A null value or "up" counts up. "down" or any other string counts down.
            rulerSettings.horizontalCountUp = value == null || value.equals("up");
            saveRulerSettingsAsync();
        }
        else if(key.equals("pref_grid_vertical_countUp"))
        {
            rulerSettings.verticalCountUp = value == null || value.equals("up");
            saveRulerSettingsAsync();
        }
    }

    /**
     * Each call starts a separate thread, so several quick edits run several saves with no
     * ordering between them. Each save writes the whole record.
     */
    public final void saveChartSettingsAsync()
    {
        Runnable task = new BackgroundStepRunnable(this, 3);
        new Thread(task).start();
    }

    /** Body of the save thread for the display settings. */
    public final void saveChartSettings()
    {
        // Stores the whole ChartDisplaySettings object through the view model's store, not only
        // the changed field.
        chartViewModel.store.boxFor(ChartDisplaySettings.class).put(displaySettings);
    }

    /** Body of the save thread for the ruler settings. */
    public final void saveRulerSettings()
    {
        chartViewModel.store.boxFor(RulerSettings.class).put(rulerSettings);
    }

    public final void saveRulerSettingsAsync()
    {
        // Same one-thread-per-write pattern as saveChartSettingsAsync, applied to the ruler
        // record.
        Runnable task = new DeferredStepRunnable(this, 4);
        new Thread(task).start();
    }

    public static void observeSettings(ChartPreferences preferences)
    {
        // Must run once the fragment view exists, because getViewLifecycleOwner throws before
        // then, so callers invoke it from onViewCreated.
        ChartViewModel viewModel = ChartViewModel.from(preferences.getView(), preferences);

        // The observers are tied to the view lifecycle, so they are dropped if the view is
        // destroyed before the data arrives.
        viewModel.getDisplaySettings().observe(preferences.getViewLifecycleOwner(), new ChartSettingsObserver(viewModel, preferences));
    }

    /**
     * Waits once for the chart display settings, then for the ruler settings.
     */
    public static class ChartSettingsObserver implements Observer<ChartDisplaySettings>
    {
        public final ChartViewModel chartViewModel;
        public final ChartPreferences preferences;

        public ChartSettingsObserver(final ChartViewModel chartViewModel, final ChartPreferences preferences)
        {
            this.chartViewModel = chartViewModel;
            this.preferences = preferences;
        }

        @Override
        public void onChanged(@Nullable final ChartDisplaySettings chartDisplaySettings)
        {
            // Unregistered on the first value, so later display changes do not start another ruler
            // wait. The received object is passed on and becomes the record that SettingsStore
            // edits.
            chartViewModel.getDisplaySettings().removeObserver(this);
            chartViewModel.getRulerSettings().observe(preferences.getViewLifecycleOwner(), new RulerSettingsObserver(this, chartDisplaySettings));
        }
    }
}
