/*
 * Runs chart imports on a background task driven by handler messages: code 1 starts an import for
 * a chart id, 2 wakes a task parked after a pass, and 3 cancels it. The task waits for the chart's
 * original PDF, runs runImport, then reads the stored import status to decide whether to finish,
 * park until woken, or import again. runImport renders through two bitmap stores and maps each
 * kind of failure to a status value written to the chart's cache. Progress and completion go back
 * out as messages tagged with the import id.
 */
package app.telrorio.android.zenmeza.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import app.telrorio.android.zenmeza.pdf.AbortCallback;
import app.telrorio.android.zenmeza.validation.OutOfMemoryFailureException;

import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import app.dortetra.ChartWorkFiles;

import syrinia.ChartFileStore;
import syrinia.ChartOptions;
import syrinia.ImportContext;

import sellafen.CallbackDispatcher;

import galtenia.ChartImporter;
import galtenia.GridLayout;
import galtenia.RendererProvider;

import codes.ImportCodes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import app.chart.extract.BitmapRenderer;

import java.io.IOException;

import app.util.ExportService;

public class ImportService extends ExportService {

    /**
     * The single task this service controls; messages 2 and 3 act on it and do nothing while it is
     * null.
     */
    private ImportTask importRunnable;

    public static class ImportTask extends ExportService.ExportTask {

        /**
         * Guards woken and is the monitor the task parks on; handleMessage and cancel notify
         * through it from other threads.
         */
        public final Object lock = new Object();
        private boolean woken;
        public final long chartId;
        public final ImportListener listener;
        public final Context context;

