/*
 * Produces an exported copy of a chart's PDF. exportChart loads the stored source PDF, or the
 * display cache file if the source is absent, and reads the chart's page rows from the database;
 * when their count differs from pageWidth × pageHeight it drops rows with repeated stitch offsets.
 * For opened charts it then draws progress highlights on every chart page. It rewrites the app's
 * own text annotations on the first page, reapplies protection and saves to the output file. The
 * same page list feeds both the highlights and the saved grid annotation, and a wrong password is
 * logged and rethrown to the caller.
 */
package app.telrorio.android.progressexport.pdf;

import android.util.Pair;

import app.telrorio.android.ShouldNotHappenException;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.Markup_;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.progressexport.ExportFailedException;

import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfPageImpl;

import app.dortetra.ChartOutputFiles;

import sellafen.ConverterUtils;

import syrinia.PageLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;

import app.telrorio.export.Grid;

import export.PdfMarkupExporter;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import symbols.SymbolComparator;
import symbols.SymbolSource;

import listeners.ArgumentChecks;

public class ChartPdfExporter {

    /**
     * Receives progress text during export; ExportToPdfService passes listener::onProgress, so any
     * single-method lambda fits.
     */
    public interface ExportOptions {
        void onProgress(String text);
    }

    /**
     * Copies and alters original PDF.
     */
    public static void exportChart(Chart chart, File outputFile, ChartOutputFiles chartOutputFiles, BoxStore boxStore,
                                   ExportOptions options) throws ExportFailedException, IOException {

        File originalPdfFile = chartOutputFiles.getOriginalPdfFile();

        // A missing source file does not stop the export: the display cache copy is used instead
        // and the folder's file names are logged.
        if (!originalPdfFile.exists()) {
            originalPdfFile = chartOutputFiles.getDisplayCacheFile();
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Original file missing: " +
                    Arrays.toString(chartOutputFiles.listFileNames())));
        }
        // try-with-resources closes the document on every path, including the rethrown password
        // exception; the chart password goes through preparePassword before loading.
        try (PDDocument document = PDDocument.load(originalPdfFile, ArgumentChecks.preparePassword(chart.password))) {
            List<ChartPage> alveRen = QueryFactory.getChartPageQuery(chart.id, boxStore).find();
            // Expects one row per page of the page grid: a 2×3 chart needs 6 rows. If 8 come back,
            // they are logged and reduced to the first row per stitch offset.
            if (chart.pageHeight * chart.pageWidth != alveRen.size()) {
                ShouldNotHappenException.logToManyPagesExceptionWhenExportingToPDF(ChartPage.prettyPrint(alveRen));
                alveRen = removeDuplicatePages(alveRen);
            }

            // Only charts in OPENED status get per-cell progress highlights.
            if (Chart.Status.OPENED == chart.getStatus()) {
                addPageAnnotations(chart.id, boxStore, options, document, chart, alveRen);
            }

            // Runs after addPageAnnotations because that method replaces each chart page's whole
            // annotation list; in this order the first page keeps its highlights and gains the
            // legend entries. addAnnotations catches its own exceptions, so a failure there does
            // not abort the export.
            addAnnotations(chart.id, chart, alveRen, document, boxStore);

            AccessPermission ap = document.getCurrentAccessPermission();

            // Taken when the file is not encrypted or the chart has no password. With content
            // extraction, accessibility extraction and modification all allowed, security is
            // removed on save; otherwise the current permissions are reapplied with empty
            // passwords.
            if (!document.isEncrypted() || chart.password == null || chart.password.isEmpty()) {
                if (ap.canExtractContent() && ap.canExtractForAccessibility() && ap.canModify()) {
                    document.setAllSecurityToBeRemoved(true);
                } else {
                    // Accessibility extraction is withdrawn whenever content extraction is denied,
                    // so the reapplied policy never grants the former alone.
                    if (!ap.canExtractContent()) {
                        ap.setCanExtractForAccessibility(false);
                    }
                    StandardProtectionPolicy spp = new StandardProtectionPolicy("", "", ap);
                    document.protect(spp);
                }
            } else {
                // Encrypted file with a known chart password: protection is rebuilt with a fixed
                // owner password and the chart password as user password, keeping the current
                // permissions.
                if (!ap.canExtractContent()) {
                    ap.setCanExtractForAccessibility(false);
                }
                StandardProtectionPolicy spp = new StandardProtectionPolicy(
                        "PK-45-Gt56-Gsd3",
                        ArgumentChecks.preparePassword(chart.password),
                        ap);
                document.protect(spp);
            }

            // Saved only after protect, so the chosen protection policy is what gets written.
            document.save(outputFile);
        } catch (InvalidPasswordException e) {
            // This is caught on service level...
            if (chart.password != null && !chart.password.isEmpty()) {
                // Password should be right. Log to see if there is a problem...
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(
                        "Password wrong??"));
            } else {
                // Missing chart password for a password protected file.
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(
                        "Password missing?? " + chart.title + " designer: " + chart.designer));
            }
            // Rethrown so the service reports it; its stack trace text then contains the
            // exception's class name, which ExportToPdfActivity looks for.
            throw e;
        }
    }

    /**
     * Works only on the PDF's first page: it removes text annotations named "Legend" and
     * "SavedGrids", then appends a fresh legend, saved grid data, an optional "ChartTitle" and a
     * "UseMockup" flag.
     */
    public static void addAnnotations(long chartId, Chart chart, List<ChartPage> alveRen, PDDocument document, BoxStore boxStore) {
        try {
            PDPage page = document.getPage(0);
            List<PDAnnotation> annotations = page.getAnnotations();

            List<PDAnnotation> annotationsToRemove = new ArrayList<>();
            List<PDAnnotation> savedGridsAnnotationsToRemove = new ArrayList<>();
            for (PDAnnotation a : annotations) {
                if (a instanceof PDAnnotationText) {
                    if ("Legend".equals(((PDAnnotationText) a).getName())) {
                        annotationsToRemove.add(a);
                    } else if ("SavedGrids".equals(((PDAnnotationText) a).getName())) {
                        savedGridsAnnotationsToRemove.add(a);
                    }
                }
            }
            // Removing the old entries before adding new ones keeps repeated exports from piling
            // up copies of these two annotations.
            annotations.removeAll(annotationsToRemove);
            annotations.removeAll(savedGridsAnnotationsToRemove);

            PDAnnotation legendAnnotation = buildLegendAnnotation(new SymbolSource(chartId, boxStore));
            annotations.add(legendAnnotation);

            PDAnnotation savedGridsAnnotation = buildSavedGridsAnnotation(chart, alveRen);
            annotations.add(savedGridsAnnotation);

            if (chart.title != null && !chart.title.isEmpty()) {
                PDAnnotationText titleText = new PDAnnotationText();
                titleText.setContents(chart.title);
                titleText.setName("ChartTitle");
                annotations.add(titleText);
            }

            // Additional annotations created by the app are placed on the first page
            // Annotations added that way should be set/refreshed with each export
            PDAnnotationText useMockupText = new PDAnnotationText();
            useMockupText.setContents(String.valueOf(chart.useMockupAsThumbnail));
            useMockupText.setName("UseMockup");
            annotations.add(useMockupText);

            // The list is written back to the page only when the legend or the saved grid data has
            // content.
            if (!legendAnnotation.getContents().isEmpty() || !savedGridsAnnotation.getContents().isEmpty()) {
                page.setAnnotations(annotations);
            }
        } catch (Exception e) {
            // Any failure is only reported, and the export goes on without these annotations.
            FirebaseCrashlytics.getInstance().recordException(new ExportFailedException("Failed to annotate legend", e));
        }
    }

    /**
     * Serializes the page layout: orientation code, "<break>", pageWidth, "<break>", then per page
     * seven "|"-separated fields ending in "<break>". A page at grid offset 10,20 with a 300×400
     * grid of 50×60 cells on PDF page 2 gives "10|20|300|400|50|60|2<break>". An empty list yields
     * empty contents.
     */
    public static PDAnnotation buildSavedGridsAnnotation(Chart chart, List<ChartPage> alveRen) {
        PDAnnotationText w = new PDAnnotationText();
        w.setName("SavedGrids");

        if (alveRen.isEmpty()) {
            w.setContents("");
        } else {
            int orientation;
            // A 1×1 page grid is a one-page chart whatever the page order flag says.
            if (chart.pageWidth == 1 && chart.pageHeight == 1) {
                orientation = PageLayout.Orientation.ONE_PAGE_CHART.code;
            } else {
                if (chart.hasVerticalPageOrder) {
                    orientation = PageLayout.Orientation.VERTICAL.code;
                } else {
                    // Without vertical order, the page taken from the end of the list is compared
                    // with the first: if it sits on an earlier PDF page, as with 1 against 4, the
                    // order is BOTTOM_HORIZONTAL, otherwise HORIZONTAL.
                    ChartPage last = (ChartPage) ConverterUtils.getFromEnd(alveRen, 1);
                    ChartPage first = alveRen.get(0);

                    orientation = last.pdfPageNumber < first.pdfPageNumber
                            ? PageLayout.Orientation.BOTTOM_HORIZONTAL.code
                            : PageLayout.Orientation.HORIZONTAL.code;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(orientation).append("<break>");
            sb.append(chart.pageWidth).append("<break>");
            for (ChartPage page : alveRen) {
                sb.append(page.pdfGridOffsetX).append("|");
                sb.append(page.pdfGridOffsetY).append("|");
                sb.append(page.pdfGridWidth).append("|");
                sb.append(page.pdfGridHeight).append("|");
                sb.append(page.width).append("|");
                sb.append(page.height).append("|");
                sb.append(page.pdfPageNumber).append("<break>");
            }
            w.setContents(sb.toString());
        }
        return w;
    }

    /**
     * Sorts the symbols in place with SymbolComparator. Each symbol is written as eight fields
     * joined by "<break>", with "<line-break>" ending the symbol. No symbols give empty contents,
     * which addAnnotations checks.
     */
    public static PDAnnotation buildLegendAnnotation(SymbolSource rows) {
        PDAnnotationText w = new PDAnnotationText();

        StringBuilder sb = new StringBuilder();
        List<FontSymbol> list = rows.getSymbols();
        Collections.sort(list, new SymbolComparator(rows));
        for (FontSymbol row : list) {
            sb.append(row.stitchId).append("<break>");
            sb.append(row.number).append("<break>");
            sb.append(row.character).append("<break>");
            sb.append(row.fontName).append("<break>");
            sb.append(row.colorValue1).append("<break>");
            sb.append(row.colorType1).append("<break>");
            sb.append(row.colorValue2).append("<break>");
            sb.append(row.colorType2).append("<line-break>");
        }

        w.setContents(sb.toString());
        w.setName("Legend");
        return w;
    }

    /*
     * Keeps only the first page for each stitch offset.
     */
    public static List<ChartPage> removeDuplicatePages(List<ChartPage> alveRen) {
        // android.util.Pair compares both members by value, so equal offsets collide in the set.
        // For offsets (0,0), (50,0), (0,0) the first two pages are kept, in their original order.
        Set<Pair<Integer, Integer>> offsets = new HashSet<>();
        List<ChartPage> deduplicatedList = new ArrayList<>();

        for (ChartPage page : alveRen) {
            Pair<Integer, Integer> pair = new Pair<>(page.stitchOffsetX, page.stitchOffsetY);
            if (!offsets.contains(pair)) {
                offsets.add(pair);
                deduplicatedList.add(page);
            }
        }

        return deduplicatedList;
    }

    /**
     * Loads the chart's markups once and shares one PdfMarkupExporter across pages. Every page
     * needs both a stitch history and a date history; if either is missing the export fails, and
     * the message lists the histories that exist. Cells are scanned row by row.
     */
    public static void addPageAnnotations(long chartId, BoxStore boxStore, ExportOptions options, PDDocument document, Chart chart, List<ChartPage> alveRen)
            throws ExportFailedException {
        List<Markup> markups = boxStore.boxFor(Markup.class).query().equal(Markup_.chartId, chartId).build().find();
        PdfMarkupExporter pdfMarkupExporter = new PdfMarkupExporter(document, chart, markups);
        for (ChartPage page : alveRen) {
            options.onProgress("Annotating page " + page.pdfPageNumber);
            StitchHistory stitchHistory = QueryFactory.getStitchHistoryQuery(chartId, page.pageNumber, boxStore).findFirst();

            if (stitchHistory == null) {
                throw new ExportFailedException("History missing for page: " + page.pageNumber + "Avail: " + Arrays.toString(QueryFactory.getStitchHistoryQuery(chartId, boxStore).find().toArray()) + " chart pages: " +
                        chart.pageWidth + "x" + chart.pageHeight);
            }

            StitchDateHistory stitchDateHistory = QueryFactory.getStitchDateHistoryQuery(chartId, page.pageNumber, boxStore).findFirst();
            if (stitchDateHistory == null) {
                throw new ExportFailedException("Date History missing for page: " + page.pageNumber + "Avail: " + Arrays.toString(QueryFactory.getStitchDateHistoryQuery(chartId, boxStore).find().toArray()) + " chart pages: " +
                        chart.pageWidth + "x" + chart.pageHeight);
            }
            PdfPageImpl pdfPage = new PdfPageImpl(pdfMarkupExporter.document.getPage(page.pdfPageNumber), pdfMarkupExporter.document, PageIndex.of(page.pdfPageNumber));
            // The exporter's list is cleared per page so each page receives only its own
            // highlights.
            pdfMarkupExporter.annotations.clear();

            // The grid maps cell columns and rows onto the page's display size using the stored
            // grid offset and size.
            Grid grid = Grid.create(
                    page.pdfGridOffsetX,
                    page.pdfGridOffsetY,
                    page.pdfGridWidth,
                    page.pdfGridHeight,
                    page.width,
                    page.height,
                    pdfPage.getDisplayWidth(),
                    pdfPage.getDisplayHeight(),
                    page.pdfPageNumber);

            boolean drawing = false;
            int highlightStartX = 0;
            int highlightStartY = 0;
            long highlightDate = -1;

            for (int h = 0; h < page.height; h++) {
                for (int w = 0; w < page.width; w++) {

                    int stitchOffsetX = page.stitchOffsetX + w;
                    int stitchOffsetY = page.stitchOffsetY + h;
                    // index is chart-wide and keys the markup map, while pageIndex is page-local
                    // and keys the histories. For a page at offset (50,0) in a chart 120 stitches
                    // wide, cell w=3, h=2 gives index 2×120+53=293; with a page width of 50,
                    // pageIndex is 2×50+3=103.
                    int index = stitchOffsetY * pdfMarkupExporter.chart.stitchWidth + stitchOffsetX;

                    int pageIndex = h * page.width + w;
                    if (pdfMarkupExporter.markupsByPosition.containsKey(index)) {
                        // A markup cell ends any open run first, so runs never cover markup cells.
                        if (drawing) {
                            pdfMarkupExporter.addHighlight(grid, highlightDate, highlightStartX, highlightStartY, h, w);
                            drawing = false;
                        }

                        Markup containedMarkup = pdfMarkupExporter.markupsByPosition.get(index);
                        // Each markup becomes its own highlight, built from this cell's column and
                        // row and the markup timestamp, with the markup type name as contents.
                        PDAnnotation a = pdfMarkupExporter.createHighlight(pdfMarkupExporter.borderColor,
                                pdfMarkupExporter.startCell, pdfMarkupExporter.endCell, grid, w + 1, h, w, h, containedMarkup.timestamp);
                        a.setContents(containedMarkup.type.name());
                        pdfMarkupExporter.annotations.add(a);
                    } else if (stitchHistory.isFinished(pageIndex)) {
                        // Finished cells join a horizontal run; a run starts at the first finished
                        // cell and records that cell's changed date in milliseconds.
                        if (!drawing) {
                            drawing = true;
                            highlightStartX = w;
                            highlightStartY = h;
                            highlightDate = stitchDateHistory.getChangedDate(pageIndex, pdfMarkupExporter.changedDate).getTime();
                        } else if (highlightDate != stitchDateHistory.getChangedDate(pageIndex, pdfMarkupExporter.changedDate).getTime()) {
                            // New date for highlighted area:
                            pdfMarkupExporter.addHighlight(grid, highlightDate, highlightStartX, highlightStartY, h, w);
                            // When the date changes, the old run is closed at the current column
                            // and a new one starts here, so each run carries a single date.
                            highlightStartX = w;
                            highlightStartY = h;
                            highlightDate = stitchDateHistory.getChangedDate(pageIndex, pdfMarkupExporter.changedDate).getTime();
                        }
                    } else {
                        // Not finished: close an open highlight.
                        if (drawing) {
                            pdfMarkupExporter.addHighlight(grid, highlightDate, highlightStartX, highlightStartY, h, w);
                            drawing = false;
                        }
                    }
                }
                // Close an open highlight at the end of each row.
                if (drawing) {
                    // Runs are closed at page.width at the end of each row, so no highlight spans
                    // two rows.
                    pdfMarkupExporter.addHighlight(grid, highlightDate, highlightStartX, highlightStartY, h, page.width);
                    drawing = false;
                }
            }

            // Replaces this PDF page's annotations with the highlights built for it.
            pdfPage.page.setAnnotations(pdfMarkupExporter.annotations);
        }
    }
}
