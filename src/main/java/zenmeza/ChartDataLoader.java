package zenmeza;

import app.dortetra.DorteTra;

import galtenia.ChartHost;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Task which reads and writes the page details of a chart. See CachedTask for details.
 */
public class ChartDataLoader extends CachedTask<ChartHost.PageInfo> {

    public ChartDataLoader(final File directory, ExecutorService executor) {
        super(directory, executor);
    }

    /**
     * Posts no initial data.
     */
    @Override
    public void load() {}

    @Override
    public ChartHost.PageInfo read(ChartHost host)
            throws IOException {
        // The host must be a DorteTra. Any other ChartHost throws ClassCastException here and in
        // write.
        return ((DorteTra) host).readPageInfo();
    }

    @Override
    public void write(ChartHost.PageInfo value, ChartHost host)
            throws IOException {
        ((DorteTra) host).writePageInfo(value);
    }
}
