/*
 * Wraps an ObjectBox query over all Chart rows, ordered by id descending, as LiveData. The
 * database is watched only while an observer is active. onActive reads the current list and
 * subscribes, and onInactive cancels the subscription. Later changes arrive through onData.
 */
package app.telrorio.android.mainactivity.ui.chartgridview.chartgrid;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.Chart_;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

/**
 * The stored charts, newest first. The list is read at once when an observer becomes active, and
 * posted again whenever a Chart row changes.
 */
public class ChartListLiveData extends LiveData<List<Chart>> implements DataObserver<List<Chart>> {

    public final Query<Chart> query;
    public DataSubscription subscription;

    public ChartListLiveData(BoxStore boxStore) {
        query = boxStore.boxFor(Chart.class).query().orderDesc(Chart_.id).build();
    }

    @Override
    protected void onActive() {
        // setValue delivers the first list synchronously on the main thread; onlyChanges then
        // keeps the subscription from sending that same initial result again.
        setValue(query.find());
        subscription = query.subscribe().onlyChanges().observer(this);
    }

    @Override
    protected void onInactive() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void onData(List<Chart> charts) {
        // postValue, not setValue, because ObjectBox calls this observer off the main thread.
        postValue(charts);
    }
}
