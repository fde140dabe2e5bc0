/*
 * Keeps the rate prompt's texts, delay and custom negative action in plain mutable fields, and
 * keeps its stored state in the private "survey" SharedPreferences file; the listeners in this
 * package share one instance and write through it.
 */
package survey;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Settings and stored state of the rate-the-app prompt: the texts of its buttons, the delay after
 * the first launch, whether the user was asked, and when to remind again.
 */
public class SurveyConfig {
    public final Context context;
    public final SharedPreferences prefs;
    public long delayMillis;
    public String message;
    public String positiveText;
    public String neutralText;
    public String negativeText;
    public String neverText;
    public String customNegativeText;
    /**
     * Run by SurveyButtonListener before it dismisses the prompt, so it must be set before that
     * button can be tapped.
     */
    public View.OnClickListener customNegativeAction;

    public SurveyConfig(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("survey", Context.MODE_PRIVATE);
    }

    public long getRemindLaterTime() {
        // Gives 0 when no remind time was ever stored.
        return prefs.getLong("remind_later", 0L);
    }

    public void setAsked(boolean asked) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putBoolean("asked", asked).apply();
    }

    public Intent getRateIntent() {
        // Builds a market-scheme link to this app's own package; it opens only if some installed
        // app handles that scheme.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
