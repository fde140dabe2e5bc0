// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.android;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

/** Posts the query's results while it has active observers. */
public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private DataSubscription subscription;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        if (subscription == null) {
            subscription = query.subscribe().observer(this::postValue);
        }
    }

    @Override
    protected void onInactive() {
        if (!hasObservers()) {
            subscription.cancel();
            subscription = null;
        }
    }
}
