/*
 * Runs one of two steps after the grid view's OK button is pressed, picked by mode. Mode 0 reads
 * the page orientation, sorts a copy of the chart's grids by column and asks LayoutValidator
 * whether they fit. On success it loads the grid on a new thread. On failure it posts a mode 1
 * instance to the view, which builds a message listing every grid size, shows the not-working
 * dialog and re-enables the button.
 */
package i3;

import android.content.Context;
import android.view.View;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.gridview.GridView;

import app.dortetra.DorteTra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.chart.render.ChartPageComparator;

import app.overlay.GridManager;

import syrinia.PageLayout.Orientation;

import app.telrorio.export.Grid;
import app.telrorio.export.SortOrder;

import galtenia.LayoutValidator;

public final class GridCheckRunnable implements Runnable {

    /**
     * Supplies the page-info provider, the chart, the activity and showDialog used below.
     */
    public final GridView.GridOkClickListener host;

    public final View view;

    public GridCheckRunnable(GridView.GridOkClickListener host, View view, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.view = view;
    }

    // 0 checks whether the grids fit a layout, anything else reports that none does
    public final int mode;

    /**
     * Mode 0 works off the view's thread and hands UI work back with view.post; mode 1 touches
     * views and so runs from that post.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Stays UNKNOWN when reading page info throws IOException, and the fit check still
                // runs with that value.
                Orientation orientation = Orientation.UNKNOWN;
                try {
                    orientation = ((DorteTra) host.provider).readPageInfo().layoutMode;
                } catch (IOException e) {
                    // IGNORE
                }

                GridManager gridManager = host.chart;
                ArrayList<Grid> arrayList = new ArrayList<Grid>(gridManager.gridData.pages);
                // Sorting a copy leaves the chart's own page list in its order.
                Collections.sort(arrayList, ChartPageComparator.BY_COLUMN);

                if (!LayoutValidator.fitsLayout(arrayList, orientation)) {
                    // A new runnable with mode 1 reports the failure on the view's thread.
                    this.view.post(new GridCheckRunnable(host, this.view, 1));
                } else {
                    // GridLoadRunnable with mode 0 does the loading on a separate thread.
                    new Thread(new GridLoadRunnable(host, 0)).start();
                }
                return;
            }
            default: {
                Context mContext = host.activity;
                StringBuilder builder = new StringBuilder()
                        .append(mContext.getString(R.string.chart_import_grid_fragment_no_working_size_explanation))
                        .append("\n\n")
                        .append(mContext.getString(R.string.chart_import_grid_fragment_no_working_size_grids))
                        .append("\n");

                GridManager gridManager = host.chart;
                ArrayList<Grid> list = new ArrayList<>(gridManager.gridData.pages);
                // Here the grids are listed in sequence order rather than the column order used
                // for the fit check.
                Collections.sort(list, SortOrder.ITEM_BY_SEQUENCE);
                StringBuilder sb = new StringBuilder();
                for (Grid item : list) {
                    // Puts a separator before every entry but the first; two grids of 10 by 20 and
                    // 30 by 40 give "[10x20], [30x40]", and no grids leave the list empty.
                    if (sb.length() != 0) {
                        sb.append(", ");
                    }
                    sb.append("[").append(item.getXCount()).append("x").append(item.getYCount()).append("]");
                }
                builder.append(sb.toString());


                host.showDialog(
                        R.string.chart_import_grid_fragment_no_working_size_title,
                        R.string.chart_import_grid_fragment_no_working_size_short_explanation,
                        R.string.chart_import_grid_fragment_no_working_size_title,
                        builder.toString(),
                        "d-DD8irj6Y0"
                );

                // Makes the view clickable again so the user can retry after closing the dialog.
                view.setEnabled(true);
                return;
            }

        }
    }
}
