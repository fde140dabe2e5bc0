// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

/** Cancels its subscriptions together. */
public class DataSubscriptionList {
    private final List<DataSubscription> subscriptions = new ArrayList<>();

    public synchronized void add(DataSubscription subscription) {
        subscriptions.add(subscription);
    }

    public synchronized void cancel() {
        for (DataSubscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }
}
