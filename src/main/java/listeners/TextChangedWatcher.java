package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import n9.l_2;

/**
 * Forwards every text change to the given callback.
 */
public final class TextChangedWatcher implements TextWatcher {
    public final l_2 callback;


    public TextChangedWatcher(l_2 callback) {
        this.callback = callback;
    }


    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only this callback is forwarded. s is the whole current text, not just the changed range.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.invoke(s);
    }
}
