package zenmeza;

import android.app.Application;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.alveren.DispatchRunnable;
import app.telrorio.android.App;
import app.telrorio.android.R;
import app.util.NavigationHelper;

import callbacks.StatusCallback;

import util.ServiceBinder;

import sellafen.UiActionRunnable;

import common.BoxStoreHolder;
import common.CallbackHandler;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * View model shared by the chart import screens. Its loaders and writer run on a single
 * background thread.
 */

public class ZenmeZaViewModel extends AndroidViewModel {

    /** Executes the tasks. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * May be null, in which case onCleared catches the resulting failure.
     */
    public ServiceBinder messenger;

    /**
     * Loads and saves the import status.
     */
    public ImportStatusLoader statusLoader;

    /** Writes the import status to the file cache. */
    public ImportStatusWriter saver;

    /** Loads and saves the chart page details. */
    public ChartDataLoader reader;

    /**
     * Random for each view model instance. onStatus drops statuses tagged with any other session.
     */
    public final String sessionId = UUID.randomUUID().toString();

    /**
     * Status messages received for this session.
     */
    public final MutableLiveData<String> statusMessages = new MutableLiveData<>();

    /**
     * Copied into a loader or the saver only when its getter first creates it. Later changes do
     * not reach objects that already exist.
     */
    public long chartId = -1;

    /** Receives status updates; only those for this session are posted. */
    public final StatusCallback statusCallback = new StatusCallback.Stub() {
        @Override
        public void onEvent(String event) {
            try {
                // Events go to the single background thread in arrival order. After shutdown they
                // are dropped.
                ZenmeZaViewModel.this.executor.execute(new DispatchRunnable(ZenmeZaViewModel.this, event, 12));
            } catch (RejectedExecutionException ignored) {
            }
        }

        @Override
        public void onStatus(String session, String status) {
            if (ZenmeZaViewModel.this.sessionId.equals(session)) {
                // postValue is safe from any thread, unlike setValue. If several statuses arrive
                // before the main thread runs, observers see only the last one.
                ZenmeZaViewModel.this.statusMessages.postValue(status);
            }
        }
    };

    public ZenmeZaViewModel(Application application) {
        super(application);
    }

    /**
     * Gets a ViewModel scoped to the chart import navigation graph.
     *
     * @param view view inside the navigation subtree which these fragments are in
     * @param fragment model owner
     * @return view model instance
     */
    public static ZenmeZaViewModel forNavigation(
            View view, Fragment fragment) {
        // Scoping to the navigation graph's back stack entry gives every fragment in that graph
        // the same instance. getBackStackEntry throws IllegalArgumentException if the graph is not
        // on the back stack.
        ViewModelStoreOwner entry2 =
                NavigationHelper.findNavController(view, fragment).getBackStackEntry(R.id.chart_import_navigation);
        return new ViewModelProvider(entry2).get(ZenmeZaViewModel.class);
    }

    public void loadStatus(final Runnable onRetrieved, final Runnable onError) {
        this.getStatusLoader().fetch(CallbackHandler.FOURTH,
                new UiActionRunnable(this, onRetrieved, 5), onError);
    }

    /**
     * Access to the object to save status.
     * @return saving status
     */
    public ImportStatusWriter getSaver() {
        if (saver == null) {
            final Application application = this.getApplication();
            final App app = (App)application;
            // Shares the application-wide BoxStoreHolder.boxStore and writes under the app's files
            // directory.
            saver = new ImportStatusWriter(BoxStoreHolder.boxStore,
                    application.getFilesDir(), executor);
            saver.chartId = chartId;
        }
        return saver;
    }

    public ChartDataLoader getReader() {
        if (reader == null) {
            final Application application = this.getApplication();
            reader = new ChartDataLoader(application.getFilesDir(), executor);
            reader.chartId = chartId;
        }
        return reader;
    }

    /**
     * @return loader of the import status
     */
    public ImportStatusLoader getStatusLoader() {
        if (statusLoader == null) {
            Application application = this.getApplication();
            statusLoader = new ImportStatusLoader(application.getFilesDir(), executor);
            statusLoader.chartId = chartId;
        }
        return statusLoader;
    }

    @Override
    public void onCleared() {
        try {
            // Queued tasks still finish, but new submissions are rejected, and the status callback
            // above catches that rejection.
            executor.shutdown();
        } catch (Exception ignored) {
        }
        try {
            // The message is sent while the service is still bound. A failed send skips the
            // unbind, and errors from either step are ignored.
            this.messenger.send(Message.obtain(null, 3));
            this.messenger.unbind(getApplication());
        } catch (Exception ignored) {
        }
    }
}
