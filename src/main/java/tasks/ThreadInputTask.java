/*
 * Gets a colour int that may be null and acts only when the thread input is set to the custom
 * colour brand. In that case it wraps the colour in an ArgbColor and hands it to the UI thread,
 * which stores it in the input views and then notifies the dialog callback.
 */
package tasks;

import androidx.fragment.app.FragmentActivity;

import app.color.ArgbColor;

import blending.ThreadDialogs;

import chart.symbols.FlossBrand;

import i4.ThreadInputViews;

/**
 * Kind 3: a colour picked in the colour dialog becomes the value of a custom-colour thread row,
 * and the row's preview is told on the main thread.
 */
public final class ThreadInputTask implements Runnable {
    public final ThreadInputViews inputViews;
    public final Integer color;
    public final ThreadDialogs.ThreadDialogCallback callback;
    public final FragmentActivity activity;
    public final int kind;

    public ThreadInputTask(ThreadInputViews inputViews, Integer color, ThreadDialogs.ThreadDialogCallback callback, FragmentActivity activity, int kind) {
        this.inputViews = inputViews;
        this.color = color;
        this.callback = callback;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Thread rows take their colour from the code typed; only a custom colour row takes the pick.
        if (color == null || inputViews.getSelectedType() != FlossBrand.COLOR) {
            // A null colour, or any brand other than the custom colour, ends the task with no
            // change.
            return;
        }
        // The colour is wrapped on the calling thread, so the lambda captures a finished value.
        ArgbColor picked = new ArgbColor(color);
        // Views are touched only on the UI thread, and the value is stored before the callback
        // runs, so the callback already sees it in place.
        activity.runOnUiThread(() -> {
            inputViews.value = picked;
            callback.onColorChanged(picked);
        });
    }
}
