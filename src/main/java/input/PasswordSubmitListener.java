/*
 * Reads the input field of the dialog held since construction, not the clicked argument, and
 * passes its text on together with that dialog.
 */
package input;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The positive button: hands the entered text to the callback. */
public final class PasswordSubmitListener implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final Function2<MaterialDialog, CharSequence, Unit> callback;

    public PasswordSubmitListener(MaterialDialog dialog, Function2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public Unit invoke(MaterialDialog clicked) {
        CharSequence text = DialogInputExtKt.getInputField(dialog).getText();
        // A null text is replaced by an empty string, so the callback never receives null.
        callback.invoke(dialog, text != null ? text : "");
        return Unit.INSTANCE;
    }
}
