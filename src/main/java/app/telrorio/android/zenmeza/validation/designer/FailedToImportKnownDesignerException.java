/*
 * Fallback report for any designer with a non-empty name that has no dedicated class: it records
 * the message as a FailedToImportChartException non-fatal.
 */
package app.telrorio.android.zenmeza.validation.designer;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FailedToImportKnownDesignerException {
    public static void logException(String e) {
        FirebaseCrashlytics.getInstance().recordException(
                new FailedToImportChartException(e)
        );
    }
}