        public ImportTask(long chartId,
                          ImportListener listener,
                          Context context) {
            this.chartId = chartId;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void run() {
            // The dispatcher, built around this task, is the AbortCallback passed to runImport.
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, 10);
            ImportConfig importContext = new ImportConfig(listener, context);
            DorteTraDir workFiles = new DorteTraDir(chartId, context.getFilesDir());
            // Each pass either sleeps while the PDF is missing or runs a full import; status
            // values other than 0, 1 and 2 leave cancelled unset, so the import simply runs again.
            while (!cancelled) {
                if (workFiles.getOriginalPdfFile().exists()) {
                    try {
                        runImport(workFiles, context, importContext, dispatcher);
                        DorteTra cache = new DorteTra(workFiles);
                        GridLayout layout = cache.readImportStatus();
                        // The status index comes from the columns field of the stored status,
                        // which runImport may have rewritten on failure.
                        int importStatus = ImportCodes.statusIndex(layout.columns);
                        if (importStatus == 1) {
                            // woken is reset before onComplete so that a wake message arriving
                            // right after the completion notice is not erased, and the loop below
                            // rechecks both flags to survive spurious wakeups.
                            synchronized (lock) {
                                woken = false;
                            }
                            listener.onComplete();
                            try {
                                synchronized (lock) {
                                    while (!cancelled && !woken) {
                                        lock.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (importStatus == 0 || importStatus == 2) {
                            listener.onComplete();
                            cancelled = true;
                        }
                    } catch (AbortCallback.AbortException e) {
                        // The loop ends once the task has been cancelled.
                    } catch (Throwable t) {
                        // Any other failure, including Errors escaping runImport, is recorded, the
                        // status is set through GridLayout.setSpacingY with 3 as for unexpected
                        // import exceptions, and the task ends.
                        FirebaseCrashlytics.getInstance().recordException(t);
                        GridLayout.setSpacingY(3, new DorteTra(workFiles));
                        listener.onComplete();
                        cancelled = true;
                    }
                } else {
                    try {
                        // Polls every three seconds until the original PDF appears or the task is
                        // cancelled; an interrupt only cuts one wait short.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // Keep waiting for the chart file.
                    }
                }
            }
        }

        @Override
        public void cancel() {
            // Setting the flag before notifying means a parked thread that wakes rechecks its
            // condition and sees the cancellation.
            cancelled = true;
            synchronized (lock) {
                lock.notify();
            }
        }

        /**
         * workFiles must be a DorteTraDir, since it is cast to reach the render cache file.
         */
        public static void runImport(ChartWorkFiles workFiles,
                                     Context context,
                                     ImportContext importContext,
                                     AbortCallback abortCallback) throws AbortCallback.AbortException, IOException {
            ChartOptions chartOptions = new ChartOptions(context, 1);
            PDFBoxResourceLoader.init(context);
            // Stores 1 and 2 feed separate main and yarn renderers that share one render cache
            // file.
            ChartFileStore mainBitmapDir = new ChartFileStore(workFiles, 1);
            BitmapRenderer mainBitmapRenderer = new BitmapRenderer(((DorteTraDir)workFiles).getRenderCacheFile(), mainBitmapDir, context);
            ChartFileStore yarnBitmapDir = new ChartFileStore(workFiles, 2);
            BitmapRenderer yarnBitmapRenderer = new BitmapRenderer(((DorteTraDir)workFiles).getRenderCacheFile(), yarnBitmapDir, context);
            DorteTra cache = new DorteTra(workFiles);
            ChartOptions importOptions = new ChartOptions(context, 0);
            PDFBoxResourceLoader.init(chartOptions.context);
            RendererProvider rendererProvider = null;
            try {
                // The page info stored in the cache supplies the password used to open the PDF.
                rendererProvider = new RendererProvider(chartOptions, cache.readPageInfo().password, cache);
                ChartImporter.importChart(rendererProvider, cache, importOptions, importContext, mainBitmapRenderer, yarnBitmapRenderer, abortCallback, context);
            } catch (InvalidPasswordException ex) {
                // A wrong password rewrites the stored status to columns 2 and rows 5, and if that
                // rewrite fails the error is dropped.
                try {
                    GridLayout layout = cache.readImportStatus();
                    layout.columns = 2;
                    layout.rows = 5;
                    cache.writeImportStatus(layout);
                } catch (IOException ioe) {}
            } catch (OutOfMemoryError e) {
                // Out-of-memory errors, whether thrown directly or recognised inside a wrapping
                // exception, both store value 2.
                GridLayout.setSpacingY(2, cache);
            } catch (AbortCallback.AbortException e) {
                // Caught ahead of the general Exception clause so that aborts reach run() instead
                // of being mapped to a status.
                throw e;
            } catch (Exception e) {
                if (OutOfMemoryFailureException.isOutOfMemoryException(e)) {
                    GridLayout.setSpacingY(2, cache);
                } else if (e.getMessage() != null &&
                        e.getMessage().contains("Error: Header doesn't contain versioninfo")) {
                        // A PDF whose header lacks version info stores 5; the match is on message
                        // text, so a different message falls through to 3.
                        GridLayout.setSpacingY(5, cache);
                } else {
                    // Only exceptions that fit none of the cases above reach Crashlytics before 3
                    // is stored.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    GridLayout.setSpacingY(3, cache);
                }
            } finally {
                // rendererProvider stays null if its constructor throws, so close runs only on a
                // provider that was built.
                if (rendererProvider != null) {
                    rendererProvider.close();
                }
            }
            // The bitmap renderers are closed only when runImport returns normally.
            mainBitmapRenderer.renderer.close();
            yarnBitmapRenderer.renderer.close();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Start requests carry the chart id and the import id that tags outgoing progress
                // and completion messages.
                long chartId = msg.getData().getLong("chart_id");
                String importId = msg.getData().getString("import_id");
                importChart(chartId, importId);
                break;
            case 2:
                if (importRunnable != null) {
                    synchronized (importRunnable.lock) {
                        // woken is set under the lock before notify, so the parked loop's
                        // condition already holds when it wakes.
                        importRunnable.woken = true;
                        importRunnable.lock.notify();
                    }
                }
                break;
            case 3:
                if (importRunnable != null) {
                    importRunnable.cancel();
                    // The cancelled task is dropped, so later wake or cancel messages are ignored.
                    importRunnable = null;
                }
                break;
            default:
                break;
        }
    }

    public interface ImportListener {
        void onProgress(String progressText);

        void onComplete();
    }

    private void importChart(final long chartId,
                             final String importId) {
        // Listener events become messages with code 1 for progress text and 2 for completion, each
        // carrying the import id.
        importRunnable = new ImportTask(chartId,
                new ImportListener() {

                    @Override
                    public void onProgress(String progressText) {
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle data = new Bundle();
                        data.putString("import_id", importId);
                        data.putString("progress_text", progressText);
                        message.setData(data);
                        sendMessage(message);
                    }

                    @Override
                    public void onComplete() {
                        Message message = Message.obtain();
                        message.what = 2;
                        Bundle data = new Bundle();
                        data.putString("import_id", importId);
                        message.setData(data);
                        sendMessage(message);
                    }

                }, this);
        start(importRunnable, false);
    }

}
