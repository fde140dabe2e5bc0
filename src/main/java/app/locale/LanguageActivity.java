/*
 * Activities extending this one get a base context whose configuration carries the saved language,
 * so the resources they load, such as strings, come in that language.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base activity that shows its screens in the language the user chose in the settings.
 */
public class LanguageActivity extends AppCompatActivity {

    public final LocaleSwitcher localeSwitcher = new LocaleSwitcher();

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = LocaleHelper.getSavedLocale(base);
        // Also sets the JVM default locale, so formatting that uses no explicit locale follows the
        // user's choice.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        // A copy of the configuration is changed, so the configuration of the original context
        // stays as it was.
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }
}
