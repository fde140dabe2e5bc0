/*
 * A Runnable that sets the fragment's progressText view from a string resource id.
 */
package resulttext;

import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment;

/** Shows a string resource in the import screen's progress text. */
public final class ResultCodeTextTask implements Runnable {
    public final ImportProgressFromFileFragment fragment;
    public final int textId;
    public final int kind;

    public ResultCodeTextTask(ImportProgressFromFileFragment fragment, int textId, int kind) {
        this.fragment = fragment;
        this.textId = textId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // As a view update this belongs on the main thread, and textId must name an existing
        // string resource.
        fragment.progressText.setText(textId);
    }
}
