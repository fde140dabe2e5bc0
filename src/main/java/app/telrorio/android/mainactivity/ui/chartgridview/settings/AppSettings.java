/*
 * Settings screen built from a preference XML resource. The framework calls onCreatePreferences
 * before onViewCreated, so the preference hierarchy already exists when onViewCreated runs.
 * onViewCreated first assigns an anonymous PreferenceBridge to the static
 * PreferenceBridgeHolder.bridge field, then sets a PreferenceBridgeHolder as the data store, and
 * finally fills the language list. The bridge keeps booleans in the default SharedPreferences,
 * while language reads and writes go through the saved locale and the hosting activity's locale
 * switcher.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.telrorio.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import app.locale.LanguageActivity;
import app.locale.LocaleHelper;
import app.locale.SupportedLocales;
import preferences.PreferenceBridge;

public class AppSettings extends PreferenceFragmentCompat {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

		PreferenceBridgeHolder.bridge = new PreferenceBridge() {

			@Override
			public boolean getBoolean(String key, boolean def) {
				return sharedPreferences.getBoolean(key, def);
			}

			@Override
			public String getLanguage(String key, String fallback) {
				// Both key and fallback are ignored, and the answer is always the language code of
				// the saved locale, so it lines up with the values built for the list below.
				return LocaleHelper.getSavedLocale(requireContext()).getLanguage();
			}

			@Override
			public void setBoolean(String key, boolean value) {
				sharedPreferences.edit()
					.putBoolean(key, value)
					.apply();
			}

			@Override
			public void setLanguage(String key, String value) {
				// A null value changes nothing; any other code is wrapped in a Locale and handed
				// to the activity's locale switcher.
				if (value != null) {
					try {
						// If the host is not a LanguageActivity, the cast throws; if there is no
						// host, the next line throws. Either exception is recorded to Crashlytics
						// and the locale stays as it was.
						LanguageActivity activity = (LanguageActivity) getActivity();
						activity.localeSwitcher.switchLocale(activity, new Locale(value));
					}
					catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				}
			}
		};

		// This runs after the bridge is assigned. From here on, preference values on this screen
		// are read and written through the holder instead of straight through SharedPreferences.
		getPreferenceManager().setPreferenceDataStore(new PreferenceBridgeHolder());

		ListPreference preferenceLanguage = (ListPreference) findPreference("pref_language");

		if (preferenceLanguage != null) {
			// The array order sets the order of the list, and index i pairs names[i] with
			// values[i].
			Locale[] locales = new Locale[]{
				(Locale) SupportedLocales.bgBgLocale.getValue(),
				new Locale("cs"),
				Locale.GERMAN,
				Locale.ENGLISH,
				new Locale("eu"),
				Locale.FRANCE,
				Locale.ITALIAN,
				(Locale) SupportedLocales.roRoLocale.getValue(),
				(Locale) SupportedLocales.ruRuLocale.getValue(),
				(Locale) SupportedLocales.svSeLocale.getValue()
			};

			CharSequence[] names = new CharSequence[locales.length];
			CharSequence[] values = new CharSequence[locales.length];

			for (int i = 0; i < locales.length; i++) {
				Locale locale = locales[i];

				String displayName = locale.getDisplayLanguage(locale);
				// substring(0, 1) needs a non-empty display name. The first letter is upper-cased
				// in the language's own spelling, for example "français" becomes "Français".
				names[i] = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
				// getLanguage drops the country, so Locale.FRANCE stores "fr". That is the same
				// form getLanguage returns and setLanguage turns back into a Locale.
				values[i] = locale.getLanguage();
			}

			preferenceLanguage.setEntries(names);
			preferenceLanguage.setEntryValues(values);
			// Preselects the entry whose value matches the saved locale's language code.
			preferenceLanguage.setValue(LocaleHelper.getSavedLocale(requireContext()).getLanguage());
		}
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.pref_app, rootKey);
	}
}
