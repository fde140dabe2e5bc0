/*
 * Dialog button handler that launches the store link built by SurveyConfig.getRateIntent through
 * the config's context.
 */
package survey;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

/**
 * "Rate now": opens the store page.
 */
public class SurveyAcceptListener implements DialogInterface.OnClickListener {
    public final SurveyConfig config;

    public SurveyAcceptListener(SurveyConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When no installed app can open the market link, the exception is swallowed and the tap
        // does nothing.
        try {
            config.context.startActivity(config.getRateIntent());
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
