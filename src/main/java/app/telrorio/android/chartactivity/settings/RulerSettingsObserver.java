/*
 * Last step of the settings load chain. It receives the first RulerSettings and builds a
 * SettingsStore from it and the display settings captured by ChartSettingsObserver.
 */
package app.telrorio.android.chartactivity.settings;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.RulerSettings;

public class RulerSettingsObserver implements Observer<RulerSettings>
{
    public final SettingsStore.ChartSettingsObserver parentObserver;
    public final ChartDisplaySettings chartSettings;

    public RulerSettingsObserver(final SettingsStore.ChartSettingsObserver parent, final ChartDisplaySettings chartSettings)
    {
        this.parentObserver = parent;
        this.chartSettings = chartSettings;
    }

    @Override
    public void onChanged(@Nullable final RulerSettings rulerSettings)
    {
        // Removed on the first value, so later ruler changes do not build another store.
        parentObserver.chartViewModel.getRulerSettings().removeObserver(this);
        final SettingsStore store = new SettingsStore(chartSettings, rulerSettings, parentObserver.chartViewModel);

        // Apply both type of settings to the page.
        parentObserver.preferences.getPreferenceManager().setPreferenceDataStore(store);
        parentObserver.preferences.applySettings(store);
    }
}
