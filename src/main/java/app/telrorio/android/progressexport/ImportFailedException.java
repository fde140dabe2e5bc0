/*
 * Checked exception for a failed progress import, plus static helpers that report problems to
 * Crashlytics.
 */
package app.telrorio.android.progressexport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ImportFailedException extends Exception {
    public ImportFailedException(String message){
        super(message);
    }

    public ImportFailedException(String message, Throwable error){
        super(message,error);
    }

    public static void log(String message){
        FirebaseCrashlytics.getInstance().recordException(new ImportFailedException(message));
    }

    public static void log(Throwable error){
        // Wraps the error so the report is filed under this type, with the original kept as its
        // cause.
        FirebaseCrashlytics.getInstance().recordException(new ImportFailedException("Unexpected fail",error));
    }
}
