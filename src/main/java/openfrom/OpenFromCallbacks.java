/*
 * Callbacks for the open-from dialog, each acting on the same fragment. onClick2 shows an advanced
 * import options dialog whose open button hands its checkboxes to OpenPdfAction. onActivityResult
 * takes a returned result and asks MainActivity to import a chart with the fragment's options. A
 * new instance of this class goes along with the import, so onChartCreated can navigate on with
 * the new chart's id.
 */
package openfrom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.mainactivity.ui.main.OpenFromDialogFragment;

import app.color.DialogBuilder;

import customview.DialogViewUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import presenters.DialogPresenter;

import listeners.ArgumentChecks;

import app.util.NavigationHelper;

import util.ColorFactory;

public final class OpenFromCallbacks implements ActivityResultCallback, DialogBuilder.ButtonClickListener, MainActivity.ChartCreatedListener {

    public final OpenFromDialogFragment fragment;

    public OpenFromCallbacks(OpenFromDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // implements ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Any result code other than RESULT_OK, such as a cancelled picker, closes the dialog by
        // navigating up from it.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            // getActivity is null once the fragment is detached; a successful result is then
            // dropped without importing.
            if (activity != null) {
                // The import uses whatever fragment.options holds now, which OpenPdfAction sets
                // just before it launches the picker.
                activity.importChartFromIntent(
                        activityResult.getData(),
                        fragment.options,
                        new OpenFromCallbacks(this.fragment));
            }
        } else {
            // Just abort and get rid of the dialog.
            NavigationHelper.navigateUp(this.fragment, R.id.openFromDialogFragment);
        }
    }

    // implements MainActivity.ChartCreatedListener
    @Override
    public void onChartCreated(long newChartId) {
        // Continue to the chart import flow for the new chart.
        ZenmeZaNavigationArgs args = new ZenmeZaNavigationArgs(newChartId, null);
        // The navigation arguments carry only the chart id; their action id leads from the
        // open-from dialog to the chart import graph.
        NavigationHelper.navigate(this.fragment, R.id.openFromDialogFragment, args);
    }

    // Shows the advanced import options dialog.
    @Override
    public void onClick2(MaterialDialog dialogBuilder) {
        Context context = fragment.requireContext();
        ArgumentChecks.requireNonNullResult(context, "owner.requireContext()");
        MaterialDialog builder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        builder.title(R.string.advanced_import_title, null);
        DialogViewUtils.setCustomView(builder, R.layout.advanced_import_dialog, null, true, false, true, false, 42);
        builder.negativeButton(R.string.cancel, null, null);
        builder.cancelable(true);
        DialogPresenter.present(builder, fragment);
        // The custom view comes from the advanced_import_dialog layout set above, so the four
        // checkbox ids looked up next must exist in that layout.
        View customView = DialogViewUtils.getCustomView(builder);
        CheckBox showAllSteps = customView.findViewById(R.id.checkBox1);
        showAllSteps.setText(
                ColorFactory.resolveString(R.string.advanced_import_show_all_steps, fragment));
        CheckBox lookForSymbols = customView.findViewById(R.id.checkBox2);
        lookForSymbols.setText(
                ColorFactory.resolveString(R.string.advanced_import_look_for_symbols, fragment));
        CheckBox assignSymbols = customView.findViewById(R.id.checkBox3);
        assignSymbols.setText(
                ColorFactory.resolveString(R.string.advanced_import_assign_a_symbol_to_missing_stitches, fragment));
        CheckBox assignNoSymbols = customView.findViewById(R.id.checkBox4);
        assignNoSymbols.setText(
                ColorFactory.resolveString(R.string.advanced_import_assign_no_symbols, fragment));

        // The checkboxes themselves are passed on, not their current states, so OpenPdfAction
        // reads what the user has ticked at the moment the open button is pressed.
        builder.positiveButton(R.string.open_pdf, null, new OpenPdfAction(fragment,
                        showAllSteps,
                        lookForSymbols,
                        assignSymbols,
                        assignNoSymbols));
        builder.show();
    }
}
