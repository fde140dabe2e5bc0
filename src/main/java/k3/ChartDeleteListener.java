/*
 * Dialog button handler that wipes one chart. Each dependent entity box is queried by its chartId
 * property and the matches are removed. Then the chart row is removed by id, and last the chart's
 * folder under the app files directory is deleted with everything in it.
 */
package k3;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import app.color.DialogBuilder;
import app.telrorio.android.model.database.*;
import io.objectbox.BoxStore;

/**
 * Deletes a chart: its row, every row that belongs to it, and its chart&lt;id&gt; folder.
 */
public class ChartDeleteListener implements DialogBuilder.ButtonClickListener {
    public final long chartId;
    public final FragmentActivity activity;
    public final BoxStore boxStore;

    public ChartDeleteListener(long chartId, FragmentActivity activity, BoxStore boxStore) {
        this.chartId = chartId;
        this.activity = activity;
        this.boxStore = boxStore;
    }

    @Override
    public void onClick2(MaterialDialog dialog) {
        // Each box is cleared on its own; if one removal throws, the boxes before it are already
        // cleared while the chart row and the folder remain.
        boxStore.boxFor(ChartPage.class).query().equal(ChartPage_.chartId, chartId).build().remove();
        boxStore.boxFor(ChartDisplaySettings.class).query().equal(ChartDisplaySettings_.chartId, chartId).build().remove();
        boxStore.boxFor(ChartViewPosition.class).query().equal(ChartViewPosition_.chartId, chartId).build().remove();
        boxStore.boxFor(FontSymbol.class).query().equal(FontSymbol_.chartId, chartId).build().remove();
        boxStore.boxFor(Markup.class).query().equal(Markup_.chartId, chartId).build().remove();
        boxStore.boxFor(RulerSettings.class).query().equal(RulerSettings_.chartId, chartId).build().remove();
        boxStore.boxFor(SelectedSymbol.class).query().equal(SelectedSymbol_.chartId, chartId).build().remove();
        boxStore.boxFor(StitchDateHistory.class).query().equal(StitchDateHistory_.chartId, chartId).build().remove();
        boxStore.boxFor(StitchHistory.class).query().equal(StitchHistory_.chartId, chartId).build().remove();
        // The chart row goes only after every row that refers to it has been cleared.
        boxStore.boxFor(Chart.class).remove(chartId);
        deleteRecursively(new File(activity.getFilesDir(), "chart" + chartId));
    }

    static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or a missing path, so these are deleted directly
        // without recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
