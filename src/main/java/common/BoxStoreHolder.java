/*
 * Holds the single ObjectBox store in a static field. The field is null until it is assigned.
 */
package common;

import io.objectbox.BoxStore;

/** The app's one ObjectBox store, opened by App.onCreate. */
public final class BoxStoreHolder {
    public static BoxStore boxStore;

    private BoxStoreHolder() {
    }
}
