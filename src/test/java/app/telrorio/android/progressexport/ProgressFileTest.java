package app.telrorio.android.progressexport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import alvara.ChartExporter;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.progressexport.file.ProgressImporter;
import common.BoxStoreHolder;
import io.objectbox.BoxStore;

/** A chart's progress written to a .pk_progress file and read back into the chart. */
@RunWith(RobolectricTestRunner.class)
public class ProgressFileTest {
    private Context context;
    private BoxStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = BoxStoreHolder.boxStore;
    }

    private ProgressImporter.ImportResult importFile(long chartId, File file) {
        return ProgressImporter.importProgressFromIntent(chartId, new Intent().setData(Uri.fromFile(file)), context);
    }

    @Test
    public void exportedProgressComesBackAfterItWasCleared() throws Exception {
        Chart chart = ProgressCharts.storeChart(store, 2);
        File file = new File(context.getFilesDir(), "chart.pk_progress");
        ChartExporter.export(chart, file);

        for (StitchHistory history : QueryFactory.getStitchHistoryQuery(chart.id, store).find()) {
            history.setFinishedData(new byte[16]);
            store.boxFor(StitchHistory.class).put(history);
        }
        QueryFactory.getStitchDateHistoryQuery(chart.id, store).remove();
        QueryFactory.getMarkupQuery(chart.id, store).remove();

        assertEquals(1, importFile(chart.id, file).resultCode);
        for (int p = 0; p < 2; p++) {
            byte[] finished = new byte[16];
            finished[p + 1] = 1;
            byte[] changed = new byte[64];
            changed[4 * (p + 1) + 3] = 7;
            assertArrayEquals(finished, QueryFactory.getStitchHistoryQuery(chart.id, p, store).findFirst().getFinishedData());
            assertArrayEquals(changed, QueryFactory.getStitchDateHistoryQuery(chart.id, p, store).findFirst().getChangedData());
        }
        List<Markup> markups = QueryFactory.getMarkupQuery(chart.id, store).find();
        assertEquals(1, markups.size());
        assertEquals(5, markups.get(0).position);
        assertEquals(Markup.Type.FROG, markups.get(0).type);
        assertEquals(1234L, markups.get(0).timestamp);
    }

    @Test
    public void aFileOfAnotherChartSizeIsRefused() throws Exception {
        Chart small = ProgressCharts.storeChart(store, 2);
        Chart large = ProgressCharts.storeChart(store, 3);
        StitchHistory allDone = QueryFactory.getStitchHistoryQuery(small.id, 0, store).findFirst();
        allDone.setFinishedData(new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        store.boxFor(StitchHistory.class).put(allDone);
        File file = new File(context.getFilesDir(), "small.pk_progress");
        ChartExporter.export(small, file);

        ProgressImporter.ImportResult result = importFile(large.id, file);

        assertEquals(2, result.resultCode);
        byte[] finished = new byte[16];
        finished[1] = 1;
        assertArrayEquals(finished, QueryFactory.getStitchHistoryQuery(large.id, 0, store).findFirst().getFinishedData());
    }

    @Test
    public void aPdfIsNoProgressFile() throws Exception {
        Chart chart = ProgressCharts.storeChart(store, 2);
        File file = new File(context.getFilesDir(), "chart.pdf");
        ChartExporter.export(chart, file);

        assertEquals(3, importFile(chart.id, file).resultCode);
    }
}
