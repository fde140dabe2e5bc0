package zenmeza;

import androidx.emoji2.text.BackgroundStepRunnable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import galtenia.ChartHost;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import tasks.TaskRunnable;

/**
 * An asychronous task which can be run on a disk cache for the currently imported chart.
 * Subclasses should wrap their custom call.
 */
public abstract class CachedTask<T> {

    /** Executes the tasks. */
    public final ExecutorService executor;

    /** Observable interface to the chart details. */
    public MutableLiveData<T> liveData;

    /** Folder where the cache is stored. */
    public final File directory;

    /** Database ID of chart. */
    public long chartId = -1;

    /**
     * Constructor
     * @param directory directory where cache files are stored
     * @param executor executes the tasks
     */
    public CachedTask(final File directory, ExecutorService executor) {
        this.directory = directory;
        this.executor = executor;
    }

    /**
     * Supplies the initial data, if any.
     */
    public abstract void load();

    /**
     * Reads the data from the given host.
     */
    public abstract T read(ChartHost host) throws IOException;

    /**
     * Writes chart details to the host.
     * @param value value to save
     * @param host host to save it to
     */
    public abstract void write(final T value, ChartHost host) throws IOException;

    /**
     * Allows the task to be observed for results. Throws if the live data has not been created
     * yet and no chart id is set.
     * @param owner observer
     * @param observer consumer
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // The first call needs chartId to be set. Once liveData exists, later calls skip this
        // check.
        if ((liveData == null) && (chartId == -1)) {
            throw new IllegalArgumentException("Chart id not set yet");
        }
        if (liveData == null) {
            // Created once and shared by all observers, so the background job is submitted only on
            // the first call.
            liveData = new MutableLiveData<>();
            try {
                // After the executor shuts down, the submission is dropped silently. liveData
                // already exists at that point, so later calls never resubmit the job.
                executor.execute(new BackgroundStepRunnable(this, 6));
            } catch (RejectedExecutionException unused) {}
        }
        // LiveData.observe must be called on the main thread.
        liveData.observe(owner, observer);
    }

    /**
     * Consumer of the fetched data.
     */
    public interface Callback<T> {
        void onResult(T data);
    }

    /**
     * Ayncronously initiates fetching data which will eventually be consumed by callback.
     * @param callback the consumer
     */
    public void fetch(final Callback<T> callback, final Runnable onSuccess, final Runnable onError) {
        // Unlike observe, this checks no chartId. It also lets RejectedExecutionException reach
        // the caller once the executor is shut down.
        executor.execute(new TaskRunnable<>(this, callback, onSuccess, onError, 1));
    }
}
