/*
 * Adapts the preference screen's data store to the static PreferenceBridge. Booleans go to the
 * bridge's boolean accessors, and every string key goes to its language accessors. Every method
 * dereferences bridge, so it must be set before any preference is read or written.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.settings;

import androidx.preference.PreferenceDataStore;

import preferences.PreferenceBridge;

/**
 * The settings screen's data store: hands every read and write to the current bridge, so a chosen
 * language switches the app's locale.
 */
public class PreferenceBridgeHolder extends PreferenceDataStore {
    public static PreferenceBridge bridge;

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return bridge.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        bridge.setBoolean(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        return bridge.getLanguage(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        bridge.setLanguage(key, value);
    }
}
