/*
 * Handles a tap on one entry of a chart's menu list by matching its label and starting the
 * corresponding action. The actions are opening the chart, editing its info, navigating to one of
 * several chart screens, exporting to PDF, deleting it, or showing ruler or chart details. The
 * constructor receives the option labels and every label to compare against, together with the
 * fragment, chart, chart id and chart opener. Navigation goes through NavigationHelper from the
 * chart menu dialog destination. Editing and deleting open further dialogs whose buttons are
 * handled by ChartEditSaveCallback and ChartDeleteListener.
 */
package navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.ChartMenuDialogFragment;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.RulerSettings;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;

import com.google.android.material.textfield.TextInputLayout;

import common.BoxStoreHolder;

import app.util.NavigationHelper;

import io.objectbox.BoxStore;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import k3.ChartDeleteListener;
import app.chartopen.ChartOpener;

import app.color.DialogBuilder;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public final class ChartMenuClickListener implements DialogInterface.OnClickListener {
    public final ChartMenuDialogFragment fragment;
    /**
     * Labels in the order shown in the dialog; the which index passed to onClick selects from this
     * list.
     */
    public final List<String> options;
    public final String duplicateLabel;
    public final ChartOpener chartManager;
    public final Chart chart;
    public final String editInfoLabel;
    /**
     * Text prefilled into the title field of the edit info dialog.
     */
    public final String chartTitle;
    public final String viewLabel;
    /**
     * Read by the navigation branches and the ruler settings query, while the edit details, export
     * and delete branches read chart.id.
     */
    public final long chartId;
    public final String altLabel;
    public final String editDetailsLabel;
    public final String viewSettingsLabel;
    public final String chartSettingsLabel;
    public final String exportPdfLabel;
    public final String deleteLabel;

    public ChartMenuClickListener(ChartMenuDialogFragment fragment, List<String> options, String duplicateLabel, ChartOpener chartManager, Chart chart, String editInfoLabel, String chartTitle, String viewLabel, long chartId, String altLabel, String editDetailsLabel, String viewSettingsLabel, String chartSettingsLabel, String exportPdfLabel, String deleteLabel) {
        this.fragment = fragment;
        this.options = options;
        this.duplicateLabel = duplicateLabel;
        this.chartManager = chartManager;
        this.chart = chart;
        this.editInfoLabel = editInfoLabel;
        this.chartTitle = chartTitle;
        this.viewLabel = viewLabel;
        this.chartId = chartId;
        this.altLabel = altLabel;
        this.editDetailsLabel = editDetailsLabel;
        this.viewSettingsLabel = viewSettingsLabel;
        this.chartSettingsLabel = chartSettingsLabel;
        this.exportPdfLabel = exportPdfLabel;
        this.deleteLabel = deleteLabel;
    }

    // Dispatches the chosen menu entry by comparing its label
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // Throws IndexOutOfBoundsException if which falls outside the options list.
        String selected = options.get(which);
        // Labels are tested in this order and the first match wins. If two labels are the same
        // string, only the earlier branch runs, and a label matching none does nothing.
        if (selected.equals(duplicateLabel)) {
            // Hands this fragment and chart to ChartMenuCallbacks, which navigates to the import,
            // open or trial-expired destination depending on the outcome.
            chartManager.openChart(chart, new ChartMenuCallbacks(fragment, chart));
        } else if (selected.equals(editInfoLabel)) {
            DialogBuilder builder = new DialogBuilder(fragment.getContext());
            builder.title(editInfoLabel);
            // Inflates edit_chart_info_dialog into the dialog. The title field and checkbox below
            // are looked up in the view this sets, so this step comes before getCustomView.
            DialogCustomViewExtKt.customView(builder.dialog, R.layout.edit_chart_info_dialog, null, true, true, false, false);
            builder.attachLifecycle(fragment.getActivity());
            View view = builder.getCustomView();
            TextInputLayout titleLayout = (TextInputLayout) view.findViewById(R.id.chart_name_text);
            titleLayout.getEditText().setText(chartTitle);
            CheckBox mockupCheckBox = (CheckBox) view.findViewById(be.rottenrei.simpletrial.R.id.checkbox);
            mockupCheckBox.setChecked(chart.useMockupAsThumbnail);
            builder.dialog.negativeButton(R.string.cancel, null, null);
            // The save button hands over the live widgets, and ChartEditSaveCallback reads them
            // only when pressed, so the values showing at that moment are what get saved.
            builder.positiveButton(R.string.save, new ChartEditSaveCallback(chart, titleLayout, mockupCheckBox));
            builder.dialog.show();
        } else if (selected.equals(viewLabel)) {
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, new ChartMenuToPdfViewAction(chartId, null));
        } else if (selected.equals("View Alt Chart")) {
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, new ActionChartMenuDialogFragmentToAltChartViewFragment(chartId, null));
        } else if (selected.equals(altLabel)) {
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, new ChartMenuToMockupViewAction(chartId, null));
        } else if (selected.equals(editDetailsLabel)) {
            long id = chart.id;
            ChartMenuToVerifyViewAction action = new ChartMenuToVerifyViewAction(id, null);
            // Adds an edit flag set to true directly to the action's public arguments map after
            // construction.
            action.arguments.put("edit", Boolean.TRUE);
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, action);
        } else if (selected.equals(viewSettingsLabel)) {
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, new ChartMenuToImportProgressAction(chartId, null));
        } else if (selected.equals(chartSettingsLabel)) {
            NavigationHelper.navigateFromActivity(fragment.getActivity(), R.id.chartMenuDialogFragment, new ChartMenuToProtoExportAction(chartId, null));
        } else if (selected.equals(exportPdfLabel)) {
            long id = chart.id;
            // requireActivity throws IllegalStateException when the fragment is not attached,
            // instead of returning null.
            Activity activity = fragment.requireActivity();
            Intent intent = new Intent(activity, ExportToPdfActivity.class);
            // The chart id travels as the long extra chart_id.
            intent.putExtra("chart_id", id);
            activity.startActivity(intent);
        } else if (selected.equals(deleteLabel)) {
            long id = chart.id;
            FragmentActivity activity = fragment.requireActivity();
            ((App) fragment.getActivity().getApplication()).getClass();
            BoxStore boxStore = BoxStoreHolder.boxStore;
            DialogBuilder builder = new DialogBuilder(activity);
            builder.title(R.string.delete_warning_dialog_title);
            builder.message(R.string.delete_warning_dialog_content);
            // Deletion runs only from the confirm button, and ChartDeleteListener receives the id,
            // the activity and the store.
            builder.positiveButton(R.string.delete, new ChartDeleteListener(id, activity, boxStore));
            builder.dialog.negativeButton(R.string.cancel, null, null);
            builder.dialog.show();
        } else if (selected.equals("Show ruler settings")) {
            // findFirst returns null when no ruler settings exist for this chart id, and the
            // branch below then shows No Settings.
            RulerSettings settings = QueryFactory.getRulerSettingsQuery(chartId, BoxStoreHolder.boxStore).findFirst();
            FragmentActivity activity = fragment.getActivity();
            MaterialDialog infoDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            String content;
            if (settings == null) {
                content = "No Settings";
            } else {
                // Six values, one per line: the horizontal ten-by-ten offset, starting number and
                // count-up, then the same three for vertical.
                content = settings.horizontalTenByTenOffset + "\n" + settings.horizontalStartingNumber + "\n"
                        + settings.horizontalCountUp + "\n" + settings.verticalTenByTenOffset + "\n"
                        + settings.verticalStartingNumber + "\n" + settings.verticalCountUp;
            }
            infoDialog.message(null, content, null);
            infoDialog.show();
        } else if (selected.equals("Show chart info")) {
            FragmentActivity activity = fragment.getActivity();
            MaterialDialog infoDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            // Seven chart fields joined by newlines: title, designer, artist, original PDF name,
            // stitch width, stitch height and number of symbols.
            String content = chart.title + "\n" + chart.designer + "\n" + chart.artist + "\n" + chart.originalPdfName + "\n" + chart.stitchWidth
                    + "\n" + chart.stitchHeight + "\n" + chart.numberOfSymbols;
            infoDialog.message(null, content, null);
            infoDialog.show();
        }
    }
}
