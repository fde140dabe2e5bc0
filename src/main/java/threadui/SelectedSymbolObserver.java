/*
 * LiveData observer that copies each new selected symbol onto the picker dialog's field, including
 * null when the selection is cleared.
 */
package threadui;

import androidx.lifecycle.Observer;

import app.telrorio.android.chartactivity.threadlist.ThreadPickerDialog;
import app.telrorio.android.model.database.SelectedSymbol;

/** Keeps the picker's selected symbol current, so a pick toggles against the latest selection. */
public class SelectedSymbolObserver implements Observer<SelectedSymbol> {
    public final ThreadPickerDialog dialog;

    public SelectedSymbolObserver(ThreadPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(SelectedSymbol selectedSymbol) {
        // Only the reference is stored, so the dialog holds the same object the LiveData
        // delivered.
        dialog.selectedSymbol = selectedSymbol;
    }
}
