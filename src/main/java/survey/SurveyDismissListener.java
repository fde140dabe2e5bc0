/*
 * Treats closing the prompt as a "later" answer; remindLater is shared with SurveyLaterListener,
 * so both paths write the same state.
 */
package survey;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * A dismissed prompt counts as "later", unless "never" is ticked.
 */
public class SurveyDismissListener implements DialogInterface.OnDismissListener {
    public final SurveyConfig config;
    public final CheckBox neverBox;

    public SurveyDismissListener(SurveyConfig config, CheckBox neverBox) {
        this.config = config;
        this.neverBox = neverBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        remindLater(config, neverBox);
    }

    /**
     * Unless "never" is ticked, the asked flag is cleared and "first_launch" moves to now, so the
     * delay counts again from this moment; when it is ticked, nothing is written.
     */
    static void remindLater(SurveyConfig config, CheckBox neverBox) {
        if (!neverBox.isChecked()) {
            config.setAsked(false);
            config.prefs.edit().putLong("first_launch", System.currentTimeMillis()).apply();
        }
    }
}
