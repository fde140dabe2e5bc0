/*
 * Builds the list menu for one chart. It loads the chart from ObjectBox by the id in the
 * arguments, collects the menu labels in display order, and hands them, the labels and the chart
 * to one click listener. The chart must exist: a missing id makes get return null, and the title
 * reads then throw.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.chartopen.ChartOpener;
import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import common.BoxStoreHolder;
import navigation.ChartMenuClickListener;
import navigation.ChartMenuDialogFragmentArgs;

/**
 * The menu of one chart, opened by tapping its card in the chart list.
 */
public class ChartMenuDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long chartId = ChartMenuDialogFragmentArgs.fromBundle(requireArguments()).getChartId();
        // Read synchronously on the main thread when the dialog is built.
        Chart chart = BoxStoreHolder.boxStore.boxFor(Chart.class).get(chartId);

        // Labels are resolved once, and the same strings go both into the list and to the
        // listener.
        String openLabel = getString(R.string.chart_menu_open);
        String editInfoLabel = getString(R.string.chart_menu_edit_info);
        String editLegendLabel = getString(R.string.chart_menu_edit_legend);
        String viewPdfLabel = getString(R.string.chart_menu_view_pdf);
        String mockupLabel = getString(R.string.chart_menu_view_mockup);
        String exportPdfLabel = getString(R.string.chart_menu_export_pdf);
        String exportProgressLabel = getString(R.string.chart_menu_export_progress);
        String importProgressLabel = getString(R.string.chart_menu_import_progress);
        String deleteLabel = getString(R.string.delete);

        // Adds happen in display order, so an item's index in the dialog is its index here.
        List<String> options = new ArrayList<>();
        options.add(openLabel);
        options.add(editInfoLabel);
        options.add(editLegendLabel);
        options.add(viewPdfLabel);
        // Literal text, so this item and the last two are not translated with the other labels.
        options.add("View Alt Chart");
        options.add(mockupLabel);
        options.add(exportPdfLabel);
        options.add(exportProgressLabel);
        options.add(importProgressLabel);
        options.add(deleteLabel);
        options.add("Show ruler settings");
        options.add("Show chart info");

        ChartMenuClickListener listener = new ChartMenuClickListener(this, options, openLabel, new ChartOpener(this), chart,
                editInfoLabel, chart.title, viewPdfLabel, chartId, mockupLabel, editLegendLabel, importProgressLabel,
                exportProgressLabel, exportPdfLabel, deleteLabel);
        // The chart title is both the dialog title and a listener argument.
        return new AlertDialog.Builder(requireContext())
                .setTitle(chart.title)
                .setItems(options.toArray(new CharSequence[0]), listener)
                .create();
    }
}
