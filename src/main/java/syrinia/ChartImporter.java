/*
 * Imports a chart from files cached in a work directory into the ObjectBox database. importChart
 * reads the grid list, one page file per non-empty grid, the first-page info and the legend, then
 * hands them to saveChart. saveChart records the chart metadata, replaces the symbols with one
 * grey placeholder when the table is empty or too large, and calls writePages. writePages trims
 * the stitches that neighbouring pages share, stores each page with its stitch history and
 * markups, renders and saves a mockup PNG, and replaces the chart's font symbols. saveChart then
 * checks the stored symbol count and, on a mismatch, clears the chart's data and writes once more
 * before failing.
 */
package syrinia;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.widget.StitchHistoryWriter;

import app.chart.extract.ChartPage2;
import app.dortetra.DorteTraDir;
import app.dortetra.ChartOutputFiles;
import app.dortetra.ChartWorkFiles;
import app.color.ArgbColor;
import app.telrorio.android.zenmeza.FailedToImportChartException;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.ChartPage_;
import app.telrorio.android.model.database.Chart_;
import app.telrorio.android.model.database.DatabaseResources;
import app.telrorio.android.model.database.FontSymbol;
import app.telrorio.android.model.database.FontSymbol_;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import app.pdf.pages.PageIndex;
import app.telrorio.export.Grid;
import app.telrorio.pageinfo.FirstPageInfo;
import annotations.AnnotationGridMapper.GridMap.GridCell;
import chart.symbols.FlossBrand;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;
import sellafen.ConverterUtils;
import galtenia.ChartData;
import galtenia.ChartHost.PageInfo;
import listeners.ArgumentChecks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ChartImporter {

    /**
     * chartDir must also be a DorteTraDir, because it is cast to one to reach the cache files; a
     * different implementation throws ClassCastException here.
     */
    public static void importChart(long chartId, ChartWorkFiles chartDir, BoxStore store) throws FailedToImportChartException, IOException {
        List<ChartPage2> symbolPages = new ArrayList<>();
        DorteTraDir cacheDir = (DorteTraDir) chartDir;
        {
            ChartData chartData;
            // The grid file is read first because its pages decide which page files are opened
            // below.
            try (DataInputStream gridStream = new DataInputStream(new FileInputStream(cacheDir.getGridsFile()))) {
                chartData = ChartData.read(gridStream);
            }
            for (Grid grid : chartData.pages) {
                // Empty grids get no page file read, so symbolPages can be shorter than
                // chartData.pages; later code looks pages up by their index in this shorter list.
                if (!grid.isEmpty()) {
                    File pageFile = cacheDir.getPageFile(PageIndex.of(grid.pageIndex).index);
                    try (DataInputStream pageStream = new DataInputStream(new FileInputStream(pageFile))) {
                        ChartPage2 chartPage = new ChartPage2(pageStream);
                        symbolPages.add(chartPage);
                    }
                }
            }
        }
        FirstPageInfo info = new FirstPageInfo();
        {
            // Only the file stream is closed in finally; the DataInputStream wraps it, so closing
            // the file stream releases the file.
            FileInputStream chartInfoStream = null;
            try {
                chartInfoStream = new FileInputStream(cacheDir.getChartInfoFile());
                DataInputStream infoStream = new DataInputStream(chartInfoStream);
                info.read(infoStream);
            } finally {
                if (chartInfoStream != null) {
                    chartInfoStream.close();
                }
            }
        }
        SymbolTable symbolTable;
        try (FileInputStream legendStream = new FileInputStream(cacheDir.getLegendFile())) {
            symbolTable = SymbolTable.readSymbolTable(new DataInputStream(legendStream), PatternDesigner.fromName(""));
        }
        try {
            saveChart(chartId, symbolTable, symbolPages, info, store, chartDir);
        } finally {
            // Runs in finally, so the identity symbol files, which ChartFileStore writes when
            // symbolListColumns is 2, are removed whether saveChart succeeds or throws.
            cacheDir.deleteIdentitySymbols();
        }
    }

    /**
     * One shared instance used by parseImportDate for header texts and label contents; it expects
     * twelve digits for year, month, day, hour and minute.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");

    /**
     * symbolPages is changed in place: its cells may be refilled with the placeholder symbol, and
     * writePages replaces its entries with trimmed pages.
     */
    public static void saveChart(long chartId, SymbolTable symbolTable, List<ChartPage2> symbolPages,
                                 FirstPageInfo info, BoxStore store, ChartWorkFiles chartWorkDir) throws FailedToImportChartException, IOException {
        FlossBrand flossBrand = FlossBrand.COLOR;
        Box<Chart> box = ConverterUtils.getBox(store, Chart.class);
        box.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        store.boxFor(ChartPage.class);
        // The chart row must already exist under chartId; its fields are overwritten here, not
        // created.
        Chart chart = box.get(chartId);
        ValidationKeys.setAllEmpty();
        chart.title = info.title;
        chart.designer = info.designer.name;
        chart.artist = info.artist;
        chart.useMockupAsThumbnail = info.flag;
        chart.progressText = "Saving...";
        // Stored at once, so the saved row already shows the progress text while the pages are
        // written.
        box.put(chart);
        // These keys attach the chart's identity to any later crash report, including the one
        // recorded when the retry fails.
        FirebaseCrashlytics.getInstance().setCustomKey("ChartName", info.title);
        FirebaseCrashlytics.getInstance().setCustomKey("Designer", info.designer.name);
        FirebaseCrashlytics.getInstance().setCustomKey("FileName", chart.originalPdfName);
        // For example, two pages of 40x60 and 35x60 give the key value "[40x60][35x60]".
        FirebaseCrashlytics.getInstance().setCustomKey("Pages", appendSymbolPages(symbolPages).toString());
        // The first-page description is added only when no designer name was found.
        if (info.designer.name.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("FirstPage", info.description);
        }
        PageInfo pageInfo;
        File infoFile = chartWorkDir.getDerivedChartInfoFile();
        // The derived info file is optional; without it the default PageInfo supplies overlap,
        // layout and password.
        if (infoFile.exists()) {
            try (DataInputStream pdfInputStream = new DataInputStream(new FileInputStream(infoFile))) {
                pageInfo = new PageInfo(pdfInputStream);
            }
        } else {
            pageInfo = new PageInfo();
        }
        // An empty password clears any value the stored chart already had instead of leaving it in
        // place.
        if (!pageInfo.password.isEmpty()) {
            chart.password = ArgumentChecks.encodePassword(pageInfo.password);
        } else {
            chart.password = "";
        }
        // The layout is built from the untrimmed pages, before writePages changes any of them.
        PageLayout layout = new PageLayout(pageInfo.pageColumns, pageInfo.layoutMode, symbolPages);
        // Read as count == 0 || (count == 1 && the only symbol is the general scanned one). Every
        // cell on every page, including cells with id 0, is then filled with that symbol's number.
        // Its colour is Color.rgb(150, 150, 150) stored as a decimal string of the packed ARGB
        // int, which is "-6908266".
        if (symbolTable.getSymbolCount() == 0 || symbolTable.getSymbolCount() == 1 && "Scanned_General_Symbol".equals(symbolTable.getSymbols().get(0).symbol)) {
            SymbolInfo symbolItem = symbolTable.getGeneralScannedSymbol();
            symbolItem.setDmc("Unknown", String.valueOf(Color.rgb(150, 150, 150)), flossBrand, false);
            int symbolCode = symbolItem.number;
            for (ChartPage2 symbolPage : symbolPages) {
                Arrays.fill(symbolPage.cellIds, symbolCode);
            }
        }
        SymbolTable symbolTable2;
        // Above 250 symbols a new table is used. Only cells with an id above zero are remapped, so
        // cell ids {0, 5, 17} become {0, n, n}, where n is the placeholder's number.
        if (symbolTable.getSymbolCount() > 250) {
            symbolTable2 = new SymbolTable(symbolTable.designer);
            SymbolInfo symbolItem = symbolTable2.getGeneralScannedSymbol();
            symbolItem.setDmc("Unknown", String.valueOf(Color.rgb(150, 150, 150)), flossBrand, false);
            int symbolCode = symbolItem.number;
            for (ChartPage2 symbolPage : symbolPages) {
                for (int y = 0, cellCount = symbolPage.cellIds.length; y < cellCount; y++) {
                    if (symbolPage.cellIds[y] > 0) {
                        symbolPage.cellIds[y] = symbolCode;
                    }
                }
            }
        } else {
            symbolTable2 = symbolTable;
        }
        // The check uses symbolTable2, so it covers both the original placeholder-only table and
        // the replacement table built above.
        if (symbolTable2.getSymbolCount() == 0 || symbolTable2.getSymbolCount() == 1 && "Scanned_General_Symbol".equals(symbolTable2.getSymbols().get(0).symbol)) {
            chart.notSearchable = true;
            box.put(chart);
        }
        // A copy of the list is kept because writePages swaps entries for trimmed copies. Label
        // positions are saved too, because trimming moves the shared GridCell objects in place.
        List<ChartPage2> originalPages = new ArrayList<>(symbolPages);
        List<int[]> originalLabelPositions = labelPositions(originalPages);
        writePages(chart, layout, symbolTable2, symbolPages, info, pageInfo, store, chartWorkDir);
        // FontSymbol rows that were stored do not match the count set on the chart, so one more
        // full write is attempted.
        if (hasSymbolCountMismatch(chart, store)) {
            // try again to write symbols
            DatabaseResources.removeEverythingExceptChart(chart.id, store);
            // Without this, labels would be shifted twice. For example, with an overlap of 2, a
            // label at column 5 moves to 3 on the first pass and would end at 1 on the second.
            restoreLabelPositions(originalPages, originalLabelPositions);
            symbolPages.clear();
            // The untrimmed pages go back into the caller's list so the second pass trims them
            // from scratch.
            symbolPages.addAll(originalPages);
            writePages(chart, layout, symbolTable2, symbolPages, info, pageInfo, store, chartWorkDir);
            // After a second mismatch the failure is recorded and thrown; the chart row and any
            // rows written so far stay in the store.
            if (hasSymbolCountMismatch(chart, store)) {
                FirebaseCrashlytics.getInstance().setCustomKey("Details", "Not all symbols saved correctly");
                FirebaseCrashlytics.getInstance().recordException(new FailedToImportChartException("Failure during save"));
                throw new FailedToImportChartException("Failure during save");
            }
        }
    }

    /**
     * Flattens [column, row] pairs in page order, then label order, which is the order
     * restoreLabelPositions reads them back.
     */
    private static List<int[]> labelPositions(List<ChartPage2> pages) {
        List<int[]> positions = new ArrayList<>();
        for (ChartPage2 page : pages) {
            for (GridCell cell : page.labels) {
                positions.add(new int[]{cell.column, cell.row});
            }
        }
        return positions;
    }

    /**
     * Needs the same pages with the same label lists in the same order and count. The index i runs
     * on across pages, so extra labels would read past the end of positions.
     */
    private static void restoreLabelPositions(List<ChartPage2> pages, List<int[]> positions) {
        int i = 0;
        for (ChartPage2 page : pages) {
            for (GridCell cell : page.labels) {
                cell.column = positions.get(i)[0];
                cell.row = positions.get(i)[1];
                i++;
            }
        }
    }

    /**
     * Builds one "[columns x rows]" entry per page, with no separator, for the crash report key.
     */
    private static StringBuilder appendSymbolPages(List<ChartPage2> symbolPages) {
        StringBuilder pagePrint = new StringBuilder();
        for (ChartPage2 chartPage : symbolPages) {
            pagePrint.append("[")
                    .append(chartPage.columns)
                    .append("x")
                    .append(chartPage.rows)
                    .append("]");
        }
        return pagePrint;
    }

    /**
     * The entries of symbolPages are replaced with trimmed pages. The mockup image goes to
     * chartDir and all other output goes to store.
     */
    public static void writePages(Chart chart, PageLayout layout, SymbolTable symbolTable, List<ChartPage2> symbolPages,
                                   FirstPageInfo info, PageInfo pageInfo, BoxStore store, ChartOutputFiles chartDir) throws IOException {
        Box<Chart> box = ConverterUtils.getBox(store, Chart.class);
        box.query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        store.boxFor(ChartPage.class);

        // Overall width and height come from the layout minus the shared overlap, so they already
        // match the trimmed pages written below.
        chart.update(info.title, info.designer.name, info.artist,
                layout.computeWidth(pageInfo.overlap), layout.computeHeight(pageInfo.overlap),
                layout.columns, layout.rows, layout.orientation == PageLayout.Orientation.VERTICAL,
                symbolTable.getSymbolCount(), 2);
        // Stored before the loops because chart.id, chart.pageWidth, chart.pageHeight and
        // chart.stitchWidth are read below.
        box.put(chart);

        long chartId = chart.id;

        // Each page is trimmed by its place in the grid; sourceIndex maps the grid cell back to
        // its position in symbolPages.
        for (int x = 0; x < layout.columns; x++) {
            for (int y = 0; y < layout.rows; y++) {
                int sourceIndex = layout.getCellIndex(x, y);
                ChartPage2 symbolPage = symbolPages.get(sourceIndex);

                // Neighbouring pages share pageInfo.overlap stitches; remove the overlap from one side
                if (pageInfo.overlap > 0) {
                    // With overlapAtEnd, the shared stitches are cut from the right and bottom of
                    // every page except the last column and row. Otherwise they are cut from the
                    // left and top of every page except the first column and row.
                    if (pageInfo.overlapAtEnd) {
                        // Drops the last overlap columns. For example, a page 10 columns wide by 3
                        // rows high with an overlap of 2 keeps 8 columns, giving 24 cells.
                        if (x != layout.columns - 1) {
                            // Trim cell ids
                            int[] originalCellIds = symbolPage.cellIds;
                            int originalPageWidth = symbolPage.columns;
                            int originalPageHeight = symbolPage.rows;
                            int[] newCellIds;
                            // An empty array means the page has no such data and is passed on
                            // unchanged; the same holds for the header and text arrays below.
                            if (originalCellIds.length == 0) {
                                newCellIds = originalCellIds;
                            } else {
                                // copyOf only sizes the array. Each row j is then copied from j*10
                                // to j*8 in the 10-wide example, because rows are stored one after
                                // another.
                                newCellIds = Arrays.copyOf(originalCellIds, (originalPageWidth - pageInfo.overlap) * originalPageHeight);
                                for (int j = 0; j < originalPageHeight; j++) {
                                    System.arraycopy(originalCellIds, j * originalPageWidth, newCellIds, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // Trim header state
                            boolean[] originalHeaderState = symbolPage.isHeader;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            boolean[] newHeaderState;
                            if (originalHeaderState.length == 0) {
                                newHeaderState = originalHeaderState;
                            } else {
                                newHeaderState = Arrays.copyOf(originalHeaderState, (originalPageWidth - pageInfo.overlap) * originalPageHeight);
                                for (int j = 0; j < originalPageHeight; j++) {
                                    System.arraycopy(originalHeaderState, j * originalPageWidth, newHeaderState, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // Trim texts
                            String[] originalDescriptions = symbolPage.texts;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            String[] newDescriptions;
                            if (originalDescriptions.length == 0) {
                                newDescriptions = originalDescriptions;
                            } else {
                                newDescriptions = Arrays.copyOf(originalDescriptions, (originalPageWidth - pageInfo.overlap) * originalPageHeight);
                                for (int j = 0; j < originalPageHeight; j++) {
                                    System.arraycopy(originalDescriptions, j * originalPageWidth, newDescriptions, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // The right edge moves in by overlap columns' worth of x1. For
                            // example, x1 of 200 over 10 columns with an overlap of 2 gives 40, so
                            // x1 becomes 160.
                            float newX1 = symbolPage.x1 / symbolPage.columns * pageInfo.overlap;
                            ArrayList<GridCell> labels = new ArrayList<>();
                            for (GridCell cell : symbolPage.labels) {
                                // Labels in the removed right columns are dropped; the rest keep
                                // their column because the left edge does not move.
                                if (cell.column < symbolPage.columns - pageInfo.overlap) {
                                    labels.add(cell);
                                }
                            }
                            // A new page object is built, so the untrimmed page held in
                            // saveChart's originalPages keeps its own arrays.
                            symbolPage = new ChartPage2(
                                    symbolPage.columns - pageInfo.overlap,
                                    symbolPage.rows,
                                    newCellIds,
                                    symbolPage.x0,
                                    symbolPage.y0,
                                    symbolPage.x1 - newX1,
                                    symbolPage.y1,
                                    symbolPage.headerCount,
                                    newHeaderState,
                                    newDescriptions,
                                    labels
                            );
                        }
                        // Runs after any column trim on the same page, so the width read here is
                        // already the narrowed one.
                        if (y != layout.rows - 1) {
                            int rowOffset = pageInfo.overlap;
                            // Trim cell ids
                            int[] originalCellIds = symbolPage.cellIds;
                            int originalPageWidth = symbolPage.columns;
                            int originalPageHeight = symbolPage.rows;
                            int[] newCellIds;
                            if (originalCellIds.length == 0) {
                                newCellIds = originalCellIds;
                            } else {
                                // Keeping the first rows keeps one block at the start of the
                                // row-major array. For example, width 10, 12 rows and an overlap
                                // of 2 keep cells 0 to 99.
                                newCellIds = new int[originalPageWidth * (originalPageHeight - rowOffset)];
                                for (int j = 0; j < originalPageHeight - rowOffset; j++) {
                                    System.arraycopy(originalCellIds, 0, newCellIds, 0, newCellIds.length);
                                }
                            }
                            // Trim header state
                            boolean[] originalHeaderState = symbolPage.isHeader;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            boolean[] newHeaderState;
                            if (originalHeaderState.length == 0) {
                                newHeaderState = originalHeaderState;
                            } else {
                                newHeaderState =
                                        new boolean[originalPageWidth * (originalPageHeight - rowOffset)];
                                for (int j = 0; j < originalPageHeight - rowOffset; j++) {
                                    System.arraycopy(originalHeaderState, 0, newHeaderState, 0, newHeaderState.length);
                                }
                            }
                            // Trim texts
                            String[] originalDescriptions = symbolPage.texts;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            String[] newDescriptions;
                            if (originalDescriptions.length == 0) {
                                newDescriptions = originalDescriptions;
                            } else {
                                newDescriptions =
                                        new String[originalPageWidth * (originalPageHeight - rowOffset)];
                                for (int j = 0; j < originalPageHeight - rowOffset; j++) {
                                    System.arraycopy(originalDescriptions, 0, newDescriptions, 0, newDescriptions.length);
                                }
                            }
                            // y1 shrinks in the same way as x1 above, by y1 divided by rows, times
                            // overlap.
                            float newY1 = symbolPage.y1 / symbolPage.rows * pageInfo.overlap;
                            ArrayList<GridCell> newLabels = new ArrayList<>();
                            for (GridCell label : symbolPage.labels) {
                                // Only labels above the removed bottom rows stay; their row
                                // numbers do not change.
                                if (label.row < symbolPage.rows - pageInfo.overlap) {
                                    newLabels.add(label);
                                }
                            }
                            symbolPage = new ChartPage2(
                                    symbolPage.columns,
                                    symbolPage.rows - pageInfo.overlap,
                                    newCellIds,
                                    symbolPage.x0,
                                    symbolPage.y0,
                                    symbolPage.x1,
                                    symbolPage.y1 - newY1,
                                    symbolPage.headerCount,
                                    newHeaderState,
                                    newDescriptions,
                                    newLabels
                            );
                        }
                    } else {
                        // Drops the first overlap columns, so each row's copy starts overlap cells
                        // into that row.
                        if (x != 0) {
                            // Trim cell ids
                            int[] originalCellIds = symbolPage.cellIds;
                            int originalPageWidth = symbolPage.columns;
                            int originalPageHeight = symbolPage.rows;
                            int[] newCellIds;
                            if (originalCellIds.length == 0) {
                                newCellIds = originalCellIds;
                            } else {
                                int newCellIdsLength = (originalPageWidth - pageInfo.overlap) * originalPageHeight;
                                // A width of no more than the overlap is reported before the array
                                // is allocated. For example, width 2 and overlap 2 give a length
                                // of 0 and empty row copies.
                                if (newCellIdsLength <= 0) {
                                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Negative size: " + newCellIdsLength + " Page Width: " + originalPageWidth + " overlap: " + pageInfo.overlap + " Page Height: " + originalPageHeight));
                                }
                                newCellIds = new int[newCellIdsLength];
                                for (int j = 0; j < originalPageHeight; j++) {
                                    // For example, width 10 and an overlap of 2: row 1 copies
                                    // source cells 12 to 19 into target cells 8 to 15.
                                    System.arraycopy(originalCellIds, j * originalPageWidth + pageInfo.overlap, newCellIds, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // Trim header state
                            boolean[] originalHeaderState = symbolPage.isHeader;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            boolean[] newHeaderState;
                            if (originalHeaderState.length == 0) {
                                newHeaderState = originalHeaderState;
                            } else {
                                newHeaderState =
                                        new boolean[(originalPageWidth - pageInfo.overlap) * originalPageHeight];
                                for (int j = 0; j < originalPageHeight; j++) {
                                    System.arraycopy(originalHeaderState, j * originalPageWidth + pageInfo.overlap, newHeaderState, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // Trim texts
                            String[] originalDescriptions = symbolPage.texts;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            String[] newDescriptions;
                            if (originalDescriptions.length == 0) {
                                newDescriptions = originalDescriptions;
                            } else {
                                newDescriptions =
                                        new String[(originalPageWidth - pageInfo.overlap) * originalPageHeight];
                                for (int j = 0; j < originalPageHeight; j++) {
                                    System.arraycopy(originalDescriptions, j * originalPageWidth + pageInfo.overlap, newDescriptions, j * (originalPageWidth - pageInfo.overlap), originalPageWidth - pageInfo.overlap);
                                }
                            }
                            // x0 moves right and x1 shrinks by the same amount, so the right edge
                            // stays put while the cut columns leave the page.
                            float newX0 = symbolPage.x1 / symbolPage.columns * pageInfo.overlap;
                            ArrayList<GridCell> labels = new ArrayList<>();
                            for (GridCell cell : symbolPage.labels) {
                                // Labels are shifted in place. These GridCell objects are shared
                                // with saveChart's untrimmed pages, which is why saveChart saves
                                // and restores their positions.
                                if (cell.column >= pageInfo.overlap) {
                                    cell.column = cell.column - pageInfo.overlap;
                                    labels.add(cell);
                                }
                            }
                            symbolPage = new ChartPage2(
                                    symbolPage.columns - pageInfo.overlap,
                                    symbolPage.rows,
                                    newCellIds,
                                    symbolPage.x0 + newX0,
                                    symbolPage.y0,
                                    symbolPage.x1 - newX0,
                                    symbolPage.y1,
                                    symbolPage.headerCount,
                                    newHeaderState,
                                    newDescriptions,
                                    labels
                            );
                        }
                        // Drops the first rowOffset rows; in row-major order they form one leading
                        // block.
                        if (y != 0) {
                            int rowOffset = pageInfo.overlap;
                            // Trim cell ids
                            int[] originalCellIds = symbolPage.cellIds;
                            int originalPageWidth = symbolPage.columns;
                            int originalPageHeight = symbolPage.rows;
                            int[] newCellIds;
                            if (originalCellIds.length == 0) {
                                newCellIds = originalCellIds;
                            } else {
                                newCellIds = new int[(originalPageHeight - rowOffset) * originalPageWidth];
                                // For example, width 10, 12 rows and a rowOffset of 2 copy 100
                                // cells starting at index 20.
                                System.arraycopy(originalCellIds, rowOffset * originalPageWidth, newCellIds, 0, newCellIds.length);
                            }
                            // Trim header state
                            boolean[] originalHeaderState = symbolPage.isHeader;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            boolean[] newHeaderState;
                            if (originalHeaderState.length == 0) {
                                newHeaderState = originalHeaderState;
                            } else {
                                newHeaderState =
                                        new boolean[(originalPageHeight - rowOffset) * originalPageWidth];
                                System.arraycopy(originalHeaderState, rowOffset * originalPageWidth, newHeaderState, 0, newHeaderState.length);
                            }
                            // Trim texts
                            String[] originalDescriptions = symbolPage.texts;
                            originalPageWidth = symbolPage.columns;
                            originalPageHeight = symbolPage.rows;
                            String[] newDescriptions;
                            if (originalDescriptions.length == 0) {
                                newDescriptions = originalDescriptions;
                            } else {
                                newDescriptions =
                                        new String[(originalPageHeight - rowOffset) * originalPageWidth];
                                System.arraycopy(originalDescriptions, rowOffset * originalPageWidth, newDescriptions, 0, newDescriptions.length);
                            }
                            float newY0 = symbolPage.y1 / symbolPage.rows * rowOffset;
                            ArrayList<GridCell> newLabels = new ArrayList<>();
                            for (GridCell label : symbolPage.labels) {
                                // Labels in the removed top rows are dropped and the rest move up,
                                // again changing the shared GridCell objects.
                                if (label.row >= rowOffset) {
                                    label.row = label.row - rowOffset;
                                    newLabels.add(label);
                                }
                            }
                            symbolPage = new ChartPage2(
                                    symbolPage.columns,
                                    symbolPage.rows - rowOffset,
                                    newCellIds,
                                    symbolPage.x0,
                                    symbolPage.y0 + newY0,
                                    symbolPage.x1,
                                    symbolPage.y1 - newY0,
                                    symbolPage.headerCount,
                                    newHeaderState,
                                    newDescriptions,
                                    newLabels
                            );
                        }
                    }
                }
                // Writes the trimmed page back so the storing, rendering and offset steps below
                // all see trimmed sizes.
                symbolPages.set(sourceIndex, symbolPage);
            }
        }

        boolean hasHeader = false;
        for (ChartPage2 chartPage : symbolPages) {
            if (chartPage.isHeader.length > 0) {
                hasHeader = true;
                break;
            }
        }

        // One history writer and one markup box serve every page written below.
        StitchHistoryWriter historyRepository = new StitchHistoryWriter(store);
        Box<Markup> markupBox = store.boxFor(Markup.class);

        // Each page's stitch offset is the sum of the page sizes before it. For example, pages 8
        // and 10 wide in one row start at x offsets 0 and 8.
        int offsetY = 0;
        for (int y = 0; y < chart.pageHeight; y++) {

            int offsetX = 0;
            for (int x = 0; x < chart.pageWidth; x++) {
                ChartPage2 chartPage = symbolPages.get(layout.getCellIndex(x, y));
                // The page index counts row by row across layout.columns; fresh empty label lists
                // are passed on each call.
                writePageInner(chartPage, chart.id, chart.stitchWidth, offsetX, offsetY, x, y, x + y * layout.columns,
                        store, new ArrayList<>(), new ArrayList<>(),
                        historyRepository, markupBox);
                offsetX += chartPage.columns;
            }
            // The row height is taken from the page in column 0, so all pages in a row are taken
            // to have that height.
            offsetY += symbolPages.get(layout.getCellIndex(0, y)).rows;
        }

        Bitmap bitmap;
        // If rendering fails, the error is recorded and a plain white bitmap the size of the chart
        // in stitches is saved instead, so the import still produces a mockup.
        try {
            bitmap = ChartBitmapRenderer.render(chart, layout, symbolPages, symbolTable);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            bitmap = Bitmap.createBitmap(chart.stitchWidth, chart.stitchHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(ArgbColor.WHITE.argb);
        }

        File mockupFile = chartDir.getMockupFile();
        try (FileOutputStream out = new FileOutputStream(mockupFile)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        for (SymbolInfo symbolItem : symbolTable.getSymbols()) {
            // A missing floss code is stored as an empty string.
            String dmcCode = symbolItem.dmcCode == null ? "" : symbolItem.dmcCode;
            String dmcVariant = symbolItem.dmcVariant;
            String flossName = symbolItem.dmcFamily;
            String colorString = symbolItem.dmcColor;
            String style = symbolItem.dmcType;
            int stitchId = symbolItem.number;
            String symbolText = symbolItem.symbol;
            String symbolFont = symbolItem.font;
            String note = symbolItem.note;
            boolean substitute = symbolItem.flag;
            Box<FontSymbol> symbolBox = store.boxFor(FontSymbol.class);
            // Any existing row for this chart and stitch id is removed first, so a retry or a
            // repeated import leaves one FontSymbol per stitch id.
            symbolBox.query().equal(FontSymbol_.chartId, chartId).and().equal(FontSymbol_.stitchId, stitchId).build().remove();
            symbolBox.put(new FontSymbol(chartId, stitchId, dmcCode, dmcVariant, flossName, colorString, style, symbolText, symbolFont, note, substitute));
        }
    }

    /**
     * Counts the FontSymbol rows stored for the chart and compares that count with
     * chart.numberOfSymbols; saveChart uses the result to decide whether to retry or fail.
     */
    public static boolean hasSymbolCountMismatch(Chart chart, BoxStore boxStore) {
        return QueryFactory.getFontSymbolQuery(chart.id, boxStore).count() != chart.numberOfSymbols;
    }

    /**
     * A null or empty text gives StitchDateHistory.IMPORT_DATE without a report. Text that fails
     * to parse is reported to Crashlytics and also falls back to IMPORT_DATE, so this method never
     * throws.
     */
    public static Date parseImportDate(String text) {
        if (text == null || text.isEmpty()) {
            return StitchDateHistory.IMPORT_DATE;
        }
        Date date;
        try {
            date = dateFormat.parse(text);
        } catch (Exception e) {
            RuntimeException wrappedException = new RuntimeException("Could not import date: " + text, e);
            FirebaseCrashlytics.getInstance().recordException(wrappedException);
            date = StitchDateHistory.IMPORT_DATE;
        }
        return date;
    }

    /**
     * Stores one page row, its stitch and date history, and one Markup per label. offsetX and
     * offsetY give the page's top-left stitch within the whole chart.
     */
    private static void writePageInner(
            ChartPage2 chartPage, long chartId, int stitchWidth, int offsetX, int offsetY,
            int columnIndex, int rowIndex, int pageIndex,
            BoxStore store,
            List<GridCell> pageLabels, List<GridCell> patternLabels,
            StitchHistoryWriter historyRepository,
            Box<Markup> markupBox) {
        store.boxFor(Chart.class).query().between(Chart_.id, 0L, Long.MAX_VALUE).build();
        Box<ChartPage> pageBox = store.boxFor(ChartPage.class);
        ChartPage page = new ChartPage(
                chartId, offsetX, offsetY,
                columnIndex, rowIndex, pageIndex,
                chartPage.columns, chartPage.rows,
                chartPage.cellIds,
                chartPage.x0, chartPage.y0, chartPage.x1, chartPage.y1,
                chartPage.headerCount);
        // Any earlier row with the same chart and page number is removed, so rewriting a page
        // replaces it rather than adding a duplicate.
        pageBox.query().equal(ChartPage_.chartId, page.chartId).and().equal(ChartPage_.pageNumber, page.pageNumber).build().remove();
        pageBox.put(page);
        // Each stitch gets a header flag of 1 or 0. Header stitches take their date from the text
        // at the same index, so texts must have at least as many entries as isHeader.
        if (chartPage.isHeader.length > 0) {
            byte[] headerState = new byte[chartPage.isHeader.length];
            StitchDateHistory histories = new StitchDateHistory(chartId,
                    page.pageNumber, chartPage.columns, chartPage.rows, page.stitchOffsetX,
                    page.stitchOffsetY);
            for (int stitchIndex = 0; stitchIndex < headerState.length; stitchIndex++) {
                headerState[stitchIndex] = chartPage.isHeader[stitchIndex] ? (byte) 1 : (byte) 0;
                Date changeDate = chartPage.isHeader[stitchIndex] ? parseImportDate(chartPage.texts[stitchIndex]) : StitchDateHistory.NO_DATE;
                histories.putChangedDate(changeDate, stitchIndex);
            }
            StitchHistory history = new StitchHistory(chartId,
                    page.pageNumber, chartPage.columns, chartPage.rows, page.stitchOffsetX,
                    page.stitchOffsetY, headerState);
            historyRepository.save(history, histories);
        } else {
            // A page without header data still gets history rows, with empty arrays.
            StitchHistory history = new StitchHistory(chartId,
                    page.pageNumber, chartPage.columns, chartPage.rows, page.stitchOffsetX,
                    page.stitchOffsetY, new byte[0]);
            StitchDateHistory histories = new StitchDateHistory(chartId,
                    page.pageNumber, chartPage.columns, chartPage.rows, page.stitchOffsetX,
                    page.stitchOffsetY, new byte[0]);
            historyRepository.save(history, histories);
        }
        for (GridCell importLabel : chartPage.labels) {
            long importId = chartId;
            // Label coordinates are local to the page and become a chart-wide index. For example,
            // column 3 and row 2 with offsets 40 and 60 and a stitchWidth of 100 give 43 + 62 *
            // 100 = 6243.
            int cellPosition = (importLabel.column + offsetX) + (importLabel.row + offsetY) * stitchWidth;
            Markup.Type type = Markup.Type.decode(importLabel.label);
            // A label without usable contents gets IMPORT_DATE, as parseImportDate does for header
            // texts.
            Date importDate = parseImportDate(importLabel.contents);
            markupBox.put(new Markup(importId, cellPosition, type, importDate.getTime()));
        }
    }

}
