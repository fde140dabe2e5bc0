/*
 * Wraps one Query and collects its subscriptions in a DataSubscriptionList so they can be
 * cancelled together. The public subscribe attaches an observer whose results pass through
 * SingleTransform.WithDefault, using the given default when there is no value. unsubscribeAll
 * cancels everything registered through that list.
 */
package app.telrorio.android.model.database;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

public class SubscriptionHelper<T> {
    private final DataSubscriptionList subscriptions = new DataSubscriptionList();
    private Query<T> q;

    public SubscriptionHelper(Query<T> q) {
        this.q = q;
    }

    private static <T> void subscribe(Query<T> q, DataObserver<T> dataUpdated, DataSubscriptionList subscriptions, T defaultIfNull) {
        // Passing subscriptions registers this observer in the list, which is what lets
        // unsubscribeAll cancel it.
        q.subscribe(subscriptions).transform(new SingleTransform.WithDefault<>(defaultIfNull)).observer(dataUpdated);
    }

    private static <T> void subscribeSingle(Query<T> q, DataObserver<T> dataUpdated) {
        // Neither single variant adds to the list, so unsubscribeAll does not cancel them.
        // single() delivers the current result once.
        q.subscribe().single().transform(new SingleTransform()).observer(dataUpdated);
    }

    private static <T> void subscribeSingle(Query<T> q, DataObserver<T> dataUpdated, T defaultIfNull) {
        q.subscribe().single().transform(new SingleTransform.WithDefault(defaultIfNull)).observer(dataUpdated);
    }

    public void subscribe(DataObserver<T> dataUpdated, T defaultIfNull) {
        subscribe(q, dataUpdated, subscriptions, defaultIfNull);
    }

    public void unsubscribeAll() {
        // Cancels every subscription added through the list.
        subscriptions.cancel();
    }
}
