/*
 * Imports a chart PDF into a cache in stages, and each stage writes its result through the
 * DorteTra cache so a rerun can skip finished work. importChart drives the run: it reads the
 * import flags, pulls chart info, legend and saved grids from the first pages and page-0
 * annotations, and renders a thumbnail. It then calls parseGrids to find one grid per page and
 * guess the page order, preprocessPages to filter page content into the render cache, and
 * ChartPageImporter to read cells. Page columns and overlap are settled by resolveLayout, which
 * tests candidate arrangements with fitsLayout and filterLayouts, and countColors marks legend
 * symbols that no cell uses. Stages talk through the cached page info and import status, where
 * status columns 2 stops for a user choice and 3 stops on failure; callers must pass a DorteTra
 * host and an ImportConfig context, since both are cast.
 */
package galtenia;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.GraphicsStateTracker;

import annotations.AnnotationParser;
import app.telrorio.android.R;
import app.telrorio.android.ShouldNotHappenException;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.telrorio.android.zenmeza.pdf.AbortCallback;
import app.telrorio.android.zenmeza.service.ImportConfig;
import app.telrorio.android.zenmeza.validation.DesignerException;
import app.telrorio.android.zenmeza.validation.WorkingSizeValidator;
import app.dortetra.DorteTra;
import syrinia.ChartOptions;
import syrinia.ImportContext;
import syrinia.PageLayout;
import syrinia.PatternDesigner;
import sellafen.ConverterUtils;
import app.telrorio.export.Grid;
import app.telrorio.export.LineCollector;
import app.telrorio.export.PdfContentFilter;
import app.telrorio.export.TableExtractor;
import app.chart.extract.BitmapRenderer;
import app.chart.extract.BitmapSink;
import app.chart.extract.ChartPage2;
import app.chart.extract.TextNumberExtractor;
import codes.ImportCodes;
import app.telrorio.pageinfo.FirstPageInfo;
import app.telrorio.pageinfo.PdfChartMetadataReader;
import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfDocumentReader;
import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;
import app.pdf.pages.ChartSource;
import app.color.PageRenderer;
import chart.symbols.FlossBrand;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;
import viewutils.DialogViewUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Imports a chart PDF: reads the chart info and legend, finds the grids,
 * works out page order and overlap and stores the import status.
 */
public class ChartImporter {

    /**
     * Holds one occurrence count per key; countColors fills it with cell id to number of cells,
     * and importChart treats a missing key as a symbol that no cell uses.
     */
    public static class ColorCounter<T> {
        /**
         * countColors adds a key only on its first occurrence, starting at 1, so an absent key
         * means zero occurrences.
         */
        public Map<T, Integer> counts = new HashMap<>();
    }
    
