/*
 * Wraps the library colour picker so that a chosen colour goes back through
 * NavigationHelper.putResult under the key "color". Before the picker is built, the library's
 * default builder arguments are merged into this fragment's own arguments.
 */
package app.telrorio.android.verifyactivity.editsymboldialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.util.NavigationHelper;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class ColorDialog extends ColorPickerDialog {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle argsNoCol = com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder()
                .create().getArguments();

        // The default "color" is removed before putAll, so a colour already in this fragment's
        // arguments is not overwritten by the builder default.
        argsNoCol.remove("color");
        // This needs the fragment to have been given arguments, because getArguments() is written
        // to directly.
        getArguments().putAll(argsNoCol);

        // The listener is set again on each onCreateDialog, so a recreated dialog still reports
        // its result.
        setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, @ColorInt int color) {
                NavigationHelper.putResult(ColorDialog.this.getActivity(), "color", color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
