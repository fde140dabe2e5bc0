/*
 * Keeps three floating buttons in step with the page currently scrolled to and handles their
 * clicks. onPageScrolled records the page in selectedGrid and refreshes which buttons show: edit
 * and delete when that page has a grid, add otherwise. onClick adds a grid, empties the page's
 * grids or opens a size dialog for the selected page. It saves after add and delete, then
 * refreshes the buttons and redraws the PDF view.
 */
package i3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.gridview.GridView;
import app.telrorio.android.gridactivity.EditGridSizeDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import sellafen.CallbackDispatcher;

import java.io.IOException;

import app.overlay.GridManager;
import app.overlay.PdfOverlay;

import presenters.DialogPresenter;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

public class GridZenmeZaFabController implements OnPageScrollListener, View.OnClickListener {

    public final GridView gridView;
    public final FragmentActivity activity;
    public final FloatingActionButton editFab;
    public final FloatingActionButton deleteFab;
    public final FloatingActionButton addFab;
    public final GridManager chartController;
    public final PdfOverlay overlay;
    /**
     * Page index from the last scroll callback; 0 until the first one arrives.
     */
    public int selectedGrid;

    public GridZenmeZaFabController(GridView gridView, FragmentActivity activity, GridManager chartController, PdfOverlay overlay) {
        this.gridView = gridView;
        this.activity = activity;
        //setup fabs
        editFab = this.activity.findViewById(R.id.edit_fab_grid_chart_import);
        // Each button is wired right after lookup, so the activity's layout must already contain
        // it when this constructor runs.
        editFab.setOnClickListener(this);
        deleteFab = this.activity.findViewById(R.id.delete_fab_grid_chart_import);
        deleteFab.setOnClickListener(this);
        addFab = this.activity.findViewById(R.id.add_fab_grid_chart_import);
        addFab.setOnClickListener(this);
        this.chartController = chartController;
        this.overlay = overlay;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        selectedGrid = position;
        updateFabVisibility();
    }

    public final void saveGrid() {
        try {
            // Saves in the format already set on the grid data. An IOException is recorded to
            // Crashlytics and not rethrown, so the click still finishes.
            chartController.save(chartController.gridData.format);
        } catch (IOException chartNotLoadedException) {
            FirebaseCrashlytics.getInstance().recordException(chartNotLoadedException);
        }
    }

    public final void updateFabVisibility() {
        if (chartController.hasGrid(selectedGrid)) {
            editFab.show();
            deleteFab.show();
            addFab.hide();
        } else {
            editFab.hide();
            deleteFab.hide();
            addFab.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addFab) {
            try {
                // Only a successful add is saved. An IllegalArgumentException from ensureGrid
                // shows an error dialog instead, or nothing when the view has no context.
                chartController.ensureGrid(selectedGrid);
                saveGrid();
            } catch (IllegalArgumentException e) {
                Context context = gridView.getContext();
                if (context != null) {
                    com.afollestad.materialdialogs.MaterialDialog alert = new com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.MaterialDialog.getDEFAULT_BEHAVIOR());
                    alert.title(R.string.chart_import_grid_fragment_failed_to_add_grid_dialog_title, null);
                    alert.message(R.string.chart_import_grid_fragment_failed_to_add_grid_dialog_content, null, null);
                    DialogPresenter.present(alert, activity);
                    alert.show();
                }
            }
        }
        if (v == deleteFab) {
            // Empties the collection stored for the page instead of removing its entry.
            chartController.gridsByPage.get(selectedGrid).clear();
            saveGrid();
        }
        if (v == editFab) {
            // The dialog opens prefilled with the current x and y counts, and its result goes to
            // the CallbackDispatcher built with this controller.
            EditGridSizeDialog.buildSizeDialog(
                chartController.getGrid(selectedGrid).getXCount(),
                chartController.getGrid(selectedGrid).getYCount(),
                gridView.getContext(),
                new CallbackDispatcher(this, 11))
                .show();
        }
        // Runs after every click, so button visibility and the drawing reflect the change at once.
        updateFabVisibility();
        overlay.pdfView.invalidate();
    }
}
