/*
 * Builds chart PDFs with PDFBox and drives the import service's task directly, with no screens,
 * answering its questions by editing files in the chart's directory. writeChart draws ruled grid
 * pages and a closing legend page. newChart stores a Chart in IMPORTING state and writes its PDF
 * into the chart's DorteTraDir as the original PDF. runImport runs the task once and reads back
 * the status it leaves as a GridLayout, and answer writes the page info and status a screen would
 * before running it again. The test keeps that order: run, answer the overlap, answer the size,
 * then syrinia.ChartImporter.importChart stores the chart and its pages.
 */
package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;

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
import java.util.UUID;

import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.zenmeza.service.ImportConfig;
import app.telrorio.android.zenmeza.service.ImportService;
import common.BoxStoreHolder;
import galtenia.ChartHost;
import galtenia.GridLayout;
import io.objectbox.BoxStore;

/** The import service's task reads a chart PDF made here, and the result is stored as a chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartImportTest {
    /**
     * CELLS is the grid's size in cells, and CELL is each cell's side in PDF points.
     */
    static final int CELLS = 20;
    /**
     * LEFT and BOTTOM place the grid's lower left corner, with y growing upwards as in PDF; with
     * 20 cells a grid spans x 100 to 300 and y 300 to 500.
     */
    static final float CELL = 10, LEFT = 100, BOTTOM = 300;

    /**
     * Pages 1..gridPages: a ruled grid of cells x cells with its column numbers above and, with
     * symbols, "X" and "O" in two thirds of the cells; last page: the legend. With sets, every grid
     * page is numbered as a chart of its own, rows too.
     */
    static void writeChart(File file, String password, int gridPages, int cells, boolean symbols, boolean sets) throws Exception {
        // PdfBox-Android has to be initialised with a Context before it loads resources such as
        // the Helvetica font that text() uses.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = new PDDocument()) {
            for (int p = 0; p < gridPages; p++) {
                PDPage grid = new PDPage(PDRectangle.LETTER);
                doc.addPage(grid);
                try (PDPageContentStream s = new PDPageContentStream(doc, grid)) {
                    s.setLineWidth(0.5f);
                    // cells + 1 vertical and cells + 1 horizontal lines bound cells x cells
                    // squares, and the single stroke after the loop draws all of them.
                    for (int i = 0; i <= cells; i++) {
                        s.moveTo(LEFT + i * CELL, BOTTOM);
                        s.lineTo(LEFT + i * CELL, BOTTOM + cells * CELL);
                        s.moveTo(LEFT, BOTTOM + i * CELL);
                        s.lineTo(LEFT + cells * CELL, BOTTOM + i * CELL);
                    }
                    s.stroke();
                    for (int row = 0; row < cells; row++) {
                        for (int column = 0; column < cells; column++) {
                            String symbol = symbolAt(column, row);
                            if (symbols && symbol != null) {
                                // Row 0 is the top row, so the row index is flipped. With 20 cells
                                // row 0 lands at y 300 + 190 + 2 = 492, inside the top cell from
                                // 490 to 500, and the offsets of 2.5 and 2 keep the 8 point glyph
                                // inside its cell.
                                text(s, 8, LEFT + column * CELL + 2.5f, BOTTOM + (cells - 1 - row) * CELL + 2f, symbol);
                            }
                        }
                    }
                    for (int k = 0; k <= cells; k += 10) {
                        // Column numbers go every 10 cells, 5 points above the top rule. Without
                        // sets page p carries on from the page before, so with 20 cells page 1
                        // reads 20, 30, 40 and the pages form one chart 40 wide; with sets every
                        // page starts again at 0.
                        text(s, 6, LEFT + k * CELL - 3, BOTTOM + cells * CELL + 5, String.valueOf((sets ? 0 : p * cells) + k));
                    }
                    // Row numbers appear only with sets, left of the grid; k = 10 sits at y 300 +
                    // 100 + 2 = 402, beside the tenth row from the top.
                    for (int k = 10; sets && k <= cells; k += 10) {
                        text(s, 6, LEFT - 15, BOTTOM + (cells - k) * CELL + 2, String.valueOf(k));
                    }
                }
            }
            PDPage legend = new PDPage(PDRectangle.LETTER);
            doc.addPage(legend);
            try (PDPageContentStream s = new PDPageContentStream(doc, legend)) {
                // These rows give X the code 310 and O the code 666, which ImportFlowTest expects;
                // the same layout is the SymbolParser case in LegendFormatsTest.
                String[] rows = {"Symbol DMC no. Colour", "X 310 Black", "O 666 Red"};
                for (int i = 0; i < rows.length; i++) {
                    text(s, 10, 100, 700 - 20 * i, rows[i]);
                }
            }
            // A null password leaves the file unencrypted. Otherwise opening the file needs the
            // given user password, while the owner password is fixed and the permissions are
            // AccessPermission's defaults.
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
    }

    /**
     * The overloads fill in defaults step by step: no sets, then CELLS cells with symbols, then
     * one grid page.
     */
    static void writeChart(File file, String password, int gridPages, int cells, boolean symbols) throws Exception {
        writeChart(file, password, gridPages, cells, symbols, false);
    }

    static void writeChart(File file, String password, int gridPages) throws Exception {
        writeChart(file, password, gridPages, CELLS, true);
    }

    static void writeChart(File file, String password) throws Exception {
        writeChart(file, password, 1);
    }

    static void text(PDPageContentStream s, float size, float x, float y, String text) throws Exception {
        s.beginText();
        s.setFont(PDType1Font.HELVETICA, size);
        s.newLineAtOffset(x, y);
        s.showText(text);
        s.endText();
    }

    /** Row 0 is the top row of the grid. */
    static String symbolAt(int column, int row) {
        // The pattern repeats every three diagonals, so two of every three cells hold a symbol.
        // Column 0 row 0 gives X, column 1 row 0 gives O and column 2 row 0 gives nothing; column
        // 3 row 3 gives 6 % 3 = 0, an X.
        switch ((column + row) % 3) {
            case 0: return "X";
            case 1: return "O";
            default: return null;
        }
    }

    /**
     * The chart is put before its PDF is written because its directory is named by chart.id.
     */
    static Chart newChart(BoxStore store, Context context, String password, int gridPages) throws Exception {
        Chart chart = new Chart(UUID.randomUUID().toString());
        chart.setStatus(Chart.Status.IMPORTING);
        store.boxFor(Chart.class).put(chart);
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());
        dir.dir.mkdirs();
        writeChart(dir.getOriginalPdfFile(), password, gridPages);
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
        // The listener ignores progress and completion, and the last argument always answers
        // false. The test checks the status the task leaves in the chart's directory, which is
        // read back next.
        ImportService.ImportTask.runImport(dir, context, new ImportConfig(listener, context), () -> false);
        return new DorteTra(dir).readImportStatus();
    }

    /** The answers OverlapView and SelectSizeFragment store, then the import goes on (status 4). */
    static GridLayout answer(DorteTraDir dir, Context context, GridLayout status, int overlap, GridLayout.GridBlock size) throws Exception {
        DorteTra host = new DorteTra(dir);
        ChartHost.PageInfo info = host.readPageInfo();
        // A null size answers the overlap question. A block answers the size question with its
        // width and mode. Either answer goes into the page info that the next run reads.
        if (size == null) {
            info.overlap = overlap;
            info.overlapAtEnd = false;
        } else {
            info.pageColumns = size.width;
            info.layoutMode = size.mode;
        }
        host.writePageInfo(info);
        status.columns = 4;
        host.writeImportStatus(status);
        return runImport(dir, context);
    }

    @Test
    public void aChartOverTwoPagesAsksForOverlapAndSizeThenImportsTheChosenLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BoxStore store = BoxStoreHolder.boxStore;
        Chart chart = newChart(store, context, null, 2);
        DorteTraDir dir = new DorteTraDir(chart.id, context.getFilesDir());

        // Two grid pages numbered 0 to 20 and 20 to 40 make the first run stop with 2 columns and
        // 3 rows; after an overlap answer of 0 it stops again with 4 rows.
        GridLayout status = runImport(dir, context);
        assertEquals(2, status.columns);
        assertEquals(3, status.rows);
        status = answer(dir, context, status, 0, null);
        assertEquals(2, status.columns);
        assertEquals(4, status.rows);
        GridLayout.GridBlock wide = null;
        for (GridLayout.GridBlock block : status.blocks) {
            // Two 20-cell pages side by side with no overlap make a block 40 wide and 20 high. If
            // no block's text started with 40x20, wide would stay null and answer would take the
            // overlap branch again.
            if (block.toString().startsWith("40x20")) {
                wide = block;
            }
        }
        assertEquals(1, answer(dir, context, status, 0, wide).columns);
        // This stores the chart from the import's output; the chosen 40x20 layout gives
        // stitchWidth 40, stitchHeight 20 and 2 chart pages.
        syrinia.ChartImporter.importChart(chart.id, dir, store);

        Chart stored = store.boxFor(Chart.class).get(chart.id);
        assertEquals(2 * CELLS, stored.stitchWidth);
        assertEquals(CELLS, stored.stitchHeight);
        assertEquals(2, QueryFactory.getChartPageQuery(chart.id, store).count());
    }
}
