/*
 * Compares by language code only, so picking the current language does nothing. Otherwise the
 * choice is saved, LocalizedStrings.localeVersion is incremented and the activity is recreated, so
 * a LanguageActivity comes back in the new language.
 */
package app.locale;

import android.app.Activity;

import java.util.Locale;

import localization.LocalizedStrings;

/**
 * Stores a chosen language and recreates the activity so its screens load in that language.
 */
public class LocaleSwitcher {

    public void switchLocale(Activity activity, Locale locale) {
        if (locale.getLanguage().equals(LocaleHelper.getSavedLocale(activity).getLanguage())) {
            return;
        }
        LocaleHelper.saveLocale(activity, locale);
        LocalizedStrings.localeVersion++;
        activity.recreate();
    }
}
