/*
 * Every step, from opening the chart files to publishing the value, sits in one try block. An
 * IOException at any step skips the remaining steps, is recorded with Crashlytics and posts
 * onError instead of onSuccess. Either callback may be null.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.dortetra.DorteTra;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import zenmeza.CachedTask;

import java.io.IOException;

/**
 * CachedTask.fetch's job (kind 1): reads the value from the chart's files, hands it to the
 * callback to change, writes it back and publishes it; then onSuccess, or onError when reading or
 * writing fails, runs on the main thread.
 */
public class TaskRunnable<T> implements Runnable {
    public final CachedTask<T> task;
    public final CachedTask.Callback<T> callback;
    public final Runnable onSuccess;
    public final Runnable onError;
    public final int kind;

    public TaskRunnable(CachedTask<T> task, CachedTask.Callback<T> callback, Runnable onSuccess, Runnable onError, int kind) {
        this.task = task;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The handler is bound to the main looper, so posted callbacks run on the UI thread
        // whatever thread runs this.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            DorteTra host = new DorteTra(task.chartId, task.directory);
            T value = task.read(host);
            // The object handed to the callback is the one written back, so the callback's changes
            // must be made to that object.
            callback.onResult(value);
            task.write(value, host);
            if (task.liveData != null) {
                // postValue is used because this runs off the main thread; if a newer value is
                // posted before the main thread handles an older one, LiveData drops the older
                // one.
                task.liveData.postValue(value);
            }
            if (onSuccess != null) {
                main.post(onSuccess);
            }
        } catch (IOException e) {
            // Only IOException is caught here; any other exception escapes run and neither
            // callback is posted.
            FirebaseCrashlytics.getInstance().recordException(e);
            if (onError != null) {
                main.post(onError);
            }
        }
    }
}
