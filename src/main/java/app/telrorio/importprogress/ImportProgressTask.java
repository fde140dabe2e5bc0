/*
 * Runnable that applies one UI change to the fragment, chosen by action: 0 shows the import
 * success text, and any other value hides the progress wheel.
 */
package app.telrorio.importprogress;

import app.telrorio.android.R;
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment;

public final class ImportProgressTask implements Runnable {

    /**
     * Action codes 1 and above all lead to the same result, hiding the wheel.
     */
    public final int action;

    public final ImportProgressFromFileFragment fragment;

    public ImportProgressTask(ImportProgressFromFileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.progressText.setText(R.string.chart_progress_import_success_message);
                return;
            case 1:
                this.fragment.progressWheel.setShowing(false);
                return;
            default:
                this.fragment.progressWheel.setShowing(false);
                return;
        }
    }
}
