/*
 * Maps each stitch id to a symbol file in a chart directory and writes or checks symbol image
 * bytes there. getFile picks the path used by both exists and writeBytes, so a chart with two
 * symbol-list columns reads and writes the identity symbol files.
 */
package syrinia;

import app.dortetra.ChartOutputFiles;
import app.dortetra.ChartWorkFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChartFileStore implements ImageStore {

    public final ChartOutputFiles chartDir;
    public final int symbolListColumns;

    public ChartFileStore(ChartWorkFiles chartDir, int symbolListColumns) {
        this.chartDir = chartDir;
        this.symbolListColumns = symbolListColumns;
    }

    public final File getFile(int stitchId) {
        // Both the column count of exactly 2 and a ChartWorkFiles instance are needed; with any
        // other count the regular symbol file is used.
        if (symbolListColumns == 2 && chartDir instanceof ChartWorkFiles) {
            return ((ChartWorkFiles) chartDir).getIdentitySymbolFile(stitchId);
        }
        return chartDir.getSymbolFile(stitchId);
    }

    @Override
    public boolean exists(int stitchId) {
        File file = getFile(stitchId);
        return file.exists();
    }

    @Override
    public void writeBytes(int id, byte[] data) {
        File symbolFile = getFile(id);
        try (FileOutputStream outputStream = new FileOutputStream(symbolFile)) {
            outputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
