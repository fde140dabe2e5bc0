/*
 * Handler for the "later" button that reuses SurveyDismissListener.remindLater, so this tap and a
 * plain dismiss store the same state.
 */
package survey;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * "Later": asks again after the delay, unless "never" is ticked.
 */
public class SurveyLaterListener implements DialogInterface.OnClickListener {
    public final SurveyConfig config;
    public final CheckBox neverBox;

    public SurveyLaterListener(SurveyConfig config, CheckBox neverBox) {
        this.config = config;
        this.neverBox = neverBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the same dialog also carries a SurveyDismissListener, this runs twice, and the second
        // pass only moves "first_launch" slightly later.
        SurveyDismissListener.remindLater(config, neverBox);
    }
}
