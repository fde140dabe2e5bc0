/*
 * Robolectric tests that feed files to ProgressImporter.importProgressFromIntent. Each checks the
 * returned resultCode and that a refused file leaves the stored progress as it was. Charts are
 * seeded by ProgressCharts in the shared BoxStoreHolder store. Files are written into the app's
 * files directory, either by ChartExporter or by hand with a DataOutputStream.
 */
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

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import alvara.ChartExporter;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.progressexport.file.ProgressImporter;
import common.BoxStoreHolder;
import io.objectbox.BoxStore;

/** Progress files the import refuses: another chart size, a file that is no progress file. */
@RunWith(RobolectricTestRunner.class)
public class ProgressFileTest {
    private Context context;
    private BoxStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = BoxStoreHolder.boxStore;
    }

    /**
     * Wraps the file's URI as the data of an Intent, the same shape the picker result takes in
     * ProgressScreensTest, so the importer reads it as it would a chosen document.
     */
    private ProgressImporter.ImportResult importFile(long chartId, File file) {
        return ProgressImporter.importProgressFromIntent(chartId, new Intent().setData(Uri.fromFile(file)), context);
    }

    @Test
    public void aFileOfAnotherChartSizeIsRefused() throws Exception {
        Chart small = ProgressCharts.storeChart(store, 2);
        Chart large = ProgressCharts.storeChart(store, 3);
        // Page 0 of the small chart is marked wholly finished. If the mismatched file were applied
        // anyway, page 0 of the large chart would change in a way the final assertion catches.
        StitchHistory allDone = QueryFactory.getStitchHistoryQuery(small.id, 0, store).findFirst();
        allDone.setFinishedData(new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        store.boxFor(StitchHistory.class).put(allDone);
        File file = new File(context.getFilesDir(), "small.pk_progress");
        ChartExporter.export(small, file);

        ProgressImporter.ImportResult result = importFile(large.id, file);

        // A size mismatch yields code 2. The large chart's page 0 still holds only its own seeded
        // stitch at index 1.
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

        // Code 3 marks a file that is no progress file, the same code the truncated file gets
        // below.
        assertEquals(3, importFile(chart.id, file).resultCode);
    }

    @Test
    public void aTruncatedOldFormatFileLeavesTheProgressAsItWas() throws Exception {
        Chart chart = ProgressCharts.storeChart(store, 2);
        File file = new File(context.getFilesDir(), "old.pk_progress");
        // Writes two leading ints, then for each of the 2 pages an int 16 followed by 80 zero
        // bytes. The 80 bytes match the sizes of one page's finished (16) and changed (64) arrays
        // in ProgressCharts.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(1);
            out.writeInt(2);
            for (int p = 0; p < 2; p++) {
                out.writeInt(16);
                out.write(new byte[16 + 64]);
            }
            // The file ends where the markup count should follow.
        }

        // Reading stops at the missing markup count. The zeroed page data already read must not
        // have been stored: the seeded markup stays, and page 0 still has index 1 finished.
        assertEquals(3, importFile(chart.id, file).resultCode);
        assertEquals(1, QueryFactory.getMarkupQuery(chart.id, store).count());
        byte[] finished = new byte[16];
        finished[1] = 1;
        assertArrayEquals(finished, QueryFactory.getStitchHistoryQuery(chart.id, 0, store).findFirst().getFinishedData());
    }
}
