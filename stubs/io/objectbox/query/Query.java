// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Evaluated again over the stored records on every call. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> where;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> where, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.where = where;
        this.order = order;
    }

    public List<T> find() {
        return box.internalFind(where, order, false);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Builds the full result list just to take its size, whereas ObjectBox counts matches natively
     * without loading any objects; the number returned is the same.
     */
    public long count() {
        return find().size();
    }

    public long remove() {
        return box.internalFind(where, null, true).size();
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return subscribe(null);
    }

    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList subscriptions) {
        return new SubscriptionBuilder<>(box.getStore(), box.getEntityClass(), this::find, subscriptions);
    }
}
