/*
 * Sets the export screen's progress text from a string resource id; as a Runnable it can be posted
 * to the UI thread, which the text view requires.
 */
package ui;

import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

/** Shows a failure text resource in the export screen. */
public final class FailureRunnable implements Runnable {
    public final ExportToPdfActivity activity;
    public final int textId;
    public final int kind;

    public FailureRunnable(ExportToPdfActivity activity, int textId, int kind) {
        this.activity = activity;
        this.textId = textId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // textId is resolved as a string resource, not shown as a number.
        activity.progressText.setText(textId);
    }
}
