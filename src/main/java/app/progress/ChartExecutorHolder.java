/*
 * Holds a single-thread executor, separate from the view model's own, together with the stitch
 * counter LiveData that ChartViewModel.getStitchCounter builds once and caches here.
 */
package app.progress;

import androidx.lifecycle.LiveData;

import app.stitches.StitchCounter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background thread for Chart commands */
public class ChartExecutorHolder {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ChartViewModel viewModel;
    public LiveData<StitchCounter> stitchCounterLive;

    public ChartExecutorHolder(ChartViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
