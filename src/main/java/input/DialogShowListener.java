/*
 * Show callback of a material-dialogs input dialog; it ignores its argument and works on the
 * dialog given at construction.
 */
package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** On show, focuses the dialog's input field and opens the keyboard for it. */
public final class DialogShowListener implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;

    public DialogShowListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(MaterialDialog shown) {
        EditText field = DialogInputExtKt.getInputField(dialog);
        // Posting defers focus and the keyboard request until the field has been attached and laid
        // out; showSoftInput can be ignored for a view that is not ready yet.
        field.post(() -> {
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) dialog.getWindowContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        });
        return Unit.INSTANCE;
    }
}
