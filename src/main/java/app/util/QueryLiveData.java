/*
 * Exposes an ObjectBox query as LiveData. The query subscription opens on the first active
 * observer and is cancelled once no observers are left, and onDataChanged reduces a result list to
 * its first element.
 */
package app.util;

import androidx.lifecycle.LiveData;

import app.progress.ListObserver;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

/**
 * Posts the first row of an ObjectBox query while observed, or the default value when the query
 * finds none.
 */
public class QueryLiveData<T> extends LiveData<T> {
    public final Query<T> query;
    public final T defaultValue;
    public final DataObserver<List<T>> observer = new ListObserver(this, 2);
    public DataSubscription subscription;

    public QueryLiveData(Query<T> query) {
        this(query, null);
    }

    public QueryLiveData(Query<T> query, T defaultValue) {
        this.query = query;
        this.defaultValue = defaultValue;
    }

    public static void onDataChanged(QueryLiveData liveData, List data) {
        // Example: an empty result posts defaultValue, which is null with the one-argument
        // constructor; a list of three rows posts its first row.
        liveData.postValue(data.isEmpty() ? liveData.defaultValue : data.get(0));
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    protected void onActive() {
        // The null check keeps a second activation from subscribing twice.
        if (subscription == null) {
            subscription = query.subscribe().observer(observer);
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
