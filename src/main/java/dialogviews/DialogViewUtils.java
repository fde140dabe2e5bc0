/*
 * Gives the text field and its TextInputLayout of a material-dialogs input dialog by forwarding to
 * the library's extension functions. The inherited helpers stay available through this subclass.
 */
package dialogviews;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.android.material.textfield.TextInputLayout;

/** views.DialogViewUtils plus the material-dialogs input field accessors. */
public class DialogViewUtils extends views.DialogViewUtils {
    public static EditText getInputField(MaterialDialog dialog) {
        return DialogInputExtKt.getInputField(dialog);
    }

    public static TextInputLayout getInputLayout(MaterialDialog dialog) {
        return DialogInputExtKt.getInputLayout(dialog);
    }
}
