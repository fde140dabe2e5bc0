/*
 * Builds the survey prompt's settings from string resources of the given activity, and sets a
 * fixed delay.
 */
package common;

import android.app.Activity;

import app.telrorio.android.R;
import survey.SurveyConfig;

/**
 * The rate-the-app prompt of the chart list, asked a week after the first launch.
 */
public final class SurveyFactory {

    public static SurveyConfig createSurvey(Activity activity) {
        SurveyConfig config = new SurveyConfig(activity);
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is one week. The L suffix makes the
        // product a long.
        config.delayMillis = 7L * 24 * 60 * 60 * 1000;
        config.message = activity.getString(R.string.survey_message);
        config.positiveText = activity.getString(R.string.survey_rate);
        config.neutralText = activity.getString(R.string.survey_later);
        config.negativeText = activity.getString(R.string.survey_no_thanks);
        config.neverText = activity.getString(R.string.survey_never);
        return config;
    }
}
