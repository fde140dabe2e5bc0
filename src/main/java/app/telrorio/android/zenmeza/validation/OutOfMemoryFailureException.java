/*
 * Decides whether a throwable counts as an out-of-memory failure, and reports such failures to
 * Crashlytics wrapped in FailedToImportChartException, with the original kept as its cause.
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class OutOfMemoryFailureException extends Exception {
    /**
     * Returns true for this type, for OutOfMemoryError, or for any throwable whose message
     * contains "Out of memory" in exactly that case. e must not be null.
     */
    public static boolean isOutOfMemoryException(Throwable e) {

        if (e instanceof OutOfMemoryFailureException) {
            return true;
        } else if (e instanceof OutOfMemoryError) {
            return true;
        } else return e.getMessage() != null && e.getMessage().contains("Out of memory");
    }

    public static void logException(Throwable e) {
        // A null message is replaced, so an OutOfMemoryError thrown without a message is reported
        // as "Out of memory".
        FirebaseCrashlytics.getInstance().recordException(new FailedToImportChartException(e.getMessage() == null ? "Out of memory" : e.getMessage(), e));

    }

}
