/*
 * Reports unexpected states to Crashlytics as non-fatal exceptions without throwing them. The
 * three loggers behave identically and differ only in name.
 */
package app.telrorio.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports a state the code does not expect to reach.
 */
public class ShouldNotHappenException extends Exception {
    public ShouldNotHappenException(String message) {
        super(message);
    }

    public static void logNoSizesShoudlBeCaughtEarlierException(String message) {
        // Recorded, not thrown, so the caller carries on. The stack trace points at this logger's
        // call.
        FirebaseCrashlytics.getInstance().recordException(new ShouldNotHappenException(message));
    }

    public static void logNullColorException(String message) {
        FirebaseCrashlytics.getInstance().recordException(new ShouldNotHappenException(message));
    }

    public static void logToManyPagesExceptionWhenExportingToPDF(String message) {
        FirebaseCrashlytics.getInstance().recordException(new ShouldNotHappenException(message));
    }
}
