/*
 * Records a Crashlytics non-fatal for one designer by throwing a FailedToImportChartException with
 * the given message and catching it at once. Nothing propagates to the caller.
 */
package app.telrorio.android.zenmeza.validation.designer;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FailedToImportArtecyException {
    public static void logException(String e) {
        try {
            throw new FailedToImportChartException(e);
        } catch (FailedToImportChartException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
