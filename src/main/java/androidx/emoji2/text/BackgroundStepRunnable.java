/*
 * Runs one of several steps chosen by kind, casting target to the object the step works on:
 * storing display settings, publishing a stored chart value, leaving the grid screen, restoring
 * purchases or loading a chart sheet. Any other kind does nothing.
 */
package androidx.emoji2.text;

import app.telrorio.android.R;
import app.telrorio.android.chartactivity.settings.SettingsStore;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.monetization.PurchasesViewModel;
import app.telrorio.android.zenmeza.views.gridview.GridView;
import app.util.NavigationHelper;
import app.verify.VerifyViewModel;

import app.dortetra.DorteTra;
import zenmeza.CachedTask;

/**
 * The app's background Runnable (filed in this package by the compiler): kind picks the task and
 * target is cast to the type that task expects.
 */
public final class BackgroundStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A target of the wrong type for kind fails with ClassCastException at the cast.
        switch (kind) {
            case 3: {
                SettingsStore store = (SettingsStore) target;
                // put inserts the settings when their id is 0 and otherwise overwrites the stored
                // row.
                store.chartViewModel.store.boxFor(ChartDisplaySettings.class).put(store.displaySettings);
                break;
            }
            case 6: {
                // The first observer gets the value stored for the chart; load() supplies it when
                // that can't be read.
                CachedTask task = (CachedTask) target;
                try {
                    // postValue may be called from any thread and delivers the value to observers
                    // on the main thread. Only an IOException falls back to load(); any other
                    // exception leaves run().
                    task.liveData.postValue(task.read(new DorteTra(task.chartId, task.directory)));
                } catch (java.io.IOException e) {
                    task.load();
                }
                break;
            }
            case 8: {
                // The status could not be written back: leave the grid screen.
                GridView.GridOkClickListener listener = (GridView.GridOkClickListener) target;
                NavigationHelper.popBackStack(listener.activity, R.id.gridView);
                break;
            }
            case 9:
                ((PurchasesViewModel) target).restore();
                break;
            case 12:
                ((VerifyViewModel) target).loadChartSheet();
                break;
        }
    }
}
