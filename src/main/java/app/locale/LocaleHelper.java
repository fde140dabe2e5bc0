/*
 * Only the language code is stored, so the country part of a locale is dropped: saving en-GB reads
 * back as en.
 */
package app.locale;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * The app's language is kept in the default preferences under "pref_language"; without a saved
 * choice the device language is used.
 */
public final class LocaleHelper {

    public static Locale getSavedLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_language", null);
        return language == null ? Locale.getDefault() : new Locale(language);
    }

    public static void saveLocale(Context context, Locale locale) {
        // commit writes synchronously, so a getSavedLocale called right after, as during a
        // recreate, already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_language", locale.getLanguage()).commit();
    }
}
