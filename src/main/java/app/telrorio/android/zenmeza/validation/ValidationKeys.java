/*
 * Holds the Crashlytics custom-key names used while importing a chart, along with the calls that
 * fill them. setAllEmpty clears all six keys and setKeys fills three of them from the parsed first
 * page. logException records a non-fatal that carries whatever key values are set at that moment.
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.pageinfo.FirstPageInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ValidationKeys {
    public final static String CHART_NAME = "ChartName";
    public final static String DESIGNER = "Designer";
    public final static String DETAILS = "Details";
    public final static String FIRST_PAGE = "FirstPage";
    public final static String FILE_NAME = "FileName";
    public final static String PAGES = "Pages";

    /**
     * Clearing stops values from an earlier import from being attached to reports about a later
     * one.
     */
    public static void setAllEmpty() {
        FirebaseCrashlytics.getInstance().setCustomKey(CHART_NAME, "");
        FirebaseCrashlytics.getInstance().setCustomKey(DESIGNER, "");
        FirebaseCrashlytics.getInstance().setCustomKey(DETAILS, "");
        FirebaseCrashlytics.getInstance().setCustomKey(FIRST_PAGE, "");
        FirebaseCrashlytics.getInstance().setCustomKey(FILE_NAME, "");
        FirebaseCrashlytics.getInstance().setCustomKey(PAGES, "");
    }

    public static void setKeys(FirstPageInfo firstPageInfo) {
        // A null FirstPageInfo leaves these three keys at their previous values. DETAILS,
        // FILE_NAME and PAGES are not set by this method.
        if (firstPageInfo != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(ValidationKeys.CHART_NAME, firstPageInfo.title);
            // firstPageInfo.designer must not be null, because its name is read directly.
            FirebaseCrashlytics.getInstance().setCustomKey(ValidationKeys.DESIGNER, firstPageInfo.designer.name);
            FirebaseCrashlytics.getInstance().setCustomKey(ValidationKeys.FIRST_PAGE, firstPageInfo.description);
        }
    }

    public static void logException(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
