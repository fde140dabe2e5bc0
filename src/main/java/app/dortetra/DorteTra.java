/*
 * Implements ChartHost by reading and writing a chart's binary state files, which it locates
 * through a ChartWorkFiles, by default a DorteTraDir. Chart info and grids are read from disk once
 * and then cached in public fields, and the write methods refresh those fields. Page info and
 * import status are read again on every call, and each falls back to an empty object when its file
 * is absent. Every stream is a Data stream closed by try-with-resources.
 */
package app.dortetra;

import android.content.Context;

import sellafen.ConverterUtils;
import galtenia.ChartData;
import galtenia.ChartHost;
import galtenia.ChartHost.PageInfo;
import galtenia.GridLayout;
import codes.ImportCodes;
import app.chart.extract.ChartPage2;
import listeners.ArgumentChecks;
import app.telrorio.pageinfo.FirstPageInfo;
import app.pdf.pages.PageIndex;
import chart.symbols.SymbolTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DorteTra implements ChartHost {
    /**
     * Gives every file location this class uses; the id-based constructors build a DorteTraDir for
     * it.
     */
    public ChartWorkFiles files;

    /**
     * Stays null until getChartInfo reads the file or writeChartInfo stores a value.
     */
    public FirstPageInfo chartInfo;
    public ChartData grids;
    /**
     * Only writeLegend sets this; nothing here loads it from disk.
     */
    public SymbolTable legend;

    /**
     * The app's internal files directory becomes the parent of the chart folder.
     */
    public DorteTra(long chartId, Context context) {
        this(chartId, context.getFilesDir());
    }

    /**
     * The caches start empty, so the first getter call reads from disk.
     */
    public DorteTra(ChartWorkFiles chartWorkFiles) {
        this.files = chartWorkFiles;
        this.chartInfo = null;
        this.grids = null;
        this.legend = null;
    }

    public DorteTra(long chartId, File cacheDirectory) {
        this(new DorteTraDir(chartId, cacheDirectory));
    }

    @Override
    public FirstPageInfo getChartInfo() throws IOException {
        // A missing file makes the FileInputStream throw, which leaves the cache null, so a later
        // call tries again.
        if (this.chartInfo == null) {
            FirstPageInfo info = new FirstPageInfo();
            try (FileInputStream i = new FileInputStream(this.files.getChartInfoFile())) {
                DataInputStream in = new DataInputStream(i);
                info.read(in);
            }
            this.chartInfo = info;
        }
        return this.chartInfo;
    }

    @Override
    public PageInfo readPageInfo() throws IOException {
        File pageInfoFile = this.files.getDerivedChartInfoFile();
        // When the derived info file is absent, a default PageInfo is returned instead of an
        // error.
        if (pageInfoFile.exists()) {
            try (DataInputStream dataStream = new DataInputStream(new FileInputStream(pageInfoFile))) {
                return new PageInfo(dataStream);
            }
        }
        return new PageInfo();
    }

    @Override
    public GridLayout readImportStatus() throws IOException {
        File importStatusFile = this.files.getImportStatusFile();
        if (importStatusFile.exists()) {
            GridLayout info = new GridLayout();
            try (DataInputStream in = new DataInputStream(new FileInputStream(importStatusFile))) {
                int firstNum = in.readInt();
                // 100 and 101 mark the versioned layout; otherwise the first int is already the columns value
                if (firstNum == 101 || firstNum == 100) {
                    // Files written by writeImportStatus begin with 101, so they take this branch.
                    // Here the blocks come from GridLayout.read, while the older layout below
                    // parses them from ArgumentChecks.read.
                    info.columns = ConverterUtils.encodeFour(in.readInt());
                    info.rows = ConverterUtils.resolveValue7(in.readInt());
                    info.spacingX = ConverterUtils.encodeThree(in.readInt());
                    info.spacingY = ConverterUtils.resolveValue8(in.readInt());
                    info.blocks = GridLayout.read(in);
                    info.stacked = in.readBoolean();
                } else {
                    info.columns = ConverterUtils.encodeFour(firstNum);
                    info.rows = ConverterUtils.resolveValue7(in.readInt());
                    info.spacingX = ConverterUtils.encodeThree(in.readInt());
                    info.spacingY = ConverterUtils.resolveValue8(in.readInt());
                    info.blocks = GridLayout.parse(ArgumentChecks.read(in));
                    info.stacked = in.readBoolean();
                }
            }
            return info;
        }
        // A missing status file gives a default GridLayout rather than an exception.
        return new GridLayout();
    }

    @Override
    public void writePageInfo(PageInfo pageInfo) throws IOException {
        // FileOutputStream truncates any earlier file. The fields go out in this order: layout
        // mode code, overlap, overlapAtEnd, page columns, then password.
        try (DataOutputStream pageInfoStream = new DataOutputStream(new FileOutputStream(this.files.getDerivedChartInfoFile()))) {
            pageInfoStream.writeInt(pageInfo.layoutMode.code);
            pageInfoStream.writeInt(pageInfo.overlap);
            pageInfoStream.writeBoolean(pageInfo.overlapAtEnd);
            pageInfoStream.writeInt(pageInfo.pageColumns);
            ArgumentChecks.write(pageInfo.password, pageInfoStream);
        }
    }

    public File getDisplayCacheFile() {
        return this.files.getDisplayCacheFile();
    }

    @Override
    public void writeChartInfo(FirstPageInfo chartInfo) throws IOException {
        File chartInfoFile = this.files.getChartInfoFile();
        if (!chartInfoFile.exists()) {
            chartInfoFile.createNewFile();
        }
        try (DataOutputStream chartInfoStream = new DataOutputStream(new FileOutputStream(chartInfoFile))) {
            chartInfo.write(chartInfoStream);
        }
        // The cache is updated only after the write succeeds, so a failed write leaves the old
        // value cached.
        this.chartInfo = chartInfo;
    }

    @Override
    public void writeImportStatus(GridLayout importStatus) throws IOException {
        File importStatusFile = this.files.getImportStatusFile();
        try (DataOutputStream importStatusStream = new DataOutputStream(new FileOutputStream(importStatusFile))) {
            // Each value is turned into an int code before it is written, and the reader converts
            // it back.
            importStatusStream.writeInt(101);
            importStatusStream.writeInt(ImportCodes.toCode(importStatus.columns));
            importStatusStream.writeInt(ConverterUtils.mapToOffset(importStatus.rows));
            importStatusStream.writeInt(ImportCodes.toCode(importStatus.spacingX));
            importStatusStream.writeInt(ConverterUtils.mapToCode(importStatus.spacingY));
            GridLayout.write(importStatus.blocks, importStatusStream);
            importStatusStream.writeBoolean(importStatus.stacked);
        }
    }

    @Override
    public ChartData getGrids() throws IOException {
        // Once grids are loaded or written, later calls never touch the file.
        if (this.grids != null) {
            return this.grids;
        }
        try (DataInputStream import_offsets_in = new DataInputStream(new FileInputStream(this.files.getGridsFile()))) {
            this.grids = ChartData.read(import_offsets_in);
        }
        return this.grids;
    }

    @Override
    public ChartPage2 readPage(PageIndex page) throws IOException {
        // Pages are not cached, so each call parses the page file again, and a missing page
        // throws.
        File pageFile = this.files.getPageFile(page.index);

        try (DataInputStream inStream = new DataInputStream(new FileInputStream(pageFile))) {
            return new ChartPage2(inStream);
        }
    }

    public void writeGrids(ChartData chartData) throws IOException {
        try (DataOutputStream outStream = new DataOutputStream(new FileOutputStream(this.files.getGridsFile()))) {
            chartData.write(outStream);
        }
        // The cache is refreshed only after the data has been fully written.
        this.grids = chartData;
    }

    public boolean hasOperatorProgress() {
        // Only the existence of the file is checked, not its contents.
        return this.files.getOperatorProgressFile().exists();
    }

    @Override
    public void writeLegend(SymbolTable legend) throws IOException {
        // The field is set before writing, so it holds the new legend even if the write throws.
        this.legend = legend;
        try (DataOutputStream outStream = new DataOutputStream(new FileOutputStream(this.files.getLegendFile()))) {
            legend.writeSymbolTable(outStream);
        }
    }
}
