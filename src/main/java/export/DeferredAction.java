/*
 * run attaches a listener to the view that shares the failure text, then makes the view visible.
 * The listener builds a plain-text send chooser at tap time, with the resource string as subject
 * and chooser title and the debug text as the body. Each call to run replaces any earlier listener
 * on the view.
 */
package export;

import android.content.Intent;
import android.view.View;

import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

/** Shows the failure button, which hands the failure text and its details to a share target. */
public final class DeferredAction implements Runnable {
    public final ExportToPdfActivity activity;
    public final View view;
    public final int failureMessage;
    public final String debugMessage;

    public DeferredAction(ExportToPdfActivity activity, View view, int failureMessage, String debugMessage) {
        this.activity = activity;
        this.view = view;
        this.failureMessage = failureMessage;
        this.debugMessage = debugMessage;
    }

    @Override
    public void run() {
        // The failure string is resolved at tap time, from the activity held when this action was
        // built.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(failureMessage));
            intent.putExtra(Intent.EXTRA_TEXT, debugMessage);
            activity.startActivity(Intent.createChooser(intent, activity.getString(failureMessage)));
        });
        // The view becomes visible only after its listener is set, so the first tap always shares.
        view.setVisibility(View.VISIBLE);
    }
}
