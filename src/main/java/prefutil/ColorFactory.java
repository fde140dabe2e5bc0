/*
 * Adapts a Kotlin no-argument function to a preference click listener; the clicked preference is
 * not passed to the action.
 */
package prefutil;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action on a preference click; its Boolean result tells whether the click was handled.
 */
public final class ColorFactory {

    public static void bindClickAction(Preference preference, Function0 action) {
        // The action's result is cast to Boolean, so any other type throws ClassCastException and
        // a null result throws NullPointerException when unboxed.
        preference.setOnPreferenceClickListener(clicked -> (Boolean) action.invoke());
    }
}
