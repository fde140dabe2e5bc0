/*
 * Runs PDF exports in the background for bound clients. handleMessage turns messages 1 and 2 into
 * startExport, without and with restart. startExport wraps an ExportTask whose listener turns each
 * callback into a reply message. The task loads the chart, prepares a fresh "export" folder and
 * runs ChartPdfExporter into it. It reports either the saved file name or a failure text with the
 * stack trace.
 */
package app.telrorio.android.progressexport.pdf;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import app.telrorio.android.R;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.progressexport.ExportFailedException;

import app.dortetra.DorteTraDir;
import app.dortetra.ChartOutputFiles;

import app.util.ExportService;

import common.BoxStoreHolder;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import files.FileUtils;

/**
 * Runs chart exports to PDF in the background.
 */

public class ExportToPdfService extends ExportService {

    /**
     * Reply codes for saved file, failure and progress; their bundles use the keys "file_name",
     * "failuremessage" plus "debugmessage", and "progresstext".
     */
    private static final int FILE_RESULT = 1;
    private static final int FAIL_RESULT = 2;
    private static final int CHANGE_UI = 3;

    public interface ExportListener {
        void onFileSaved(String fileName);
        void onFailure(int failureMessage, String debugMessage);
        void onProgress(String text);
    }

    public static class ExportTask extends ExportService.ExportTask {
        public final long chartId;
        public final ExportListener listener;
        public final Context context;
        public final BoxStore boxStore;

        public ExportTask(long chartId, ExportListener listener, Context context,
                          BoxStore boxStore) {
            this.chartId = chartId;
            this.listener = listener;
            this.context = context;
            this.boxStore = boxStore;
        }

        @Override
        public void run() {
            Chart chart = QueryFactory.getChartQuery(chartId, boxStore).findFirst();
            // A chart that is not found is reported with the generic failure text, and no file is
            // written.
            if (chart == null) {
                listener.onFailure(R.string.export_progress_fail_message, "Chart == null");
                ExportFailedException.log(new ExportFailedException("Chart not found"));
                return;
            }
            // The files folder holds every chart and the database: the export gets a folder of its own.
            File exportDir = new File(context.getFilesDir(), "export");
            // The export folder is emptied before each run, so earlier export files do not pile
            // up; it is created afterwards in case it did not exist.
            FileUtils.cleanDirectory(exportDir);
            File file;
            // The output name comes from originalPdfName, or "chart.pdf" when that is null or
            // empty.
            String title = chart.originalPdfName != null && !chart.originalPdfName.isEmpty()
                    ? chart.originalPdfName
                    : "chart.pdf";
            String fileName = FileUtils.makeTempName(title, ".pdf");

            try {
                FileUtils.createDirs(exportDir);
                file = FileUtils.childFile(exportDir, fileName);

                ChartOutputFiles outputFiles = new DorteTraDir(chartId, context.getFilesDir());

                // listener::onProgress fits ExportOptions because that interface has a single
                // method taking the progress text.
                ChartPdfExporter.exportChart(chart, file, outputFiles, boxStore, listener::onProgress);
                listener.onFileSaved(fileName);
            } catch(OutOfMemoryError oom) {
                StringWriter writer = new StringWriter();
                oom.printStackTrace(new PrintWriter(writer));
                listener.onFailure(R.string.export_progress_oom_fail_message, writer.toString());
                ExportFailedException.log(oom);
            } catch (Throwable throwable) {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));
                listener.onFailure(R.string.export_progress_fail_message, writer.toString());
                ExportFailedException.log(throwable);
            }
        }
    }

    /**
     * Message codes other than 1 and 2 are ignored.
     */
    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                startExport(msg.getData().getLong("chart_id"), false);
                break;
            case 2:
                startExport(msg.getData().getLong("chart_id"), true);
                break;
        }
    }

    public final void startExport(long chartId, boolean restart) {
        // Every callback becomes a message sent through sendMessage, carrying only a bundle of
        // primitives and strings.
        ExportTask task = new ExportTask(chartId, new ExportListener() {
            @Override
            public void onFileSaved(String fileName) {
                Message message = Message.obtain(null, FILE_RESULT);
                Bundle data = new Bundle();
                data.putString("file_name", fileName);
                message.setData(data);
                sendMessage(message);
            }

            @Override
            public void onFailure(int failureMessage, String debugMessage) {
                Message message = Message.obtain(null, FAIL_RESULT);
                Bundle data = new Bundle();
                data.putInt("failuremessage", failureMessage);
                data.putString("debugmessage", debugMessage);
                message.setData(data);
                sendMessage(message);
            }

            @Override
            public void onProgress(String text) {
                Message message = Message.obtain(null, CHANGE_UI);
                Bundle data = new Bundle();
                data.putString("progresstext", text);
                message.setData(data);
                sendMessage(message);
            }
        }, this, BoxStoreHolder.boxStore);
        start(task, restart);
    }
}
