/*
 * Resolves a string resource against a copy of the activity's configuration in which only the
 * locale is swapped for LocaleHelper's saved one. The activity's own configuration is never
 * changed, and each call builds a new configuration context.
 */
package localization;

import android.app.Activity;
import android.content.res.Configuration;

import app.locale.LocaleHelper;

/**
 * Looks strings up in the language saved in the settings, whatever the activity's resources hold.
 */
public final class LocalizedStrings {
    /**
     * Counts the language switches made in this process.
     */
    public static int localeVersion;

    public static String getLocalizedString(Activity activity, int resId) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(LocaleHelper.getSavedLocale(activity));
        return activity.createConfigurationContext(configuration).getString(resId);
    }
}
