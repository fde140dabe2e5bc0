package ui;

import android.view.View;

import lambdas.NoArgFunction;

/**
 * Each click runs the action, whichever view was clicked.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final NoArgFunction action;

    public ActionClickListener(int intentId, NoArgFunction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        action.invoke();
    }
}
