package app.chart.extract;

import java.io.Closeable;

/**
 * Closeable sink for cell images; the extractors cast it to BitmapRenderer.
 */
public interface BitmapSink extends Closeable {

}
