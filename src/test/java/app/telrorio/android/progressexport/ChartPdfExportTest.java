package app.telrorio.android.progressexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.progressexport.pdf.ChartPdfExporter;
import app.telrorio.android.progressexport.pdf.ExportToPdfService;
import common.BoxStoreHolder;
import io.objectbox.BoxStore;

/** The chart's PDF written out with its legend and, for an opened chart, its progress. */
@RunWith(RobolectricTestRunner.class)
public class ChartPdfExportTest {

    @Test
    public void anOpenedChartIsExportedWithLegendAndHighlights() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = ProgressCharts.storeChart(store, 2);
        chart.setStatus(Chart.Status.OPENED);
        store.boxFor(Chart.class).put(chart);
        store.boxFor(FontSymbol.class).put(new FontSymbol(chart.id, 0, "310", "#000000", "DMC",
                null, null, "A", "Arial", "A", false));
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());
        dir.getOriginalPdfFile().getParentFile().mkdirs();
        try (PDDocument original = new PDDocument()) {
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.save(dir.getOriginalPdfFile());
        }
        File out = new File(context.getFilesDir(), "out.pdf");

        ChartPdfExporter.exportChart(chart, out, dir, store, text -> { });

        try (PDDocument exported = PDDocument.load(out)) {
            List<PDAnnotation> first = exported.getPage(0).getAnnotations();
            List<String> names = new ArrayList<>();
            for (PDAnnotation a : first) {
                if (a instanceof PDAnnotationText) {
                    names.add(((PDAnnotationText) a).getName());
                    if ("Legend".equals(((PDAnnotationText) a).getName())) {
                        assertTrue(a.getContents().startsWith("0<break>310<break>A<break>Arial"));
                    }
                }
            }
            assertTrue(names.contains("Legend"));
            assertTrue(names.contains("SavedGrids"));
            assertEquals(1, count(first, PDAnnotationTextMarkup.class));
            List<PDAnnotation> second = exported.getPage(1).getAnnotations();
            // page 1: its finished stitch and the markup
            assertEquals(2, count(second, PDAnnotationTextMarkup.class));
        }
    }

    @Test
    public void theServiceExportLeavesEveryChartFolderAndTheStoreInPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = ProgressCharts.storeChart(store, 2);
        chart.originalPdfName = "roses.pdf";
        store.boxFor(Chart.class).put(chart);
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());
        dir.getOriginalPdfFile().getParentFile().mkdirs();
        try (PDDocument original = new PDDocument()) {
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.addPage(new PDPage(new PDRectangle(100, 100)));
            original.save(dir.getOriginalPdfFile());
        }
        File otherChart = new File(context.getFilesDir(), "chart999/original.pdf");
        otherChart.getParentFile().mkdirs();
        otherChart.createNewFile();
        List<String> saved = new ArrayList<>();

        new ExportToPdfService.ExportTask(chart.id, new ExportToPdfService.ExportListener() {
            @Override public void onFileSaved(String fileName) { saved.add(fileName); }
            @Override public void onFailure(int failureMessage, String debugMessage) { saved.add(debugMessage); }
            @Override public void onProgress(String text) { }
        }, context, store).run();

        assertEquals(1, saved.size());
        assertTrue(new File(new File(context.getFilesDir(), "export"), saved.get(0)).exists());
        assertTrue(otherChart.exists());
        assertTrue(dir.getOriginalPdfFile().exists());
        assertEquals(chart.title, store.boxFor(Chart.class).get(chart.id).title);
    }

    private static int count(List<PDAnnotation> annotations, Class<?> type) {
        int n = 0;
        for (PDAnnotation a : annotations) {
            if (type.isInstance(a)) {
                n++;
            }
        }
        return n;
    }
}
