/*
 * Wraps a Kotlin Function0 as a click listener that invokes it on every click, whichever view was
 * clicked.
 */
package ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final Function0 action;

    public ActionClickListener(int intentId, Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        action.invoke();
    }
}
