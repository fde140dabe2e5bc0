/*
 * Checked exception for a failed progress export; its static log reports the given throwable to
 * Crashlytics unchanged, without wrapping it.
 */
package app.telrorio.android.progressexport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ExportFailedException extends Exception {
    public ExportFailedException(String message){
        super(message);
    }

    public ExportFailedException(String message, Throwable error){
        super(message,error);
    }

    public static void log(Throwable exception){
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
