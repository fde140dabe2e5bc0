/*
 * Records import progress in the host's progress file as a single int, the index of the last
 * processed page, and reports the page to resume from. getPageInfo reads back what onPageProcessed
 * last wrote. The host is cast to DorteTra for its file set, so any other ChartHost fails at that
 * cast.
 */
package galtenia;

import app.dortetra.DorteTra;
import app.pdf.pages.PageIndex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCounterStore implements ChartPageImporter.PageSource {
    public final ChartHost chartHost;

    public FileCounterStore(ChartHost chartHost) {
        this.chartHost = chartHost;
    }

    @Override
    public void onPageProcessed(PageIndex pageIndex) throws IOException {
        File file = ((DorteTra) this.chartHost).files.getProgressFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            new DataOutputStream(fos).writeInt(pageIndex.index);
        } catch (Throwable th) {
            try {
                fos.close();
            } catch (Throwable ignored) {
            }
            throw th;
        }
        fos.close();
    }

    @Override
    public PageIndex getPageInfo() {
        if (!((DorteTra) this.chartHost).files.getProgressFile().exists()) {
            return PageIndex.of(0);
        }
        File file = ((DorteTra) this.chartHost).files.getProgressFile();
        PageIndex result;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                result = PageIndex.of(new DataInputStream(fis).readInt() + 1);
            } catch (Throwable th) {
                try {
                    fis.close();
                } catch (Throwable ignored) {
                }
                throw th;
            }
            fis.close();
        } catch (Exception e) {
            result = PageIndex.of(0);
        }
        return result;
    }
}