    /**
     * Counts each cell id across the chart's pages, counting cells shared by two neighbouring
     * pages only once. Grids are visited as pageColumns by groups, with the index order chosen by
     * layoutMode, and each page's cells are read back from the cache through the grid's pageIndex.
     * Only the first groups * pageColumns grids are visited; a pageColumns of -1 yields no
     * iterations, and 0 would throw ArithmeticException on the division.
     */
    public static void countColors(final ColorCounter<Integer> counter,
                                   ChartHost.PageInfo gridSettings,
                                   List<Grid> grids,
                                   ChartHost host) throws IOException {
        // Number of pages in the other direction: with 6 grids and pageColumns 3, groups is 2. A
        // remainder is dropped, so with 7 grids the seventh is never counted.
        final int groups = grids.size() / gridSettings.pageColumns;
        for (int g = 0; g < gridSettings.pageColumns; g++) {
            for (int go = 0; go < groups; go++) {
                // Row-by-row order: with pageColumns 3, g = 1 and go = 1 give index 4.
                int index = g + gridSettings.pageColumns * go;
                if (gridSettings.layoutMode == PageLayout.Orientation.VERTICAL) {
                    // Vertical charts list pages column by column: with groups 2, g = 1 and go = 1
                    // give index 3 instead.
                    index = g * groups + go;
                }
                Grid grid = grids.get(index);
                PageIndex pi = PageIndex.of(grid.pageIndex);
                // readPage is a DorteTra method, so the host passed in must be one.
                ChartPage2 page = ((DorteTra) host).readPage(pi);
                int width = page.columns;
                int height = page.rows;
                int xstart = 0;
                int ystart = 0;
                // With overlap at the end, every page but the last in its row drops its last
                // overlap columns and every page but the last in its column drops its last overlap
                // rows; otherwise every page but the first skips its first overlap columns and
                // rows. For overlap 2 and three 60-column pages in a row, both variants count 58 +
                // 58 + 60 = 176 columns.
                if (gridSettings.overlap > 0) {
                    if (gridSettings.overlapAtEnd) {
                        if (g != gridSettings.pageColumns - 1) {
                            width -= gridSettings.overlap;
                        }
                        if (go != groups - 1) {
                            height -= gridSettings.overlap;
                        }
                    } else {
                        if (g != 0) {
                            xstart = gridSettings.overlap;
                        }
                        if (go != 0) {
                            ystart = gridSettings.overlap;
                        }
                    }
                }
                // width and height are exclusive bounds, so trimming them removes cells from the
                // end while xstart and ystart remove them from the start.
                for (int y = ystart; y < height; y++) {
                    for (int x = xstart; x < width; x++) {
                        // cellIds is row-major with stride page.columns, the full page width, even
                        // when width has been trimmed for overlap.
                        final Integer colorC = page.cellIds[page.columns *y + x];
                        final Integer count = counter.counts.get(colorC);
                        // A first sighting stores 1; later sightings replace the entry with the
                        // incremented count.
                        if (count == null) {
                            counter.counts.put(colorC, 1);
                        } else {
                            counter.counts.put(colorC, count + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each candidate page layout into a GridBlock with the width and height PageLayout
     * computes for gridRadius, which both callers pass the page overlap. Index i of the result
     * matches index i of sizes, and an empty list gives an empty array; the blocks go into the
     * import status so the user can choose between them.
     */
    public static GridLayout.GridBlock[] toGridSizes(List<PageLayout> sizes, int gridRadius) {
        GridLayout.GridBlock[] gridSizes = new GridLayout.GridBlock[sizes.size()];
        for (int i = 0; i < gridSizes.length; i++) {
            PageLayout layout = sizes.get(i);
            int width = layout.computeWidth(gridRadius);
            int height = layout.computeHeight(gridRadius);
            gridSizes[i] = new GridLayout.GridBlock(width, height, layout.columns, layout.rows, layout.orientation);
        }
        return gridSizes;
    }

    /**
     * Settles how pages tile and how much they overlap, in two phases that share state only
     * through the cached page info. The first phase runs when the legend holds real symbols: it
     * lists page grids whose arrangement LayoutValidator accepts and, depending on whether the
     * overlap is already known, uses border matching to set pageColumns, layoutMode and overlap.
     * The second phase rereads page info and, when the overlap is still unknown for a multi-page
     * chart or the column count is still unset, either derives it or writes an import status
     * asking the user to choose.
     */
    public static void resolveLayout(ChartHost outdir, List<Grid> grids, SymbolTable symbols, FirstPageInfo chartInfo, ImportContext context) throws IOException {
        // Skipped when the legend is empty, its first symbol is null, or its only symbol is the
        // placeholder "Scanned_General_Symbol".
        if (symbols.getSymbolCount() >= 1 && symbols.getSymbols().get(0).symbol != null && !(symbols.getSymbols().get(0).symbol.equals("Scanned_General_Symbol") && symbols.getSymbolCount() <= 1)) {
            ImportConfig config = (ImportConfig) context;
            config.listener.onProgress(config.context.getString(R.string.progress_message_calculating_overlap_and_size));
            final DorteTra cache = (DorteTra) outdir;
            ChartHost.PageInfo gridSettings = cache.readPageInfo();
            // True when the cached page info already carries an overlap; then only the column
            // count and order are sought, otherwise the overlap is taken from the designer or
            // tried.
            final boolean autoDetectMode = gridSettings.hasOverlap();
            PageLayout.Orientation mode = gridSettings.layoutMode;
            boolean isVertical = mode == PageLayout.Orientation.VERTICAL;
            boolean isHorizontal = mode == PageLayout.Orientation.HORIZONTAL;
            // Filter out empty pages first
            ArrayList<Grid> filtered = new ArrayList<>();
            // Empty grids come from rejected or cleared pages and take no place in the
            // arrangement.
            for (Grid grid : grids) {
                if (!grid.isEmpty()) {
                    filtered.add(grid);
                }
            }
            ArrayList<LayoutValidator.PageSlot> possible = new ArrayList<>();
            // With one non-empty page the only candidate is a 1 by 1 single-page slot.
            if (filtered.size() == 1) {
                // Single page chart
                possible.add(new LayoutValidator.PageSlot(1, 1, PageLayout.Orientation.ONE_PAGE_CHART));
            } else {
                // Each divisor h of the page count gives a candidate: 6 pages try h = 1, 2, 3 and
                // 6, while 4 and 5 fail the modulo test. The horizontal and vertical slots pass
                // the two counts in opposite order.
                for (int h = 1; h <= filtered.size(); h++) {
                    if (filtered.size() % h == 0) {
                        // Horizontal candidates are tried when the order is unknown, HORIZONTAL or
                        // BOTTOM_HORIZONTAL; an unknown order is recorded as HORIZONTAL and the
                        // other two are kept as they are.
                        if (mode == PageLayout.Orientation.UNKNOWN || isHorizontal || mode == PageLayout.Orientation.BOTTOM_HORIZONTAL) {
                            if (LayoutValidator.isHorizontalRepeat(filtered, h)) {
                                possible.add(new LayoutValidator.PageSlot(h, filtered.size() / h, mode == PageLayout.Orientation.UNKNOWN ? PageLayout.Orientation.HORIZONTAL : mode));
                            }
                        }
                        // Vertical candidates are tried only when the order is unknown or already
                        // VERTICAL, so a known horizontal order never yields a vertical slot.
                        if (mode == PageLayout.Orientation.UNKNOWN || isVertical) {
                            if (LayoutValidator.isVerticalRepeat(filtered, h)) {
                                possible.add(new LayoutValidator.PageSlot(filtered.size() / h, h, PageLayout.Orientation.VERTICAL));
                            }
                        }
                    }
                }
            }
            boolean hasMultiplePossibilities = possible.size() > 1;
            if (autoDetectMode) {
                // -1 marks a column count not chosen yet; a chosen count is left untouched.
                if (gridSettings.pageColumns == -1) {
                    // Pick size if can (only one size)
                    if (hasMultiplePossibilities) {
                        // Several candidates are narrowed to those whose borders match at the
                        // known overlap; pageColumns is written only when exactly one survives,
                        // otherwise it stays -1 for the second phase.
                        List<LayoutValidator.PageSlot> possibleLayouts = filterLayouts(possible, gridSettings.overlap, cache);
                        if (possibleLayouts.size() == 1) {
                            gridSettings.pageColumns = possibleLayouts.get(0).width;
                            gridSettings.layoutMode = possibleLayouts.get(0).mode;
                            cache.writePageInfo(gridSettings);
                        }
                    } else {
                        // A single candidate is accepted without a border check.
                        gridSettings.pageColumns = possible.get(0).width;
                        gridSettings.layoutMode = possible.get(0).mode;
                        cache.writePageInfo(gridSettings);
                    }
                }
            } else {
                // A designer rank other than -1 is used as the overlap width, and isPremium as
                // overlapAtEnd.
                PatternDesigner designer = cache.getChartInfo().designer;
                final boolean gridOverride = designer.rank != -1;
                if (gridOverride) {
                    if (hasMultiplePossibilities) {
                        List<LayoutValidator.PageSlot> possibleLayouts = filterLayouts(possible, designer.rank, cache);
                        if (possibleLayouts.size() == 1) {
                            gridSettings.pageColumns = possibleLayouts.get(0).width;
                            gridSettings.layoutMode = possibleLayouts.get(0).mode;
                            gridSettings.overlap = designer.rank;
                            gridSettings.overlapAtEnd = designer.isPremium;
                            cache.writePageInfo(gridSettings);
                        } else {
                            gridSettings.overlap = designer.rank;
                            gridSettings.overlapAtEnd = designer.isPremium;
                            cache.writePageInfo(gridSettings);
                        }
                    } else {
                        // A single candidate is stored together with the designer overlap only if
                        // its borders match at that width; otherwise nothing is written.
                        if (fitsLayout(possible.get(0), designer.rank, cache)) {
                            gridSettings.pageColumns = possible.get(0).width;
                            gridSettings.layoutMode = possible.get(0).mode;
                            gridSettings.overlap = designer.rank;
                            gridSettings.overlapAtEnd = designer.isPremium;
                            cache.writePageInfo(gridSettings);
                        }
                    }
                } else {
                    // With neither a known nor a designer overlap, a single candidate is tested at
                    // overlaps 1, 2 and 3; with several candidates nothing is tried here.
                    if (!hasMultiplePossibilities) {
                        List<Integer> valid = new ArrayList<>();
                        for (int i = 1; i < 4; i++) {
                            if (fitsLayout(possible.get(0), i, cache)) {
                                valid.add(i);
                            }
                        }
                        // Only an unambiguous overlap is stored, as overlap at the start. If
                        // borders match at both 1 and 2 nothing is written; a 1 by 1 slot compares
                        // no borders, passes all three widths and so stores none.
                        if (valid.size() == 1) {
                            gridSettings.overlap = valid.get(0);
                            gridSettings.overlapAtEnd = false;
                            cache.writePageInfo(gridSettings);
                        }
                    }
                }
            }
        }

        // Read again because the first phase may have written new page info.
        final DorteTra cache = (DorteTra) outdir;
        final ChartHost.PageInfo gridSettings = cache.readPageInfo();
        if (!gridSettings.hasOverlap()) {
            ArrayList<Grid> checkGrids = new ArrayList<>();
            for (Grid grid : grids) {
                if (!grid.isEmpty()) {
                    checkGrids.add(grid);
                }
            }
            // Overlap still unknown on a multi-page chart: the status is set to columns 2, rows 3
            // and the import waits for the user; a single-page chart goes on without an overlap.
            if (checkGrids.size() > 1) {
                // User selects from here
                GridLayout result = cache.readImportStatus();
                result.columns = 2;
                result.rows = 3;
                cache.writeImportStatus(result);
                return;
            }
        }
        // Column count still unset: candidates come from the visible grid layouts for the current
        // order, falling back to any order.
        if (gridSettings.pageColumns == -1) {
            // Try all possible layouts
            List<PageLayout> possibleSizes = PageLayout.buildVisibleLayouts(grids, gridSettings.layoutMode);
            if (possibleSizes.size() == 0) {
                ShouldNotHappenException.logNoSizesShoudlBeCaughtEarlierException("Sizes == 0 PageOrder: " + gridSettings.layoutMode + ", pages: " + LayoutValidator.describePages(grids));
                possibleSizes = PageLayout.buildVisibleLayouts(grids, PageLayout.Orientation.UNKNOWN);
                // No layout even for any order: the status becomes columns 3, which importChart
                // treats as failure.
                if (possibleSizes.size() == 0) {
                    ShouldNotHappenException.logNoSizesShoudlBeCaughtEarlierException("Sizes == 0, Pages: " + LayoutValidator.describePages(grids));
                    // Returning nothing valid
                    final GridLayout result = cache.readImportStatus();
                    result.columns = 3;
                    result.spacingY = 3;
                    cache.writeImportStatus(result);
                    return;
                }
            }
            PageLayout mainSize;
            // Several candidates are settled by the chart's stated size when chartInfo has a
            // positive width and height; otherwise status columns 2, rows 4 goes out with one
            // GridBlock per candidate for the user.
            if (possibleSizes.size() == 1) {
                mainSize = possibleSizes.get(0);
            } else {
                if (chartInfo.width > 0 && chartInfo.height > 0) {
                    mainSize = WorkingSizeValidator.findClosestSize(chartInfo.width, chartInfo.height, possibleSizes);
                } else {
                    GridLayout result = cache.readImportStatus();
                    result.columns = 2;
                    result.rows = 4;
                    result.blocks = toGridSizes(possibleSizes, gridSettings.overlap);
                    cache.writeImportStatus(result);
                    return;
                }
            }
            // The chosen layout's orientation and column count complete the page info.
            gridSettings.layoutMode = mainSize.orientation;
            gridSettings.pageColumns = mainSize.columns;
            cache.writePageInfo(gridSettings);
        }
    }

    /**
     * Keeps, in their original order, the slots whose page borders match over rank cells, as
     * fitsLayout decides. Each test rereads the grids and pages from the cache, so the cost grows
     * with the number of candidates; an empty result means no slot fits.
     */
    public static List<LayoutValidator.PageSlot> filterLayouts(List<LayoutValidator.PageSlot> possible, int rank, ChartHost outdir) throws IOException {
        List<LayoutValidator.PageSlot> filtered = new ArrayList<>();
        for (LayoutValidator.PageSlot slot : possible) {
            if (fitsLayout(slot, rank, outdir)) {
                filtered.add(slot);
            }
        }
        return filtered;
    }

    /**
     * Gives the border size importChart passes to preprocessPages and ChartPageImporter for
     * designers whose columns value is not 7. It is the designer's columns value, except 2 for one
     * ZEN_GARDEN_DESIGNER chart recognised by its description prefix.
     */
    public static int pageStart(FirstPageInfo chartInfo) {
        // Special case for one chart of this designer
        if (chartInfo.designer == PatternDesigner.ZEN_GARDEN_DESIGNER && chartInfo.description.startsWith("Zen Garden")) {
            return 2;
        }
        return chartInfo.designer.columns;
    }

    /**
     * Runs one import pass over a chart whose original PDF is already in the cache, resuming from
     * what earlier passes stored. It works only when the normalized status is not 0, 1 or 2. It
     * then builds the display cache, reads chart info, legend and saved grids once, makes a
     * thumbnail, finds grids, filters pages and imports cells, settles the page layout, and grades
     * the legend by writing spacingX 1, 2 or 3. Abort checks in this method return quietly, except
     * the one just before cell import, which throws AbortException like the checks inside
     * parseGrids and preprocessPages.
     */
    public static void importChart(RendererProvider pdfSource, ChartHost outdir, ChartOptions options, ImportContext context, BitmapSink colorRawImage, BitmapSink colorRawLegend, AbortCallback abort, Context normalContext) throws AbortCallback.AbortException, IOException {
        final DorteTra cache = (DorteTra) outdir;
        // The stored status is read first; its columns value decides below whether this pass runs
        // at all.
        GridLayout importStatus = cache.readImportStatus();
        // Read Preferences
        File flagFile = cache.files.getAdvancedImportOptionsFile();
        ChartFlags flags;
        if (flagFile.exists()) {
            try (DataInputStream din = new DataInputStream(new FileInputStream(flagFile))) {
                int version = din.readInt();
                if (version == 1) {
                    boolean parseA = din.readBoolean();
                    boolean parseB = din.readBoolean();
                    boolean parseC = din.readBoolean();
                    boolean parseD = din.readBoolean();
                    flags = new ChartFlags(parseA, parseB, parseC, parseD);
                } else {
                    throw new IOException("Unknown file version");
                }
            }
        } else {
            flags = new ChartFlags(false, false, false, false);
        }
        // A normalized status of 0, 1 or 2 skips the whole import and the method returns having
        // done nothing else.
        int statusIndex = ImportCodes.normalize(importStatus.columns);
        if (statusIndex != 0 && statusIndex != 1 && statusIndex != 2) {
            ImportConfig config = (ImportConfig) context;
            config.listener.onProgress(config.context.getString(R.string.progress_message_importing));
            // The original file must exist
            if (!cache.files.getOriginalPdfFile().exists()) {
                FirebaseCrashlytics.getInstance().recordException(new IOException("Original missing"));
                throw new IOException("Original missing");
            }
            // Generate display cache if missing
            if (!cache.files.getDisplayCacheFile().exists()) {
                pdfSource.openCurrent();
                pdfSource.save(cache.getDisplayCacheFile());
                if (!cache.files.getDisplayCacheFile().exists()) {
                    FirebaseCrashlytics.getInstance().recordException(new IOException("Display cache missing"));
                    throw new IOException("Failed to copy file. Please try again");
                }
            }

            // Abort here returns without throwing, so the caller sees a normal return.
            if (abort.isAborted()) {
                return;
            }

            // Chart info counts as present when it is held in memory, saved as the first-page
            // file or already written (a camera import writes it with the typed name), so the
            // first pages are read only once.
            boolean hasChartInfo = cache.chartInfo != null || cache.files.getFirstPageFile().exists() || cache.files.getChartInfoFile().exists();
            // Read chart info, legend and saved grids from the first pages
            if (!hasChartInfo) {
                // Page 1 is read fully; page 2 is read fully when no designer name was found, or
                // as a secondary page when the title is still empty; pages 3 and 4 are read as
                // secondary pages only while the title stays empty.
                config.listener.onProgress(config.context.getString(R.string.progress_message_reading_first_page));
                // The source is opened from the display cache of the host behind pdfSource, which
                // must be a DorteTra.
                ChartSource source = pdfSource.open(((DorteTra) pdfSource.host).getDisplayCacheFile());
                final FirstPageInfo chartInfo = new FirstPageInfo();
                PdfChartMetadataReader.readPageMetadata(chartInfo, 1, source);
                if (chartInfo.designer.name.isEmpty()) {
                    PdfChartMetadataReader.readPageMetadata(chartInfo, 2, source);
                } else if (chartInfo.title.isEmpty()){
                    PdfChartMetadataReader.readSecondaryPageMetadata(chartInfo, 2, source);
                }
                if (chartInfo.title.isEmpty()) {
                    // Move on to third page
                    PdfChartMetadataReader.readSecondaryPageMetadata(chartInfo, 3, source);
                }
                if (chartInfo.title.isEmpty()) {
                    // Move on to fourth page
                    PdfChartMetadataReader.readSecondaryPageMetadata(chartInfo, 4, source);
                }
                // The creation-date and annotation steps need the PdfDocumentReader behind the
                // source.
                PdfDocumentReader reader = (PdfDocumentReader) source;
                Calendar calendar = null;
                // Any failure or a missing creation date falls back to the current time, so
                // chartInfo.date is never null.
                try {
                    calendar = reader.document.getDocumentInformation().getCreationDate();
                } catch (Exception ex) {
                    // Don't care if exception
                }
                chartInfo.date = calendar == null ? new Date() : calendar.getTime();
                // Legend symbols and saved grids gathered here are written only after all
                // annotations are read.
                SymbolTable tempLegend = new SymbolTable(chartInfo.designer);
                List<Grid> savedGrids = new ArrayList<>();
                // Settings are read now so parseSavedGrids can update them; they are written back
                // only when saved grids were found.
                final ChartHost.PageInfo settings = cache.readPageInfo();

                // Only annotations on page index 0 are read. Text annotations are matched by name,
                // unknown names are ignored, and a failure part-way keeps whatever was gathered
                // before it.
                PdfPage annotationPage = reader.getPage(PageIndex.of(0));
                try {
                    List<PDAnnotation> annotations = ((PdfPageImpl) annotationPage).page.getAnnotations();
                    for (PDAnnotation annotation : annotations) {
                        if (annotation instanceof PDAnnotationText) {
                            String name = ((PDAnnotationText) annotation).getName();
                            if ("Legend".equals(name)){
                                DialogViewUtils.addLegend(tempLegend, annotation.getContents());
                            } else if ("SavedGrids".equals(name)) {
                                AnnotationParser.parseSavedGrids(savedGrids, settings, annotation.getContents(), reader);
                            } else if ("ChartTitle".equals(name)) {
                                chartInfo.title = annotation.getContents();
                            } else if ("UseMockup".equals(name)) {
                                chartInfo.flag = Boolean.parseBoolean(annotation.getContents());
                            }
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("Failed to import data dump");
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                // Chart info is stored before the legend work and again afterwards, so a stored
                // copy exists even if a later step throws.
                cache.writeChartInfo(chartInfo);

                // Fixed legend for the symbols of this chart
                if (chartInfo.designer == PatternDesigner.GECKOROUGE && chartInfo.title.contains("Little Stars")) {
                    FlossBrand code = FlossBrand.COLOR;
                    String key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf049", key)) {
                        tempLegend.addLegendSymbol("\uf049", key).setDmc("1", "-4013377", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf04f", key)) {
                        tempLegend.addLegendSymbol("\uf04f", key).setDmc("2", "-2830429", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf06a", key)) {
                        tempLegend.addLegendSymbol("\uf06a", key).setDmc("3", "-3877228", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf068", key)) {
                        tempLegend.addLegendSymbol("\uf068", key).setDmc("4", "-4207486", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf05f", key)) {
                        tempLegend.addLegendSymbol("\uf05f", key).setDmc("5", "-2837180", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf066", key)) {
                        tempLegend.addLegendSymbol("\uf066", key).setDmc("6", "-3356315", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf078", key)) {
                        tempLegend.addLegendSymbol("\uf078", key).setDmc("7", "-4222516", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf025", key)) {
                        tempLegend.addLegendSymbol("\uf025", key).setDmc("8", "-2846836", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf021", key)) {
                        tempLegend.addLegendSymbol("\uf021", key).setDmc("9", "-16185079", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf03b", key)) {
                        tempLegend.addLegendSymbol("\uf03b", key).setDmc("10", "-11644064", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf079", key)) {
                        tempLegend.addLegendSymbol("\uf079", key).setDmc("11", "-11963226", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf04c", key)) {
                        tempLegend.addLegendSymbol("\uf04c", key).setDmc("12", "-7380942", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf022", key)) {
                        tempLegend.addLegendSymbol("\uf022", key).setDmc("13", "-1000960", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf062", key)) {
                        tempLegend.addLegendSymbol("\uf062", key).setDmc("14", "-526983", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf06b", key)) {
                        tempLegend.addLegendSymbol("\uf06b", key).setDmc("15", "-6386548", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf026", key)) {
                        tempLegend.addLegendSymbol("\uf026", key).setDmc("16", "-7561645", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf05e", key)) {
                        tempLegend.addLegendSymbol("\uf05e", key).setDmc("17", "-4539808", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf070", key)) {
                        tempLegend.addLegendSymbol("\uf070", key).setDmc("18", "-12810845", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf061", key)) {
                        tempLegend.addLegendSymbol("\uf061", key).setDmc("19", "-8933177", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf02c", key)) {
                        tempLegend.addLegendSymbol("\uf02c", key).setDmc("20", "-12183991", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf046", key)) {
                        tempLegend.addLegendSymbol("\uf046", key).setDmc("21", "-8833150", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf064", key)) {
                        tempLegend.addLegendSymbol("\uf064", key).setDmc("22", "-4542316", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf04a", key)) {
                        tempLegend.addLegendSymbol("\uf04a", key).setDmc("23", "-1323121", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("@", key)) {
                        tempLegend.addLegendSymbol("@", key).setDmc("24", "-857903", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf05b", key)) {
                        tempLegend.addLegendSymbol("\uf05b", key).setDmc("25", "-6715601", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf0fc", key)) {
                        tempLegend.addLegendSymbol("\uf0fc", key).setDmc("26", "-1192794", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf05a", key)) {
                        tempLegend.addLegendSymbol("\uf05a", key).setDmc("27", "-30944", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("?", key)) {
                        tempLegend.addLegendSymbol("?", key).setDmc("28", "-331065", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf024", key)) {
                        tempLegend.addLegendSymbol("\uf024", key).setDmc("29", "-1738882", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("\"", key)) {
                        tempLegend.addLegendSymbol("\"", key).setDmc("30", "-679000", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    // The check is on the symbol and key together, so the same symbol can be added
                    // under two keys, as entries 25 and 31 show.
                    if (!tempLegend.hasLegendSymbol("\uf05b", key)) {
                        tempLegend.addLegendSymbol("\uf05b", key).setDmc("31", "-10776134", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf031", key)) {
                        tempLegend.addLegendSymbol("\uf031", key).setDmc("32", "-9499357", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf036", key)) {
                        tempLegend.addLegendSymbol("\uf036", key).setDmc("33", "-7728854", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf03f", key)) {
                        tempLegend.addLegendSymbol("\uf03f", key).setDmc("34", "-5894885", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("%", key)) {
                        tempLegend.addLegendSymbol("%", key).setDmc("35", "-2042182", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf028", key)) {
                        tempLegend.addLegendSymbol("\uf028", key).setDmc("36", "-14671046", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf07a", key)) {
                        tempLegend.addLegendSymbol("\uf07a", key).setDmc("37", "-7883311", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf05c", key)) {
                        tempLegend.addLegendSymbol("\uf05c", key).setDmc("38", "-3692978", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf030", key)) {
                        tempLegend.addLegendSymbol("\uf030", key).setDmc("39", "-12308696", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf034", key)) {
                        tempLegend.addLegendSymbol("\uf034", key).setDmc("40", "-11322318", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf035", key)) {
                        tempLegend.addLegendSymbol("\uf035", key).setDmc("41", "-9484763", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf074", key)) {
                        tempLegend.addLegendSymbol("\uf074", key).setDmc("42", "-4371411", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf023", key)) {
                        tempLegend.addLegendSymbol("\uf023", key).setDmc("43", "-15000790", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf063", key)) {
                        tempLegend.addLegendSymbol("\uf063", key).setDmc("44", "-2184300", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("*", key)) {
                        tempLegend.addLegendSymbol("*", key).setDmc("45", "-536664", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf077", key)) {
                        tempLegend.addLegendSymbol("\uf077", key).setDmc("46", "-3904982", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf03d", key)) {
                        tempLegend.addLegendSymbol("\uf03d", key).setDmc("47", "-1736132", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf053", key)) {
                        tempLegend.addLegendSymbol("\uf053", key).setDmc("48", "-6912152", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf060", key)) {
                        tempLegend.addLegendSymbol("\uf060", key).setDmc("49", "-7358247", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf051", key)) {
                        tempLegend.addLegendSymbol("\uf051", key).setDmc("50", "-4046519", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf024", key)) {
                        tempLegend.addLegendSymbol("\uf024", key).setDmc("51", "-14015712", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf028", key)) {
                        tempLegend.addLegendSymbol("\uf028", key).setDmc("52", "-4244337", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf0cc", key)) {
                        tempLegend.addLegendSymbol("\uf0cc", key).setDmc("53", "-7355175", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf06d", key)) {
                        tempLegend.addLegendSymbol("\uf06d", key).setDmc("54", "-7055287", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf056", key)) {
                        tempLegend.addLegendSymbol("\uf056", key).setDmc("55", "-1523802", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf02d", key)) {
                        tempLegend.addLegendSymbol("\uf02d", key).setDmc("56", "-13684169", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf063", key)) {
                        tempLegend.addLegendSymbol("\uf063", key).setDmc("57", "-11304337", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf052", key)) {
                        tempLegend.addLegendSymbol("\uf052", key).setDmc("58", "-6534107", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("WINDHK+Wingdings");
                    if (!tempLegend.hasLegendSymbol("\uf04e", key)) {
                        tempLegend.addLegendSymbol("\uf04e", key).setDmc("59", "-3721394", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("GMTXSU+CrossStitchProPlatinum");
                    if (!tempLegend.hasLegendSymbol("\uf042", key)) {
                        tempLegend.addLegendSymbol("\uf042", key).setDmc("60", "-8629444", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("A", key)) {
                        tempLegend.addLegendSymbol("A", key).setDmc("61", "-526352", code, false);
                    }
                    key = tempLegend.stripStyleSuffix("HSAEUE+CrossStitch2");
                    if (!tempLegend.hasLegendSymbol("D", key)) {
                        tempLegend.addLegendSymbol("D", key).setDmc("62", "-328961", code, false);
                    }
                }
                // Written even when empty, so the legend file exists for the load step further
                // down.
                cache.writeLegend(tempLegend);

                // parseGrids reuses stored grids when the grids file exists instead of parsing
                // pages; the settings updated while reading the saved grids are stored with them.
                if (!savedGrids.isEmpty()) {
                    ChartData data = new ChartData();
                    data.pages = savedGrids;
                    cache.writeGrids(data);
                    cache.writePageInfo(settings);
                }
                cache.writeChartInfo(chartInfo);
            }
            // Read back from the cache, so it holds the stored info whether it was parsed just now
            // or on an earlier pass.
            FirstPageInfo chartInfo = cache.getChartInfo();
            FirebaseCrashlytics.getInstance().setCustomKey("ChartName", chartInfo.title);
            FirebaseCrashlytics.getInstance().setCustomKey("Designer", chartInfo.designer.name);
            FirebaseCrashlytics.getInstance().setCustomKey("FirstPage", chartInfo.description);
            FirebaseCrashlytics.getInstance().setCustomKey("FileName", "");
            // Thumbnail
            if (!cache.files.getFirstPageFile().exists()) {
                try {
                    PageRenderer renderer = ConverterUtils.getPageRenderer(normalContext);
                    renderer.setFile(cache.getDisplayCacheFile());
                    int width = (int) options.scale(170.0F);
                    int height = (int) options.scale(230.0F);
                    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    renderer.openPage(0);
                    renderer.renderFullPage(image);
                    renderer.dispose();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    image.compress(Bitmap.CompressFormat.PNG, 100, output);
                    byte[] thumbnailBytes = output.toByteArray();
                    try (FileOutputStream out = new FileOutputStream(cache.files.getFirstPageFile())) {
                        out.write(thumbnailBytes);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    // Do not throw on this, continue processing
                }
            }

            // Work around for Golden Kite charts
            if (chartInfo.designer == PatternDesigner.GOLDEN_KITE && cache.readPageInfo().password.isEmpty()) {
                GridLayout.setSpacingY(6, cache);
            } else {
                chartInfo = cache.getChartInfo();
            }

            // Stop on failure
            if (cache.readImportStatus().columns == 3) {
                return;
            }

            // Search for grids
            List<Grid> grids = parseGrids(pdfSource, cache, context, abort, flags);

            if (cache.readImportStatus().columns == 2) {
                return;
            }

            final FirstPageInfo chartInfo2 = cache.getChartInfo();
            final PatternDesigner designer = chartInfo2.designer;

            // Load or create the legend
            final SymbolTable legend;
            // The stored legend is read once into cache.legend and that same object is used from
            // then on, so changes below are visible through the cache; without a file an empty
            // legend is created and stored.
            if (cache.files.getLegendFile().exists()) {
                final PatternDesigner finalDesigner = chartInfo2.designer;
                if (cache.legend == null) {
                    try (FileInputStream in = new FileInputStream(cache.files.getLegendFile())) {
                        cache.legend = SymbolTable.readSymbolTable(new DataInputStream(in), finalDesigner);
                    }
                }
                legend = cache.legend;
            } else {
                legend = new SymbolTable(chartInfo2.designer);
                cache.writeLegend(legend);
            }

            // Unlike the other abort checks in this method, this one throws AbortException.
            if (abort.isAborted()) { throw new AbortCallback.AbortException(); }

            // Designers whose columns value is 7 get a two-pass import at border sizes 3 and 4;
            // others get one pass at pageStart. Preprocessing runs only while no render cache file
            // exists.
            if ( designer.columns != 7 ) {
                if (!cache.files.getRenderCacheFile().exists()) {
                    preprocessPages(pdfSource, context, cache, grids, pageStart(chartInfo2), flags, abort);
                }
                final LineCollector lines = new LineCollector();
                ChartPageImporter.importPages(new FileCounterStore(cache), pdfSource, lines, legend, colorRawImage, colorRawLegend, context, cache, pageStart(chartInfo2), abort, flags);

            } else {
                final LineCollector lines = new LineCollector();

                if (!cache.files.getRenderCacheFile().exists()) {
                    // The first pass uses border size 3 whatever pageStart would return.
                    preprocessPages(pdfSource, context, cache, grids, 3, flags, abort);
                }
                ChartPageImporter.importPages(new FileCounterStore(cache), pdfSource, lines, legend, colorRawImage, colorRawLegend, context, cache, 3, abort, flags);

                // Second pass with border size 4
                if (legend.getSymbols().size() == 0 || cache.hasOperatorProgress()) {
                    // When operator progress exists, the second pass reuses the current render
                    // cache; otherwise pages are filtered again at border 4, overwriting that
                    // cache, and the image renderer is released before cells are read.
                    if (!cache.hasOperatorProgress()) {
                        preprocessPages(pdfSource, context, cache, grids, 4, flags, abort);
                        ((BitmapRenderer) colorRawImage).renderer.release();
                    }
                    // The second pass counts through PrefsCounterStore, while the earlier passes
                    // use FileCounterStore.
                    ChartPageImporter.importPages(new PrefsCounterStore(cache), pdfSource, lines, legend, colorRawImage, colorRawLegend, context, cache, 4, abort, flags);
                }
            }

            // Legends over 250 symbols are logged against the designer only when the designer has
            // a name.
            if (legend.getSymbols().size() > 250) {
                if (!cache.getChartInfo().designer.name.isEmpty()) {
                    DesignerException.logDesignerException(chartInfo.designer, "More than 250 colors");
                }
            }


            // Check for cancels
            if (abort.isAborted()) { return; }

            // Colors gathered from legend rendering during cell import are merged in and stored
            // before the layout step.
            legend.mergeLegend(colorRawLegend);
            cache.writeLegend(legend);
            // Check for cancels
            if (abort.isAborted()) { return; }

            // Check overlap bits
            if (flags.gridsEnabled) {
                config.listener.onProgress(config.context.getString(R.string.progress_message_calculating_overlap_and_size));
                final ChartHost.PageInfo info2 = cache.readPageInfo();
                if (!info2.hasOverlap()) {
                    GridLayout result = cache.readImportStatus();
                    result.columns = 2;
                    result.rows = 3;
                    cache.writeImportStatus(result);
                } else {
                    if (info2.pageColumns == -1) {
                        // Auto fill size if not present
                        List<PageLayout> unknown = PageLayout.buildVisibleLayouts(grids, PageLayout.Orientation.UNKNOWN);
                        if (unknown.size() > 1) {
                            GridLayout result = cache.readImportStatus();
                            result.columns = 2;
                            result.rows = 4;
                            result.blocks = toGridSizes(unknown, info2.overlap);
                            cache.writeImportStatus(result);
                        } else {
                            info2.pageColumns = unknown.get(0).columns;
                            info2.layoutMode = unknown.get(0).orientation;
                            cache.writePageInfo(info2);
                        }
                    }
                }
            } else {
                // Otherwise resolveLayout settles columns and overlap from the legend, grids and
                // chart info.
                resolveLayout(cache, grids, legend, chartInfo, context);
            }

            // Stop when the user has to choose
            if (cache.readImportStatus().columns == 2) {
                return;
            }

            // Check for cancels
            if (abort.isAborted()) { return; }

            // Every symbol whose number never appears as a counted cell id gets its flag set, and
            // flags already set stay set. An IOException only prints its trace; since flagging
            // comes after counting, no flag changes then, and the legend is still written.
            try {
                // Mark symbols that no grid cell uses
                final ColorCounter<Integer> counter = new ColorCounter<>();
                // Grids are read back from the cache rather than taken from the local list, so the
                // counted pages match the stored ones.
                List<Grid> selectGrids = cache.getGrids().pages;
                ChartHost.PageInfo info = cache.readPageInfo();
                ArrayList<Grid> grids2 = new ArrayList<>();
                for (Grid grid : selectGrids) {
                    if (!grid.isEmpty()) {
                        grids2.add(grid);
                    }
                }
                countColors(counter, info, grids2, cache);
                List<SymbolInfo> symbols = new ArrayList<>(legend.getSymbols());
                for (SymbolInfo symbol : symbols) {
                    Integer color = symbol.number;
                    // A symbol numbered 12 is flagged when no counted cell holds id 12.
                    if (!counter.counts.containsKey(color)) {
                        symbol.flag = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            cache.writeLegend(legend);

            // Legend grading: over 250 symbols, none, or only the placeholder give spacingX 3,
            // logged as not searchable only when the designer has a name and the count is at most
            // 250.
            if (legend.getSymbolCount() > 250 || legend.getSymbolCount() == 0 || (legend.getSymbolCount() == 1 && "Scanned_General_Symbol".equals(legend.getSymbols().get(0).symbol))) {
                if (!cache.getChartInfo().designer.name.isEmpty() && legend.getSymbolCount() <= 250) {
                    DesignerException.logDesignerException(chartInfo.designer, "Not searchable");
                }
                GridLayout.setSpacingX(3, cache);
            } else {
                // Among symbols used by some cell, those lacking a thread code are counted: any
                // such symbol gives spacingX 2, logged for custom designers, and a complete legend
                // gives 1. For example, 40 symbols with 2 used ones lacking dmcCode give spacingX
                // 2 and "Missing thread numbers: 2/40".
                int noThreadCount = 0;
                for (SymbolInfo symbol : legend.getSymbols()) {
                    if (!symbol.flag) {
                        if (symbol.dmcCode == null || symbol.dmcCode.isEmpty()) {
                            noThreadCount++;
                        }
                    }
                }
                if (noThreadCount > 0) {
                    if (cache.getChartInfo().designer.isCustom) {
                        DesignerException.logDesignerException(chartInfo.designer, "Missing thread numbers: " + noThreadCount + "/" + legend.getSymbols().size());
                    }
                    GridLayout.setSpacingX(2, cache);
                } else {
                    GridLayout.setSpacingX(1, cache);
                }
            }
        }
    }

    /**
     * Returns one grid per scanned page, either reused from the grids file or found by extracting
     * a table from each page of the current document. New results are validated, ordered and
     * pruned, given a format code and stored. Any format other than 1 is copied into the import
     * status as columns 2 with rows set to the format, on reuse as well. Cleared grids stay in the
     * list as empty entries so positions line up with the per-page number lists.
     */
    public static List<Grid> parseGrids(RendererProvider pdfSource, ChartHost outdir, ImportContext context, AbortCallback abort, ChartFlags flags) throws AbortCallback.AbortException, IOException {
        ChartData grids;
        final DorteTra cache = (DorteTra) outdir;

        if (cache.files.getGridsFile().exists()) {
            grids = cache.getGrids();
        } else {
            final ChartSource current = pdfSource.openCurrent();
            final PdfDocumentReader reader = (PdfDocumentReader) current;
            grids = new ChartData();
            ArrayList<LayoutValidator.LayoutRows> layout = new ArrayList<>();
            LineCollector lines = new LineCollector();
            FirstPageInfo chartInfo = cache.getChartInfo();
            PatternDesigner designer = chartInfo.designer;
            TextNumberExtractor extractor = new TextNumberExtractor(designer);
            ImportConfig config = (ImportConfig) context;

            boolean noValidGrid = true;
            int validGrids = 0;
            // A MockupPageException thrown before the grid is added leaves that page without an
            // entry in either list, so list positions can differ from page numbers; later code
            // reaches pages through Grid.pageIndex.
            for (int page = 0; page < reader.getPageCount(); page++) {
                // 1 indexed for ui
                final int displayNumber = page + 1;
                config.listener.onProgress(config.context.getString(R.string.progress_message_parsing_grid, displayNumber));
                try {
                    if (abort.isAborted()) { throw new AbortCallback.AbortException(); }
                    final PdfPage chartPage = reader.getPage(PageIndex.of(page));
                    final Grid grid = TableExtractor.extractTable(chartPage, lines, designer);

                    // Reject grids that are too small, reach outside the page or are spaced too widely
                    boolean invalid = false;
                    // A grid needs at least two lines per axis and must lie within the page: with
                    // width 600, xs[0] = 40 and an x extent of 500 end at 540 and pass, while an
                    // extent of 580 ends at 620 and fails. The vertical test measures the bottom
                    // margin as height minus the last ys value.
                    if (grid.getXCount() <= 1 || grid.getYCount() <= 1) {
                        invalid = true;
                    } else if (grid.xs[0] < 0 || grid.getXExtent() + grid.xs[0] > grid.width) {
                        invalid = true;
                    } else if (grid.height - grid.ys[grid.ys.length - 1] < 0 || grid.getYExtent() + (grid.height - grid.ys[grid.ys.length - 1]) > grid.height) {
                        invalid = true;
                    }
                    // The first valid grid needs at least 20 cells in one direction
                    if (!invalid && noValidGrid && (grid.getXCount() < 20 && grid.getYCount() < 20)) {
                        invalid = true;
                    }
                    // A spacing of 50 or more fails, and so does NaN, because the test is negated.
                    if (!invalid && !(grid.getXSpacing() < 50.0F)) {
                        invalid = true;
                    }
                    // Rejected pages are cleared but still added, with empty number lists, so
                    // grids.pages and layout stay index-aligned.
                    if (invalid) {
                        grid.clear();
                        grids.pages.add(grid);
                        layout.add(new LayoutValidator.LayoutRows(new ArrayList<Integer>(), new ArrayList<Integer>()));
                    } else {
                        grids.pages.add(grid);
                        extractor.extractNumbers(chartPage, grid);
                        // One extractor serves every page, so its number lists are copied before
                        // the next page is read.
                        layout.add(new LayoutValidator.LayoutRows(new ArrayList<>(extractor.topNumbers), new ArrayList<>(extractor.leftNumbers)));
                        noValidGrid = false;
                        validGrids++;
                    }

                    // Stop at the first empty page after a valid grid
                    if (designer == PatternDesigner.REPEATED_SETS_DESIGNER && grid.isEmpty() && validGrids > 0) {
                        break;
                    }
                } catch (PdfParser.MockupPageException ex) {
                    // Mockup pages are skipped
                }
            }
            // Format 2 also results from gaps between grid pages further down.
            if (validGrids == 0) {
                // No valid grids
                grids.format = 2;
            } else if (validGrids == 1) {
                // A single valid grid makes a one-page chart; a failed write is only recorded.
                try {
                    ChartHost.PageInfo pageInfo = cache.readPageInfo();
                    pageInfo.pageColumns = 1;
                    pageInfo.layoutMode = PageLayout.Orientation.ONE_PAGE_CHART;
                    cache.writePageInfo(pageInfo);
                } catch (IOException ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else {
                // For one title under designers with extras, a first grid over 150 cells each way
                // and a last grid under 50 cells each way are cleared. The last search runs after
                // the first clear, so it finds the last grid still remaining.
                if (designer.extras != null && chartInfo.title.contains("Wonders of the Solar System")) {
                    Grid first = null;
                    for (Grid grid : grids.pages) {
                        if (!grid.isEmpty()) {
                            first = grid;
                            break;
                        }
                    }
                    if (first != null && first.getXCount() > 150 && first.getYCount() > 150) {
                        first.clear();
                    }
                    Grid last = null;
                    for (int i = grids.pages.size() - 1; i >= 0; i--) {
                        Grid grid = grids.pages.get(i);
                        if (!grid.isEmpty()) {
                            last = grid;
                            break;
                        }
                    }
                    if (last != null && last.getXCount() < 50 && last.getYCount() < 50) {
                        last.clear();
                    }
                }
    
                // The designer's own order wins; UNKNOWN is resolved from the number lists of the
                // first non-empty page and the entry after it, which may be a rejected page with
                // empty lists.
                PageLayout.Orientation orient = designer.layout;
                if (orient == PageLayout.Orientation.UNKNOWN) {
                    // Compare the first two pages with grids
                    int startPage = 0;
                    // Leading empty entries are skipped to reach the first grid page.
                    while (startPage < grids.pages.size() && grids.pages.get(startPage).isEmpty()) {
                        startPage++;
                    }
                    // Without an entry after the first grid page, the order stays UNKNOWN.
                    if (startPage < layout.size() - 1) {
                        LayoutValidator.LayoutRows first = layout.get(startPage);
                        LayoutValidator.LayoutRows next = layout.get(startPage + 1);
                        // Default once two entries exist; a pair without two numbers in each list
                        // on both pages gives UNKNOWN instead. For example, top numbers [10, 20]
                        // on both pages give VERTICAL, while [10, 20] then [70, 80] give
                        // HORIZONTAL unless the left-number test matches.
                        orient = PageLayout.Orientation.BOTTOM_HORIZONTAL;
                        if (first.leftNumbers.size() >= 2 && first.topNumbers.size() >= 2 && next.topNumbers.size() >= 2 && next.leftNumbers.size() >= 2) {
                            // Equal first two top numbers on consecutive pages mean VERTICAL. A
                            // first top number of 10 gives HORIZONTAL, unless the leftNumbers values
                            // fetched with getFromEnd at 1 and 2 are 10 and 20. In that case the
                            // order stays BOTTOM_HORIZONTAL.
                            if (first.topNumbers.get(0).equals(next.topNumbers.get(0))
                                    && first.topNumbers.get(1).equals(next.topNumbers.get(1))) {
                                orient = PageLayout.Orientation.VERTICAL;
                            } else if ((Integer) ConverterUtils.getFromEnd(first.leftNumbers, 1) == 10 && (Integer) ConverterUtils.getFromEnd(first.leftNumbers, 2) == 20 && (first.topNumbers.get(0) == 10)) {
                                // Stays bottom horizontal
                            } else if (first.topNumbers.get(0) == 10) {
                                orient = PageLayout.Orientation.HORIZONTAL;
                            } else if (first.leftNumbers.get(0) >= 0 || first.leftNumbers.get(0) >= first.leftNumbers.get(1)) {
                                orient = PageLayout.Orientation.UNKNOWN;
                            }
                        } else {
                            orient = PageLayout.Orientation.UNKNOWN;
                        }
                    }
                }
                // The guessed order is stored even when it is UNKNOWN; a failed write is only
                // recorded.
                try {
                    ChartHost.PageInfo newInfo = cache.readPageInfo();
                    newInfo.layoutMode = orient;
                    cache.writePageInfo(newInfo);
                } catch (IOException ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                // Count pages whose numbering matches the first grid page
                int repeatedSets = 0;
                LayoutValidator.LayoutRows firstLayout = null;
                for (int i = 0; i < grids.pages.size(); i++) {
                    Grid grid = grids.pages.get(i);
                    if (grid.isEmpty()) {
                        continue;
                    }
                    if (firstLayout == null) {
                        LayoutValidator.LayoutRows layoutRows = layout.get(i);
                        boolean layoutValid = !(layoutRows.topNumbers.isEmpty() || layoutRows.leftNumbers.isEmpty());
                        if (!layoutValid) {
                            repeatedSets = 1;
                            break;
                        }
                        firstLayout = layout.get(i);
                        repeatedSets++;
                        continue;
                    }
                    LayoutValidator.LayoutRows nextLayout = layout.get(i);
                    // Whole lists are compared, so a page counts only when both its top and left
                    // numbers match exactly and in order.
                    if (firstLayout.leftNumbers.equals(nextLayout.leftNumbers) && firstLayout.topNumbers.equals(nextLayout.topNumbers)) {
                        repeatedSets++;
                    }
                }
                boolean extraGrids = false;
                // With more than one match, three designers keep only the first validGrids /
                // repeatedSets non-empty grids: 8 / 2 keeps the first 4. Other designers get
                // format 6 and skip the checks below.
                if (repeatedSets > 1) {
                    if (designer == PatternDesigner.REPEATED_SETS_DESIGNER) {
                        // Keep only the first set
                        int averageChartCount = validGrids / repeatedSets;
                        int added = 0;
                        for (Grid grid : grids.pages) {
                            // Once the kept count is reached, every later grid is cleared, empty
                            // or not.
                            if (added >= averageChartCount) {
                                grid.clear();
                            } else if (!grid.isEmpty()) {
                                added++;
                            }
                        }
                    } else if (designer == PatternDesigner.LITTLE_ROOM_IN_THE_ATTIC) {
                        int averageChartCount = validGrids / repeatedSets;
                        int added = 0;
                        for (Grid grid : grids.pages) {
                            if (added >= averageChartCount) {
                                grid.clear();
                            } else if (!grid.isEmpty()) {
                                added++;
                            }
                        }
                    } else if (chartInfo.designer == PatternDesigner.GECKOROUGE && chartInfo.title.contains("Little Stars")) {
                        int averageChartCount = validGrids / repeatedSets;
                        int added = 0;
                        for (Grid grid : grids.pages) {
                            if (added >= averageChartCount) {
                                grid.clear();
                            } else if (!grid.isEmpty()) {
                                added++;
                            }
                        }
                    } else {
                        grids.format = 6;
                        extraGrids = true;
                    }
                }
                // For example, [grid, empty, grid] has a gap while [empty, grid, grid, empty] has
                // none; a gap sets format 2 and resets the stored order to UNKNOWN.
                if (!extraGrids) {
                    // An empty page between grid pages
                    boolean seenGrid = false;
                    boolean seenEmptyAfterGrid = false;
                    boolean hasGap = false;
                    for (Grid grid : grids.pages) {
                        if (grid.isEmpty()) {
                            if (seenGrid) {
                                seenEmptyAfterGrid = true;
                            }
                        } else {
                            if (seenEmptyAfterGrid) {
                                hasGap = true;
                                break;
                            }
                            seenGrid = true;
                        }
                    }
                    if (hasGap) {
                        grids.format = 2;
                        ChartHost.PageInfo newInfo = cache.readPageInfo();
                        newInfo.layoutMode = PageLayout.Orientation.UNKNOWN;
                        cache.writePageInfo(newInfo);
                    } else if (!LayoutValidator.fitsLayout(grids.pages, orient)) {
                        // For LAST_PAGE_SPLIT_DESIGNER, a last non-empty grid of 52 by 96 whose
                        // preceding entry is not 75 by 132 sets singleGrid; both are then cleared
                        // and the fit is tested again. The loops stop at index 1, so index 0 is
                        // never treated as the last grid.
                        if (designer == PatternDesigner.LAST_PAGE_SPLIT_DESIGNER) {
                            boolean singleGrid = false;
                            for (int i = grids.pages.size() - 1; i > 0; i--) {
                                Grid grid = grids.pages.get(i);
                                if (!grid.isEmpty()) {
                                    if (grid.getXCount() == 52 && grid.getYCount() == 96) {
                                        grid = grids.pages.get(i - 1);
                                        if (grid.getXCount() != 75 || grid.getYCount() != 132) {
                                            singleGrid = true;
                                        }
                                    }
                                    break;
                                }
                            }
                            if (singleGrid) {
                                // Clears the last non-empty grid and the entry just before it,
                                // which may already be empty.
                                for (int i = grids.pages.size() - 1; i > 0; i--) {
                                    Grid grid = grids.pages.get(i);
                                    if (!grid.isEmpty()) {
                                        grid.clear();
                                        grid = grids.pages.get(i - 1);
                                        grid.clear();
                                        break;
                                    }
                                }
                                if (!LayoutValidator.fitsLayout(grids.pages, orient)) {
                                    LayoutValidator.rejectGrid(cache, grids, designer);
                                }
                            } else {
                                LayoutValidator.rejectGrid(cache, grids, designer);
                            }
                        } else if (designer == PatternDesigner.QUEENS_MEDAL_DESIGNS && chartInfo.title.equals("Queen’s Medal")) {
                            // Drop the last grid page
                            for (int i = grids.pages.size() - 1; i > 0; i--) {
                                Grid grid = grids.pages.get(i);
                                if (!grid.isEmpty()) {
                                    grid.clear();
                                    break;
                                }
                            }
                            if (!LayoutValidator.fitsLayout(grids.pages, orient)) {
                                LayoutValidator.rejectGrid(cache, grids, designer);
                            }
                        } else {
                            LayoutValidator.rejectGrid(cache, grids, designer);
                        }
                    }
                }
            }
            // With gridsEnabled a format of 1 becomes 7, so the status written below makes
            // importChart stop once grids are found.
            if (flags.gridsEnabled && grids.format == 1) {
                grids.format = 7;
            }
            // Stored even when the format marks a problem, so a later pass reuses the same grids
            // and sets the same status.
            cache.writeGrids(grids);
        }

        // Runs on reuse too, so a stored problem format is reported again on every pass.
        if (grids.format != 1) {
            GridLayout result = cache.readImportStatus();
            result.columns = 2;
            result.rows = grids.format;
            cache.writeImportStatus(result);
        }

        return grids.pages;
    }

    /**
     * Checks whether the stored non-empty grids, taken row-major as mainSize.width by
     * mainSize.height, share borderSize cells with their right and lower neighbours. For each pair
     * the last borderSize columns or rows of one page must equal the first borderSize of the next,
     * cell for cell, and the pages must agree in rows or columns; the first mismatch or size
     * difference returns false. A 1 by 1 slot returns true, a borderSize of 0 checks only the
     * sizes, and there must be at least width times height non-empty grids.
     */
    public static boolean fitsLayout(LayoutValidator.PageSlot mainSize, int borderSize, ChartHost outdir) throws IOException {
        final ArrayList<Grid> grids2 = new ArrayList<>();
        final DorteTra cache = (DorteTra) outdir;
        List<Grid> selectGrids = cache.getGrids().pages;
        for (Grid grid : selectGrids) {
            if (!grid.isEmpty()) {
                grids2.add(grid);
            }
        }
        for (int y = 0; y < mainSize.height; y++) {
            for (int x = 0; x < mainSize.width; x++) {
                // Slot (x, y) takes non-empty grid y * width + x: with width 3, the page at x = 2,
                // y = 1 is index 5.
                ChartPage2 current = cache.readPage(PageIndex.of(grids2.get(y * mainSize.width + x).pageIndex));
                // If not last in row, the right border must match the next page
                if (x < mainSize.width - 1) {
                    ChartPage2 next = cache.readPage(PageIndex.of(grids2.get(y * mainSize.width + x + 1).pageIndex));
                    boolean pass = true;
                    if (current.columns >= borderSize && next.columns >= borderSize && current.rows == next.rows) {
                        OUTER:
                        for (int cy = 0; cy < current.rows; cy++) {
                            for (int i = 0; i < borderSize; i++) {
                                // Right border: with borderSize 2 and 60 columns, columns 58 and
                                // 59 of each row must equal columns 0 and 1 of the same row on the
                                // next page.
                                if (current.cellIds[cy * current.columns + (current.columns - borderSize + i)] != next.cellIds[cy * next.columns + i]) {
                                    pass = false;
                                    break OUTER;
                                }
                            }
                        }
                        if (!pass) {
                            return false;
                        }
                    } else {
                        // Size is smaller than expected
                        return false;
                    }
                }
                // If not last in column, the bottom border must match the next page
                if (y < mainSize.height - 1) {
                    ChartPage2 next = cache.readPage(PageIndex.of(grids2.get((y + 1) * mainSize.width + x).pageIndex));
                    boolean pass = true;
                    if (current.rows >= borderSize && next.rows >= borderSize && current.columns == next.columns) {
                        OUTER:
                        for (int i = 0; i < borderSize; i++) {
                            for (int cx = 0; cx < current.columns; cx++) {
                                // Bottom border: rows from rows - borderSize onward on this page
                                // are compared, column by column, with rows from 0 on the page
                                // below.
                                if (current.cellIds[(current.rows - borderSize + i) * current.columns + cx] != next.cellIds[i * next.columns + cx]) {
                                    pass = false;
                                    break OUTER;
                                }
                            }
                        }
                        if (!pass) {
                            return false;
                        }
                    } else {
                        // Size is smaller than expected
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Filters the drawing operators of every page that has a non-empty grid and saves the whole
     * document as the render cache, whose existence importChart checks to skip this step. Pages
     * without a grid are saved unchanged. One FilterState is shared by all pages, so the filter
     * can carry state from page to page, and an abort throws AbortException before anything is
     * saved.
     */
    public static void preprocessPages(RendererProvider pdfSource, ImportContext context, ChartHost outdir, List<Grid> grids, int borderSize, ChartFlags flags, AbortCallback abort) throws AbortCallback.AbortException, IOException {
        ImportConfig config = (ImportConfig) context;
        config.listener.onProgress(config.context.getString(R.string.progress_message_loading_pdf_file));
        final ChartSource current = pdfSource.openCurrent();

        final int ruleOption;
        // Rule option 1 when any of the horizontal, vertical or pages flags is set, 3 for border
        // size 3 or 1, else 2; no flags with border 4 gives 2.
        if (flags.horizontalEnabled || flags.verticalEnabled || flags.pagesEnabled) {
            ruleOption = 1;
        } else if (borderSize == 3 || borderSize == 1) {
            ruleOption = 3;
        } else {
            ruleOption = 2;
        }

        final DorteTra cache = (DorteTra) outdir;
        PatternDesigner designer = cache.getChartInfo().designer;
        final PdfContentFilter.FilterState filterState = new PdfContentFilter.FilterState();
        final PdfDocumentReader reader = (PdfDocumentReader) current;

        for (int page = 0; page < reader.getPageCount(); page++) {
            if (abort.isAborted()) { throw new AbortCallback.AbortException(); }
            // 1 indexed for ui
            final int displayNumber = page + 1;
            config.listener.onProgress(config.context.getString(R.string.progress_message_preprocessing_page, displayNumber));
            final Grid chartGrid;
            Grid foundThreshGrid = null;
            // The grid for a page is the first one whose pageIndex equals the page index.
            for (Grid grid : grids) {
                if (grid.pageIndex == page) {
                    foundThreshGrid = grid;
                    break;
                }
            }
            chartGrid = foundThreshGrid;
            // Pages with no grid or an empty one are left untouched.
            if (chartGrid != null && !chartGrid.isEmpty()) {
                final PdfPage chartPage = reader.getPage(PageIndex.of(page));
                final PdfPageImpl impl = (PdfPageImpl) chartPage;
                // Annotations are removed from the page before its content is filtered and stored.
                impl.clearAnnotations();

                // Content is parsed into tokens, filtered in that list against the grid, and
                // written back as the page's content.
                final List<Object> tokens = impl.parseTokens();
                PdfContentFilter.filterOperators(tokens, new GraphicsStateTracker(impl.page), chartGrid, ruleOption, impl.getResources(), designer, chartPage, filterState);
                impl.setContentTokens(tokens);
            }
        }
        // The save happens once after all pages, writing the modified document to the render cache
        // file.
        pdfSource.save(cache.files.getRenderCacheFile());
    }
}
