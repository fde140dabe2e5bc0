/*
 * Runnable bound to a SelectSizeFragment whose mode picks the step. Mode 0 goes to import through
 * navigateToImport, mode 1 starts binding.loadStatus, and any other mode navigates from the size
 * selection to the progress view. It works in pairs with SelectSizeCallbackRunnable, which shares
 * the same mode numbers.
 */
package app.zenmeza;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.SelectSizeFragment;

import app.util.NavigationHelper;

public final class SelectSizeActionRunnable implements Runnable {

    public final int mode;
    public final SelectSizeFragment fragment;

    public SelectSizeActionRunnable(SelectSizeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SelectSizeFragment.navigateToImport(this.fragment);
                break;
            }
            case 1: {
                SelectSizeFragment selectSizeFragment = this.fragment;
                // Both callbacks are mode 2: with that mode, this class navigates to the progress
                // view, while SelectSizeCallbackRunnable returns to import.
                SelectSizeActionRunnable runnable = new SelectSizeActionRunnable(selectSizeFragment, 2);
                SelectSizeCallbackRunnable runnable2 = new SelectSizeCallbackRunnable(selectSizeFragment, 2);
                selectSizeFragment.binding.loadStatus(runnable, runnable2);
                break;
            }
            default: {
                SelectSizeFragment selectSizeFragment = this.fragment;
                NavigationHelper.navigate(selectSizeFragment, R.id.selectSizeFragment_pdf_import,
                        new ActionOnlyNavDirections(R.id.action_selectSizeFragment_to_progressView));
                break;
            }
        }
    }
}
