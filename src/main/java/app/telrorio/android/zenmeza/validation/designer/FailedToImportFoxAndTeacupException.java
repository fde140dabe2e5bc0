/*
 * Wraps the given message in a FailedToImportChartException and records it as a Crashlytics
 * non-fatal when DesignerException matches this designer.
 */
package app.telrorio.android.zenmeza.validation.designer;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FailedToImportFoxAndTeacupException {
    public static void logException(String e) {
        FirebaseCrashlytics.getInstance().recordException(
                new FailedToImportChartException(e)
        );
    }
}
