/*
 * Drives MainActivity's chart menu from end to end. It exports progress to a .pk_progress file,
 * wipes the chart's progress, and imports the file back through a simulated document picker. It
 * also exports a PDF through ExportToPdfActivity bound to a locally created ExportToPdfService.
 * Charts are seeded with ProgressCharts, so the restored bytes and the PDF highlight counts can be
 * checked exactly. Background work is awaited with waitFor until a done action becomes visible,
 * and each test plants a file for another chart to check that the export leaves it in place.
 */
package app.telrorio.android.progressexport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.telrorio.android.Wait.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.dortetra.DorteTraDir;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.MainActivity;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.progressexport.pdf.ExportToPdfActivity;
import app.telrorio.android.progressexport.pdf.ExportToPdfService;
import common.BoxStoreHolder;
import io.objectbox.BoxStore;

/** Export and import of progress, and the PDF export, started from the chart menu. */
@RunWith(RobolectricTestRunner.class)
public class ProgressScreensTest {
    /** Held as Android holds a bound service: its binder reaches it only through a weak reference. */
    ExportToPdfService service;

    /**
     * Turns the welcome dialog off before the activity is built, so the chart grid is the first
     * screen. commit() writes synchronously, so the value is in place before setup reads it.
     */
    private static MainActivity start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_show_welcome_dialog", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps the first grid item to open the chart menu AlertDialog, then scans its list adapter for
     * the entry whose text equals the label's string and clicks it. The looper is idled so the
     * navigation it triggers has run. If no entry matches, it throws an AssertionError naming the
     * label.
     */
    private static void chooseFromChartMenu(MainActivity activity, int label) {
        RecyclerView grid = activity.findViewById(R.id.chart_grid_list);
        // Each test seeds one chart, so the first child of the grid is that chart.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (activity.getString(label).equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(label));
    }

    @Test
    public void progressExportedFromTheMenuComesBackThroughTheImport() throws Exception {
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = ProgressCharts.storeChart(store, 2);
        MainActivity activity = start();
        // A file in another chart's directory, which must still exist after the export.
        File otherChart = new File(activity.getFilesDir(), "chart999/original.pdf");
        otherChart.getParentFile().mkdirs();
        otherChart.createNewFile();
        File exportDir = new File(activity.getFilesDir(), "export");

        chooseFromChartMenu(activity, R.string.chart_menu_export_progress);
        // Polls until the export screen shows its done action. The null check covers the time
        // before that screen's views exist.
        waitFor(5, () -> activity.findViewById(R.id.chart_progress_export_progress_action) != null
                && activity.findViewById(R.id.chart_progress_export_progress_action).getVisibility() == View.VISIBLE);
        // The export directory must hold exactly one file, and it must carry the .pk_progress
        // extension.
        File[] exported = exportDir.listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().endsWith(".pk_progress"));
        assertTrue(otherChart.exists());

        // Wipes all progress: finished data is zeroed on every page, and the changed-data rows and
        // markups are removed. Anything matching the seed afterwards must therefore have come from
        // the import.
        for (StitchHistory history : QueryFactory.getStitchHistoryQuery(chart.id, store).find()) {
            history.setFinishedData(new byte[16]);
            store.boxFor(StitchHistory.class).put(history);
        }
        QueryFactory.getStitchDateHistoryQuery(chart.id, store).remove();
        QueryFactory.getMarkupQuery(chart.id, store).remove();
        // Goes back to the grid so that the chart menu can be opened again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        chooseFromChartMenu(activity, R.string.chart_menu_import_progress);
        // The import asks for a document with ACTION_GET_CONTENT for a result. Robolectric records
        // that request, and receiveResult hands back the exported file as the chosen document.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported[0])));
        waitFor(5, () -> activity.findViewById(R.id.chart_progress_import_progress_action).getVisibility() == View.VISIBLE);

        // Rebuilds the seed arrays of ProgressCharts for each page, plus its FROG markup at
        // position 5 with 1234. The StitchDateHistory rows were removed above, so the import must
        // recreate them byte for byte.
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
    public void pdfExportFromTheMenuHoldsLegendAndHighlights() throws Exception {
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = ProgressCharts.storeChart(store, 2);
        // Stores the status change and one FontSymbol before the activity starts. The Legend
        // annotation checked below begins with this symbol's values.
        chart.setStatus(Chart.Status.OPENED);
        store.boxFor(Chart.class).put(chart);
        store.boxFor(FontSymbol.class).put(new FontSymbol(chart.id, 0, "310", "#000000", "DMC",
                null, null, "A", "Arial", "A", false));
        MainActivity main = start();
        // Writes a two-page original PDF, one 100x100 page per chart page, at the path DorteTraDir
        // gives for this chart.
        DorteTraDir dir = new DorteTraDir(chart.id, main.getFilesDir());
        dir.getOriginalPdfFile().getParentFile().mkdirs();
        try (PDDocument original = new PDDocument()) {
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.save(dir.getOriginalPdfFile());
        }
        File otherChart = new File(main.getFilesDir(), "chart999/original.pdf");
        otherChart.getParentFile().mkdirs();
        otherChart.createNewFile();
        // Robolectric creates the service, and the shadow application answers a bindService call
        // for this component with its binder. ExportToPdfActivity therefore connects to this
        // instance.
        service = Robolectric.setupService(ExportToPdfService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, ExportToPdfService.class), service.onBind(new Intent()));

        chooseFromChartMenu(main, R.string.chart_menu_export_pdf);
        // The PDF menu entry starts ExportToPdfActivity with a chart_id extra. The intent is only
        // recorded, so the activity is built by hand from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(chart.id, started.getLongExtra("chart_id", -1));
        ExportToPdfActivity activity = Robolectric.buildActivity(ExportToPdfActivity.class, started).setup().get();
        waitFor(5, () -> activity.findViewById(R.id.chart_progress_export_progress_action).getVisibility() == View.VISIBLE);

        // The export must add one file without removing the original PDF or the other chart's
        // file.
        File[] exported = new File(activity.getFilesDir(), "export").listFiles();
        assertEquals(1, exported.length);
        assertTrue(otherChart.exists());
        assertTrue(dir.getOriginalPdfFile().exists());
        try (PDDocument pdf = PDDocument.load(exported[0])) {
            boolean legend = false, grids = false;
            // Looks on page 0 for Text annotations named Legend and SavedGrids. Legend contents
            // must start with the symbol's values 0, 310, A and Arial in that order, joined by
            // <break>.
            for (PDAnnotation a : pdf.getPage(0).getAnnotations()) {
                String name = a instanceof PDAnnotationText ? ((PDAnnotationText) a).getName() : "";
                legend |= "Legend".equals(name) && a.getContents().startsWith("0<break>310<break>A<break>Arial");
                grids |= "SavedGrids".equals(name);
            }
            assertTrue(legend);
            assertTrue(grids);
            // Page 0 has only its one finished stitch from ProgressCharts.
            assertEquals(1, highlights(pdf.getPage(0)));
            // page 1: its finished stitch and the markup
            assertEquals(2, highlights(pdf.getPage(1)));
        }
    }

    /**
     * Counts only TextMarkup annotations, the highlights, and so leaves out the Text annotations
     * checked for Legend and SavedGrids.
     */
    private static int highlights(PDPage page) throws IOException {
        int n = 0;
        for (PDAnnotation a : page.getAnnotations()) {
            n += a instanceof PDAnnotationTextMarkup ? 1 : 0;
        }
        return n;
    }
}
