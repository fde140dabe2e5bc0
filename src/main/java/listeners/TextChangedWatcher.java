/*
 * Adapts a one-argument Kotlin function to TextWatcher. Only onTextChanged calls it, and the two
 * other hooks do nothing.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every text change to the given callback.
 */
public final class TextChangedWatcher implements TextWatcher {
    public final Function1 callback;


    public TextChangedWatcher(Function1 callback) {
        this.callback = callback;
    }


    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The callback receives the whole current text, not the changed range, and its return
        // value is discarded.
        callback.invoke(s);
    }
}
