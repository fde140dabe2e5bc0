/*
 * Fans chart result updates out to registered listeners. The constructor waits for the view
 * model's panel source to deliver its first progress store. It then hooks that store's marked,
 * unmarked and conflict LiveData to observers that call back into this relay, which forwards each
 * value to one of its two listener lists.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.color.IntPoint;
import app.progress.ChartViewModel;
import app.progress.StitchProgressStore;
import app.search.SearchMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChartDataRelay {

    /**
     * Copy-on-write lists let listeners register or unregister while a notification loop runs,
     * because each loop walks a snapshot.
     */
    public final List<ChartChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    public final List<ChartUpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    public ChartDataRelay(LifecycleOwner owner, ChartViewModel model) {
        model.getPanelSource().observe(owner, new Observer<StitchProgressStore>() {
            @Override
            public void onChanged(StitchProgressStore store) {
                // Detaching first means only the first store is wired; a later store from the
                // panel source adds no second set of observers.
                model.getPanelSource().removeObserver(this);
                store.markedResults.observe(owner, new ChartListObserver(
                        ChartDataRelay.this, 0));
                store.unmarkedResults.observe(owner, new LiveDataObserver(
                        ChartDataRelay.this, 2));
                store.conflictResults.observe(owner, new ChartListObserver(
                        ChartDataRelay.this, 1));
            }
        });
    }

    public final void notifyListeners(List<IntPoint> points, boolean isMarked) {
        for (ChartChangeListener listener : changeListeners) {
            listener.onChanged(points, isMarked);
        }
    }

    public interface ChartChangeListener {
        void onChanged(List<IntPoint> points, boolean isMarked);
    }

    public interface ChartUpdateListener {
        void onUpdated(List<IntPoint> changedItems, SearchMode item);
    }

}
