/*
 * Text-change callback of an input dialog; it acts on the dialog given at construction and never
 * on anything else passed with the text.
 */
package input;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs on each change of the input text: unless empty input is allowed, the positive button is
 * enabled only while there is text; without waitForPositiveButton the callback gets every change.
 */
public final class PasswordInputValidator implements Function1<CharSequence, Unit> {
    public final MaterialDialog dialog;
    public final boolean allowEmpty;
    public final Integer maxLength;
    public final boolean waitForPositiveButton;
    public final Function2<MaterialDialog, CharSequence, Unit> callback;

    public PasswordInputValidator(MaterialDialog dialog, boolean allowEmpty, Integer maxLength,
                                  boolean waitForPositiveButton, Function2 callback) {
        this.dialog = dialog;
        this.allowEmpty = allowEmpty;
        this.maxLength = maxLength;
        this.waitForPositiveButton = waitForPositiveButton;
        this.callback = callback;
    }

    @Override
    public Unit invoke(CharSequence text) {
        // With allowEmpty set, the button state is never touched here, so empty input stays
        // submittable.
        if (!allowEmpty) {
            // Any character counts as text, so a single space enables the button.
            DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, text.length() > 0);
        }
        // A null callback is skipped, and with waitForPositiveButton set no change is ever
        // forwarded from here.
        if (!waitForPositiveButton && callback != null) {
            callback.invoke(dialog, text);
        }
        return Unit.INSTANCE;
    }
}
