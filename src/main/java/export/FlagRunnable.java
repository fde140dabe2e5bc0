/*
 * Ends the export progress bar: kind 0 passes true to setSuccess, and kind 1 or any other kind
 * passes false.
 */
package export;

import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

/** Ends the export wheel: kind 0 shows success, any other kind failure. */
public final class FlagRunnable implements Runnable {
    public final ExportToPdfActivity activity;
    public final int kind;

    public FlagRunnable(ExportToPdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressBar.setSuccess(kind == 0);
    }
}
