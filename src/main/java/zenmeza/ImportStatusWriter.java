package zenmeza;

import androidx.lifecycle.LiveData;

import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.Chart;

import syrinia.ChartImporter;
import sellafen.ConverterUtils;
import galtenia.GridLayout;

import codes.ImportCodes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.BoxStore;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Imports a chart and writes its import status file. Exceptions are recorded, not thrown.
 */

public class ImportStatusWriter {

    /** Database access. */
    public final BoxStore boxStore;

    /** Directory where import status files are saved. */
    public File directory;

    /**
     * Observable list of imported charts.
     */
    public LiveData<List<Chart>> charts;

    /** Database ID of the chart. */
    public long chartId = -1;

    /**
     * Constructor.
     * @param boxStore database access
     * @param directory directory where import status files are saved, should be
     *                  Context.getFilesDir()
     * @param executor executor, not used by this class
     */
    public ImportStatusWriter(final BoxStore boxStore, final File directory,
                              ExecutorService executor) {
        this.boxStore = boxStore;
        this.directory = directory;
    }

    /**
     * Imports the chart, then writes the given details to the file cache. On failure the
     * exception is recorded and the layout's status fields are changed.
     * @param layout GridLayout to save
     */
    public void writeStatus(GridLayout layout) {
        try {
            // The import runs first. If it throws, no status file is written and only the fallback
            // fields below change.
            ChartImporter.importChart(this.chartId, new DorteTraDir(this.chartId, this.directory), this.boxStore);
            layout.stacked = true;
            // With chartId left at -1 the folder is "chart-1". With 42 the file is
            // directory/chart42/importstatus.
            final long chartId = this.chartId;
            final File folder = new File(directory, "chart" + chartId);
            final File importStatus = new File(folder, "importstatus");
            // FileOutputStream fails if the chart folder does not exist, and that failure lands in
            // the catch. The stream is closed even when a write throws.
            try (DataOutputStream out =
                    new DataOutputStream(new FileOutputStream(importStatus))) {
                // The write order is the file layout: a leading int, four ints, the blocks, then
                // stacked. Any reader must use the same order.
                out.writeInt(101);
                out.writeInt(ImportCodes.toCode(layout.columns));
                out.writeInt(ConverterUtils.mapToOffset(layout.rows));
                out.writeInt(ImportCodes.toCode(layout.spacingX));
                out.writeInt(ConverterUtils.mapToCode(layout.spacingY));
                GridLayout.write(layout.blocks, out);
                out.writeBoolean(layout.stacked);
            }
        } catch (Exception ex) {
            // All exceptions are reported and swallowed. If the failure came after importChart,
            // stacked is already true and the file may be partly written.
            FirebaseCrashlytics.getInstance().recordException(ex);
            layout.columns = 3;
            layout.spacingY = 4;
        }
    }
}
