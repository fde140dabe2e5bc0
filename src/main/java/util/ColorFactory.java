/*
 * Static forwards to the Kotlin standard library's lazy and mapCapacity and to Fragment.getString,
 * so Java callers can reach them directly; none of these methods touches a colour.
 */
package util;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin stdlib helpers (lazy, mapCapacity) and a fragment's string lookup.
 */
public final class ColorFactory {

    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static String resolveString(int resId, Fragment fragment) {
        return fragment.getString(resId);
    }
}
