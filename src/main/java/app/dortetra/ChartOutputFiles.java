/*
 * Declares where a chart's output files live: display and render caches, symbol images, source
 * PDF, mockup and first-page image, plus a listing of the chart's file names.
 */
package app.dortetra;

import java.io.File;

public interface ChartOutputFiles {
    File getDerivedChartInfoFile();
    File getDisplayCacheFile();
    File getRenderCacheFile();

    File getSymbolFile(int symbolIndex);

    boolean hasRenderCache();

    String[] listFileNames();

    File getOriginalPdfFile();

    File getMockupFile();

    File getFirstPageFile();
}
