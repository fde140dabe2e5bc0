package zenmeza;

import app.dortetra.DorteTra;

import galtenia.ChartData;
import galtenia.ChartHost;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Task which reads and writes the grids of a chart.
 */
public class ImportLoader extends CachedTask<ChartData> {

    public ImportLoader(ImportStatusViewModel viewModel, File directory, ExecutorService executor) {
        super(directory, executor);
    }

    /**
     * Posts no initial data.
     */
    @Override
    public void load() {}

    @Override
    public ChartData read(ChartHost host) throws IOException {
        // The host must be a DorteTra. Any other ChartHost throws ClassCastException here and in
        // write.
        return  ((DorteTra) host).getGrids();
    }

    @Override
    public void write(ChartData data,  ChartHost host)
            throws IOException {
        ((DorteTra) host).writeGrids(data);
    }
}
