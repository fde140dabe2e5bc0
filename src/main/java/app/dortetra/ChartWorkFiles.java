/*
 * Adds the files an import works on to the output set: progress markers, pages, chart info, import
 * status, legend, import options, identity symbols and grids.
 */
package app.dortetra;

import java.io.File;

public interface ChartWorkFiles extends ChartOutputFiles {
    File getProgressFile();

    File getOperatorProgressFile();

    File getPageFile(int pageIndex);

    File getChartInfoFile();

    File getImportStatusFile();

    File getLegendFile();

    File getAdvancedImportOptionsFile();

    File getIdentitySymbolFile(int symbolIndex);

    File getGridsFile();
}
