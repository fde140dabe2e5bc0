// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.reactive;

import io.objectbox.BoxStore;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * Delivers the data on the store's thread: once at once (unless onlyChanges) and after every
 * transaction that changed the entity (unless single).
 */
public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final Class<?> entityClass;
    private final Supplier<?> source;
    private final DataSubscriptionList subscriptions;
    private DataTransformer<Object, Object> transformer;
    private boolean single;
    private boolean onlyChanges;

    public SubscriptionBuilder(BoxStore store, Class<?> entityClass, Supplier<T> source, DataSubscriptionList subscriptions) {
        this.store = store;
        this.entityClass = entityClass;
        this.source = source;
        this.subscriptions = subscriptions;
    }

    public SubscriptionBuilder<T> single() {
        single = true;
        return this;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <TO> SubscriptionBuilder<TO> transform(DataTransformer<T, TO> transformer) {
        this.transformer = (DataTransformer<Object, Object>) (DataTransformer<?, ?>) transformer;
        return (SubscriptionBuilder<TO>) this;
    }

    @SuppressWarnings("unchecked")
    public DataSubscription observer(DataObserver<T> observer) {
        AtomicBoolean canceled = new AtomicBoolean();
        DataTransformer<Object, Object> transformer = this.transformer;
        Runnable publish = () -> {
            if (canceled.get()) {
                return;
            }
            Object data = source.get();
            if (transformer != null) {
                try {
                    data = transformer.transform(data);
                } catch (Exception e) {
                    // A transformer that throws drops this delivery without a trace, whereas
                    // ObjectBox hands the error to an observer registered with onError, a method
                    // this stub does not offer.
                    return;
                }
            }
            observer.onData((T) data);
        };
        DataSubscription changes = single ? null : store.internalObserve(entityClass, publish);
        if (!onlyChanges) {
            store.internalScheduleThread(publish);
        }
        DataSubscription subscription = () -> {
            canceled.set(true);
            if (changes != null) {
                changes.cancel();
            }
        };
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
        return subscription;
    }
}
