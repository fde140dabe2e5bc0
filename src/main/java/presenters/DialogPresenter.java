/*
 * Adds one lifecycle observer for each call; its only work is dismissing the dialog when the owner
 * reaches onDestroy, not when it stops or pauses. present does not show the dialog itself.
 */
package presenters;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a dialog to its screen, so it is dismissed when the screen is destroyed.
 */
public final class DialogPresenter {

    public static void present(Dialog dialog, LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                dialog.dismiss();
            }
        });
    }
}
