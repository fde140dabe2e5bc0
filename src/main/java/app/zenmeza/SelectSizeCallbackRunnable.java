/*
 * Runnable that either starts the fragment's status load or sends the fragment to import. Mode 0
 * calls binding.loadStatus with mode 2 callbacks, the same step as mode 1 of
 * SelectSizeActionRunnable; modes 1 and above call navigateToImport.
 */
package app.zenmeza;

import app.telrorio.android.zenmeza.views.SelectSizeFragment;

public final class SelectSizeCallbackRunnable implements Runnable {

    public final int mode;
    public final SelectSizeFragment fragment;

    public SelectSizeCallbackRunnable(SelectSizeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SelectSizeFragment selectSizeFragment = this.fragment;
                // The mode 2 action runnable navigates on to the progress view, and the mode 2
                // instance of this class returns to import.
                SelectSizeActionRunnable runnable = new SelectSizeActionRunnable(selectSizeFragment, 2);
                SelectSizeCallbackRunnable runnable2 = new SelectSizeCallbackRunnable(selectSizeFragment, 2);
                selectSizeFragment.binding.loadStatus(runnable, runnable2);
                break;
            }
            case 1: {
                SelectSizeFragment.navigateToImport(this.fragment);
                break;
            }
            default: {
                SelectSizeFragment.navigateToImport(this.fragment);
                break;
            }
        }
    }
}
