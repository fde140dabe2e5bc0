/*
 * Shows a dialog for editing a grid's width and height, and checks what the user typed.
 * onCreateDialog finds the EditViewModel scoped to the camera-import edit navigation graph and
 * reads its grid's columns and rows. It passes them, with a ChartActionHandler as the
 * GridGlyphListener, to the static buildSizeDialog, which builds and prefills the dialog.
 * parseGridSize checks one text field and returns either a positive int or -1 with an error set on
 * that field.
 */
package app.telrorio.android.gridactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;

import app.color.DialogBuilder;
import sellafen.ChartListener;
import sellafen.EditViewModel;
import common.CallbackHandler;
import app.grid.Grid;
import app.telrorio.android.R;
import app.progress.ChartActionHandler;
import app.util.NavigationHelper;

import com.google.android.material.textfield.TextInputEditText;

public class EditGridSizeDialog extends DialogFragment {
    public static final int NO_VALUE = 0;

    public interface GridGlyphListener {
        public void onSizeSelected(int width, int height);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NavController navController = NavigationHelper.findNavController(this);
        // The store owner is tied to the edit navigation graph, so the provider returns the
        // EditViewModel instance that other destinations in that graph also get, not a new one for
        // this dialog.
        ViewModelStoreOwner storeOwner = navController.getViewModelStoreOwner(R.id.cameraimport_edit_navigation);
        ViewModelProvider viewModelProvider = new ViewModelProvider(storeOwner);
        EditViewModel editViewModel = viewModelProvider.get(EditViewModel.class);

        Grid grid = editViewModel.gridSettings;
        // Grid columns become the width and rows become the height, in the order buildSizeDialog
        // expects.
        Dialog dialog = buildSizeDialog(
                grid.columns,
                grid.rows,
                getActivity(),
                new ChartActionHandler(editViewModel, navController));
        return dialog;
    }

    /**
     * Static and listener-based, so it can be built with any Context and GridGlyphListener. The
     * width and height fields it fills are found in the builder's custom view.
     */
    public static Dialog buildSizeDialog(
            final int currentWidth,
            final int currentHeight,
            Context context,
            GridGlyphListener listener) {

        DialogBuilder builder = new DialogBuilder(context);
        builder.title(R.string.grid_activity_edit_dialog_title);
        builder.checkBoxPrompt(R.layout.dialog_chart_import_grid_size, false);
        // The button labelled OK is registered through negativeButton with a ChartListener that
        // receives the builder, so it can reach the dialog's fields, and the listener passed in.
        builder.negativeButton(R.string.ok, new ChartListener(builder, listener, 2));
        builder.positiveButton(R.string.cancel, CallbackHandler.SIXTH);
        // Back-press cancelling is turned off on the builder, while the dialog is still set to
        // cancel on an outside touch.
        builder.setCancelable(false);
        builder.dialog.cancelOnTouchOutside(true);

        View view = builder.getCustomView();

        ((TextInputEditText) view.findViewById(R.id.widthEditText))
                .setText(String.valueOf(currentWidth));
        ((TextInputEditText) view.findViewById(R.id.heightEditText))
                .setText(String.valueOf(currentHeight));

        return builder.dialog;
    }

    /**
     * Returns the parsed int, or -1 after setting the not-a-number error on the field. Blank text,
     * non-digits, values beyond int range, negatives and zero all give -1, so a valid result is
     * always at least 1. For example "abc" gives -1, "0" gives -1 and "15" gives 15.
     */
    public static int parseGridSize(TextInputEditText widthEditText) {
        if (widthEditText.getText() == null) {
            widthEditText.setError(widthEditText.getContext().getString(
                    R.string.grid_fragment_edit_dialog_not_a_number_error));
            return -1;
        }
        int value;
        try {
            value = Integer.parseInt(widthEditText.getText().toString());
        } catch (NumberFormatException e) {
            widthEditText.setError(widthEditText.getContext().getString(
                    R.string.grid_fragment_edit_dialog_not_a_number_error));
            return -1;
        }
        // A negative number and zero are rejected with the same message as text that does not
        // parse.
        if (value < 0) {
            widthEditText.setError(widthEditText.getContext().getString(
                    R.string.grid_fragment_edit_dialog_not_a_number_error));
            return -1;
        }
        if (value == 0) {
            widthEditText.setError(widthEditText.getContext().getString(
                    R.string.grid_fragment_edit_dialog_not_a_number_error));
            return -1;
        }
        return value;
    }
}
