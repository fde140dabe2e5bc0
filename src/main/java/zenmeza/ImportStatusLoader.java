package zenmeza;

import app.dortetra.DorteTra;

import galtenia.ChartHost;
import galtenia.GridLayout;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Task which reads and writes the import status of a chart.
 */
public class ImportStatusLoader extends CachedTask<GridLayout> {

    /**
     * Constructor.
     * @param directory directory where import status files are saved, should be Context.getFilesDir()
     * @param executor asynchronous operations execute here
     */
    public ImportStatusLoader(File directory, ExecutorService executor) {
        super(directory, executor);
    }

    @Override
    public void load() {
        // The default layout has columns 3 and spacingY 3. liveData must be non-null here, and
        // observe creates it before it submits its job. postValue lets this run on the executor
        // thread.
        GridLayout layout = new GridLayout();
        layout.columns = 3;
        layout.spacingY = 3;
        this.liveData.postValue(layout);
    }

    @Override
    public GridLayout read(ChartHost host) throws IOException {
        // The host must be a DorteTra. Any other ChartHost throws ClassCastException here and in
        // write.
        return ((DorteTra) host).readImportStatus();
    }

    @Override
    public void write(GridLayout status, ChartHost host) throws IOException {
        ((DorteTra) host).writeImportStatus(status);
    }
}
