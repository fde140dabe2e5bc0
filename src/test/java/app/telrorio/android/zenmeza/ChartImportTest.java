package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.UUID;

import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.zenmeza.service.ImportConfig;
import app.telrorio.android.zenmeza.service.ImportService;
import common.BoxStoreHolder;
import galtenia.ChartHost;
import galtenia.GridLayout;
import io.objectbox.BoxStore;

/** The import service's task reads a chart PDF made here, and the result is stored as a chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartImportTest {
    static final int CELLS = 20;
    static final float CELL = 10, LEFT = 100, BOTTOM = 300;

    /** Page 1: a ruled 20x20 grid with "X" and "O" in two thirds of the cells; page 2: the legend. */
    static void writeChart(File file, String password) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = new PDDocument()) {
            PDPage grid = new PDPage(PDRectangle.LETTER);
            doc.addPage(grid);
            try (PDPageContentStream s = new PDPageContentStream(doc, grid)) {
                s.setLineWidth(0.5f);
                for (int i = 0; i <= CELLS; i++) {
                    s.moveTo(LEFT + i * CELL, BOTTOM);
                    s.lineTo(LEFT + i * CELL, BOTTOM + CELLS * CELL);
                    s.moveTo(LEFT, BOTTOM + i * CELL);
                    s.lineTo(LEFT + CELLS * CELL, BOTTOM + i * CELL);
                }
                s.stroke();
                for (int row = 0; row < CELLS; row++) {
                    for (int column = 0; column < CELLS; column++) {
                        String symbol = symbolAt(column, row);
                        if (symbol != null) {
                            s.beginText();
                            s.setFont(PDType1Font.HELVETICA, 8);
                            s.newLineAtOffset(LEFT + column * CELL + 2.5f, BOTTOM + (CELLS - 1 - row) * CELL + 2f);
                            s.showText(symbol);
                            s.endText();
                        }
                    }
                }
            }
            PDPage legend = new PDPage(PDRectangle.LETTER);
            doc.addPage(legend);
            try (PDPageContentStream s = new PDPageContentStream(doc, legend)) {
                String[] rows = {"Symbol DMC no. Colour", "X 310 Black", "O 666 Red"};
                for (int i = 0; i < rows.length; i++) {
                    s.beginText();
                    s.setFont(PDType1Font.HELVETICA, 10);
                    s.newLineAtOffset(100, 700 - 20 * i);
                    s.showText(rows[i]);
                    s.endText();
                }
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
    }

    /** Row 0 is the top row of the grid. */
    static String symbolAt(int column, int row) {
        switch ((column + row) % 3) {
            case 0: return "X";
            case 1: return "O";
            default: return null;
        }
    }

    static Chart newChart(BoxStore store, Context context, String password) throws Exception {
        Chart chart = new Chart(UUID.randomUUID().toString());
        chart.setStatus(Chart.Status.IMPORTING);
        store.boxFor(Chart.class).put(chart);
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());
        dir.dir.mkdirs();
        writeChart(dir.getOriginalPdfFile(), password);
        return chart;
    }

    static GridLayout runImport(DorteTraDir dir, Context context) throws Exception {
        ImportService.ImportListener listener = new ImportService.ImportListener() {
            @Override
            public void onProgress(String progressText) {
            }

            @Override
            public void onComplete() {
            }
        };
        ImportService.ImportTask.runImport(dir, context, new ImportConfig(listener, context), () -> false);
        return new DorteTra(dir).readImportStatus();
    }

    @Test
    public void aRuledChartWithALegendIsStoredWithItsStitches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = newChart(store, context, null);
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());

        GridLayout status = runImport(dir, context);
        assertEquals(1, status.columns);
        syrinia.ChartImporter.importChart(chart.id, dir, store);

        Chart stored = store.boxFor(Chart.class).get(chart.id);
        assertEquals(CELLS, stored.stitchWidth);
        assertEquals(CELLS, stored.stitchHeight);
        List<ChartPage> pages = QueryFactory.getChartPageQuery(chart.id, store).find();
        assertEquals(1, pages.size());
        List<FontSymbol> symbols = QueryFactory.getFontSymbolQuery(chart.id, store).find();
        assertEquals(2, symbols.size());
        int x = -1, o = -1;
        for (FontSymbol symbol : symbols) {
            if ("X".equals(symbol.character)) x = symbol.stitchId;
            if ("O".equals(symbol.character)) o = symbol.stitchId;
            assertTrue(symbol.number.equals("310") || symbol.number.equals("666"));
        }
        byte[] stitches = pages.get(0).stitches;
        assertEquals(x, stitches[0]);
        assertEquals(o, stitches[1]);
        assertEquals(x, stitches[CELLS * 3 + 3]);
        assertEquals(1, store.boxFor(StitchHistory.class).query().build().find().stream()
                .filter(h -> h.chartId == chart.id).count());
        assertTrue(dir.getMockupFile().exists());
    }

    @Test
    public void aProtectedChartAsksForThePasswordAndImportsWithIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = newChart(store, context, "secret");
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());

        GridLayout status = runImport(dir, context);
        assertEquals(2, status.columns);
        assertEquals(5, status.rows);

        DorteTra host = new DorteTra(dir);
        ChartHost.PageInfo info = host.readPageInfo();
        info.label = "secret";
        host.writePageInfo(info);
        status.columns = 4;
        host.writeImportStatus(status);
        assertEquals(1, runImport(dir, context).columns);
    }
}
