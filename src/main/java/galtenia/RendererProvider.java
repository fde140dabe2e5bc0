/*
 * Plays one of two roles, depending on the constructor. Built from five providers, it is a factory
 * whose get creates an ImportPipeline from their results. Built from chart options, a password and
 * a host, it opens the chart's PDF with PdfDocumentReader, keeps it open across calls, and can
 * save it with all security removed.
 */
package galtenia;

import app.dortetra.DorteTra;
import app.importer.ImportPipeline;
import app.importer.ImportSettings;
import app.importer.PageParser;
import app.importer.RenderConfig;
import app.pdf.pages.ChartSource;
import app.pdf.pages.PdfDocumentReader;
import app.providers.Provider;

import syrinia.ChartOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import scheduler.TaskScheduler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executor;

public class RendererProvider implements Provider {
    // Fields serve both the provider-factory role and the PDF-loader role. They are named after
    // what they hold in the loader role.
    public Object openFile;
    public Object reader;
    public Object options;
    public final Object password;
    public final Object host;

    /**
     * Factory role; the argument order matches the order in which get passes the results to
     * ImportPipeline.
     */
    public RendererProvider(Provider executorProvider, Provider settingsProvider, Provider schedulerProvider, Provider parserProvider, Provider configProvider) {
        this.openFile = executorProvider;
        this.reader = settingsProvider;
        this.options = schedulerProvider;
        this.password = parserProvider;
        this.host = configProvider;
    }

    /**
     * Loader role. PDFBox resources are initialised before any document is opened.
     */
    public RendererProvider(ChartOptions chartOptions, String password, ChartHost chartHost) {
        this.options = chartOptions;
        this.password = password;
        this.host = chartHost;
        PDFBoxResourceLoader.init(chartOptions.context);
    }

    /**
     * Does nothing if no document was opened, and an error from close is dropped. The reader
     * reference is kept after closing.
     */
    public void close() {
        PdfDocumentReader pdfDocumentReader = (PdfDocumentReader) this.reader;
        if (pdfDocumentReader != null) {
            try {
                pdfDocumentReader.close();
            } catch (IOException e) {
            }
        }
    }

    public ChartSource open(File file) throws IOException {
        PdfDocumentReader pdfDocumentReader = null;
        // A document is reopened only when the absolute path differs from openFile's, and the
        // previous document is closed first.
        if (this.openFile == null || !file.getAbsolutePath().equals(((File) this.openFile).getAbsolutePath())) {
            if (this.reader != null) {
                ((PdfDocumentReader) this.reader).document.close();
            }
            // Clearing openFile before the attempt means a failed open never leaves the cache
            // pointing at the old path, so the next call tries again.
            this.openFile = null;
            try {
                pdfDocumentReader = new PdfDocumentReader(file, (String) this.password);
                this.reader = pdfDocumentReader;
                this.openFile = file;
            } catch (FileNotFoundException e) {
                // A missing file is reported together with the names of the files in the chart
                // directory.
                throw new IOException("Could not load pdf. Content of chart dir: " + Arrays.toString(((DorteTra) ((ChartHost) this.host)).files.listFileNames()), e);
            }
        } else {
            pdfDocumentReader = (PdfDocumentReader) this.reader;
        }
        return pdfDocumentReader;
    }

    /**
     * Opens the host's original PDF, reusing the open reader when the path matches.
     */
    public ChartSource openCurrent() throws IOException {
        return open(((DorteTra) ((ChartHost) this.host)).files.getOriginalPdfFile());
    }

    /**
     * Saves without security, so the copy needs no password. openFile then points at the saved
     * file, so a later open of that path reuses this reader. If the file is missing after saving,
     * the error is recorded to Crashlytics and thrown. With no reader, nothing happens.
     */
    public void save(File file) throws IOException {
        PdfDocumentReader pdfDocumentReader = (PdfDocumentReader) this.reader;
        if (pdfDocumentReader != null) {
            pdfDocumentReader.document.setAllSecurityToBeRemoved(true);
            ((PdfDocumentReader) this.reader).document.save(file);
            this.openFile = file;
            if (!file.exists()) {
                FirebaseCrashlytics.getInstance().recordException(new IOException("Failed to save PDF"));
                throw new IOException("Failed to save PDF");
            }
        }
    }

    @Override
    public Object get() {
        return new ImportPipeline((Executor) ((Provider) this.openFile).get(), (ImportSettings) ((Provider) this.reader).get(), (TaskScheduler) ((Provider) this.options).get(), (PageParser) ((Provider) this.password).get(), (RenderConfig) ((Provider) this.host).get());
    }
}
