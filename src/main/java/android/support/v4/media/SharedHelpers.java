/*
 * Static helpers used from elsewhere in the app: one sets a bundle's class loader before a key
 * lookup, two build text from a prefix, an int and a suffix, and two do fixed integer arithmetic.
 */
package android.support.v4.media;

import android.os.Bundle;

/** The app's shared helpers for argument bundles, string building and index arithmetic. */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** Reads the bundle with cls's class loader and tells whether it holds key. */
    public static boolean containsKey(Class<?> cls, Bundle bundle, String key) {
        // The class loader is set before the lookup so that any Parcelable values the bundle
        // unpacks on this first access load through cls's loader.
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(key);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start, int value, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(value);
        builder.append(end);
        return builder;
    }

    public static String concat(String start, int value, String end) {
        // For example, concat("page ", 3, ".png") gives "page 3.png".
        return builder(start, value, end).toString();
    }

    /** (a + b) * c + d: one step of a generated hashCode. */
    public static int hashStep(int a, int b, int c, int d) {
        // Overflow wraps silently; for example (1 + 2) * 31 + 4 = 97.
        return (a + b) * c + d;
    }

    /** (a - b) / c + d, e.g. the midpoint between b and a for c = 2, d = b. */
    public static int divideDifferencePlus(int a, int b, int c, int d) {
        // Integer division truncates toward zero: a = 7, b = 2, c = 2, d = 2 gives 5 / 2 + 2 = 4.
        return (a - b) / c + d;
    }
}
