/*
 * Holds the chart for one screen as LiveData that is filled off the main thread. The first call to
 * loadChart creates the LiveData and queues an EditImageNavigateRunnable with this view model and
 * the chart id on a single-thread executor. Every later call returns that same LiveData whatever
 * id it is given. onCleared shuts the executor down when the view model is discarded.
 */
package i3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sellafen.EditImageNavigateRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.overlay.GridManager;

public class ZenmeZaViewModel extends AndroidViewModel {
    public final ExecutorService executor;

    public MutableLiveData<GridManager> chartLiveData;

    public ZenmeZaViewModel(Application application) {
        super(application);
        // One worker thread, so queued loads run one after another in order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public LiveData<GridManager> loadChart(long chartId) {
        // Only the first call schedules a load; the id passed to later calls is ignored.
        if (this.chartLiveData == null) {
            this.chartLiveData = new MutableLiveData<>();
            this.executor.execute(new EditImageNavigateRunnable(this, chartId, 1));
        }
        return this.chartLiveData;
    }

    @Override
    public void onCleared() {
        // shutdown lets a load already queued finish but accepts no new tasks.
        this.executor.shutdown();
    }
}
