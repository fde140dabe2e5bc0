package zenmeza;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import galtenia.ChartData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View model holding a loader for the chart grids and the executor it runs on.
 */
public class ImportStatusViewModel extends AndroidViewModel {

    /**
     * There is one thread, so the loader's tasks run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CachedTask<ChartData> loader;

    public ImportStatusViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // Later submissions are rejected. observe ignores the rejection, while fetch throws it.
        executor.shutdown();
    }
}
