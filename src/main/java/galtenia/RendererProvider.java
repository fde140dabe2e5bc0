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
    // Fields serve both the provider-factory role and the PDF-loader role.
    public Object executorProvider;
    public Object chartProvider;
    public Object layoutProvider;
    public final Object rendererProvider;
    public final Object pdfSource;

    /**
     * Factory role: every field holds a Provider, which get() depends on.
     */
    public RendererProvider(Provider executorProvider, Provider chartProvider, Provider layoutProvider, Provider rendererProvider, Provider pdfSource) {
        this.executorProvider = executorProvider;
        this.chartProvider = chartProvider;
        this.layoutProvider = layoutProvider;
        this.rendererProvider = rendererProvider;
        this.pdfSource = pdfSource;
    }

    /**
     * Loader role: layoutProvider holds the options, rendererProvider the password and pdfSource
     * the host. PDFBox resources are initialised before any document is opened.
     */
    public RendererProvider(ChartOptions chartOptions, String password, ChartHost chartHost) {
        this.layoutProvider = chartOptions;
        this.rendererProvider = password;
        this.pdfSource = chartHost;
        PDFBoxResourceLoader.init(chartOptions.context);
    }

    public void close() {
        // Any IOException on close is ignored.
        PdfDocumentReader pdfDocumentReader = (PdfDocumentReader) this.chartProvider;
        if (pdfDocumentReader != null) {
            try {
                pdfDocumentReader.close();
            } catch (IOException e) {
            }
        }
    }

    public ChartSource open(File file) throws IOException {
        PdfDocumentReader pdfDocumentReader = null;
        // executorProvider holds the file currently open. A document is reopened only when the
        // absolute path differs, and the previous document is closed first.
        if (this.executorProvider == null || !file.getAbsolutePath().equals(((File) this.executorProvider).getAbsolutePath())) {
            if (this.chartProvider != null) {
                ((PdfDocumentReader) this.chartProvider).document.close();
            }
            this.executorProvider = null;
            try {
                String password = (String) this.rendererProvider;
                pdfDocumentReader = new PdfDocumentReader(file, password);
                this.chartProvider = pdfDocumentReader;
                this.executorProvider = file;
            } catch (FileNotFoundException e) {
                // Adds a listing of the chart directory to help diagnose a missing file.
                throw new IOException("Could not load pdf. Content of chart dir: " + Arrays.toString(((DorteTra) ((ChartHost) this.pdfSource)).files.listFileNames()), e);
            }
        } else {
            pdfDocumentReader = (PdfDocumentReader) this.chartProvider;
        }
        return pdfDocumentReader;
    }

    public ChartSource openCurrent() throws IOException {
        return open(((DorteTra) ((ChartHost) this.pdfSource)).files.getOriginalPdfFile());
    }

    public void save(File file) throws IOException {
        PdfDocumentReader pdfDocumentReader = (PdfDocumentReader) this.chartProvider;
        if (pdfDocumentReader != null) {
            // Security is stripped so the saved copy opens without the password. The saved file
            // then becomes the current one.
            pdfDocumentReader.document.setAllSecurityToBeRemoved(true);
            ((PdfDocumentReader) this.chartProvider).document.save(file);
            this.executorProvider = file;
            if (!file.exists()) {
                FirebaseCrashlytics.getInstance().recordException(new IOException("Failed to save PDF"));
                throw new IOException("Failed to save PDF");
            }
        }
    }

    @Override
    public Object get() {
        // Valid only for instances built with the five-Provider constructor.
        return new ImportPipeline((Executor) ((Provider) this.executorProvider).get(), (ImportSettings) ((Provider) this.chartProvider).get(), (TaskScheduler) ((Provider) this.layoutProvider).get(), (PageParser) ((Provider) this.rendererProvider).get(), (RenderConfig) ((Provider) this.pdfSource).get());
    }
}
