package android.support.v4.media;

import android.os.Bundle;

/** The app's shared helpers for argument bundles, string building and index arithmetic. */
public final class a_2 {

    private a_2() {
    }

    /** Reads the bundle with cls's class loader and tells whether it holds key. */
    public static boolean A(Class<?> cls, Bundle bundle, String key) {
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(key);
    }

    public static StringBuilder s(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder t(String start, int value, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(value);
        builder.append(end);
        return builder;
    }

    public static String l(String start, int value, String end) {
        return t(start, value, end).toString();
    }

    /** (a + b) * c + d: one step of a generated hashCode. */
    public static int C(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }

    /** (a - b) / c + d, e.g. the midpoint between b and a for c = 2, d = b. */
    public static int f(int a, int b, int c, int d) {
        return (a - b) / c + d;
    }
}
