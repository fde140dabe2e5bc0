/*
 * Records the given failure message as a FailedToImportChartException non-fatal in Crashlytics,
 * for the first designer constant DesignerException checks.
 */
package app.telrorio.android.zenmeza.validation.designer;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FailedToImportHeadException {
    public static void logHaedException(String e) {
        FirebaseCrashlytics.getInstance().recordException(
                new FailedToImportChartException(e)
        );
    }
}
