/*
 * Maps one chart id to a folder named by ConverterUtils.concatLong("chart", id) under a parent
 * directory, and names fixed files inside that folder. The getters only build File objects and
 * create nothing on disk. It also lists font files, deletes identity symbol images, and clears the
 * import state and page files while keeping the PDFs, caches and images.
 */
package app.dortetra;

import android.support.v4.media.SharedHelpers;

import sellafen.ConverterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DorteTraDir implements ChartOutputFiles, ChartWorkFiles {
    /**
     * The chart folder; this class never creates it.
     */
    public File dir;

    public DorteTraDir(long chartId, File cacheDirectory) {
        this.dir = new File(cacheDirectory, ConverterUtils.concatLong("chart", chartId));
    }

    @Override
    public File getProgressFile() {
        return new File(this.dir, "progress");
    }

    @Override
    public File getOperatorProgressFile() {
        return new File(this.dir, "operatorprogress");
    }

    @Override
    public File getPageFile(int pageIndex) {
        // Index 3 gives "3.page". clearChartFiles deletes pages by the same naming.
        return new File(this.dir, pageIndex + ".page");
    }

    @Override
    public File getDisplayCacheFile() {
        return new File(this.dir, "display_cache");
    }

    @Override
    public File getRenderCacheFile() {
        return new File(this.dir, "render_cache");
    }

    @Override
    public File getSymbolFile(int symbolIndex) {
        return new File(this.dir, SharedHelpers.concat("symbol", symbolIndex, ".png"));
    }

    @Override
    public boolean hasRenderCache() {
        // Either a stripped PDF or a render cache file counts as a render cache.
        return new File(this.dir, "strippedoriginal.pdf").exists() || this.getRenderCacheFile().exists();
    }

    @Override
    public File getIdentitySymbolFile(int symbolIndex) {
        return new File(this.dir, SharedHelpers.concat("identity_symbol", symbolIndex, ".png"));
    }

    @Override
    public String[] listFileNames() {
        // File.list returns null when the folder does not exist or is not a directory.
        return this.dir.list();
    }

    @Override
    public File getOriginalPdfFile() {
        return new File(this.dir, "original.pdf");
    }

    @Override
    public File getMockupFile() {
        return new File(this.dir, "mockup.png");
    }

    @Override
    public File getGridsFile() {
        return new File(this.dir, "grids");
    }

    @Override
    public File getChartInfoFile() {
        return new File(this.dir, "chartinfo");
    }

    @Override
    public File getDerivedChartInfoFile() {
        return new File(this.dir, "derivedchartinfo");
    }

    @Override
    public File getImportStatusFile() {
        return new File(this.dir, "importstatus");
    }

    @Override
    public File getLegendFile() {
        return new File(this.dir, "legend");
    }

    @Override
    public File getAdvancedImportOptionsFile() {
        return new File(this.dir, "advanced_import_options");
    }

    @Override
    public File getFirstPageFile() {
        return new File(this.dir, "firstpage.png");
    }

    public final void deleteIfExists(File deletionTarget) {
        // The result of delete is ignored, so a failed delete passes silently.
        if (deletionTarget.exists()) {
            deletionTarget.delete();
        }
    }

    public List<File> listFontFiles() {
        List<File> fontFileList = new ArrayList<File>();
        // A missing folder yields an empty list.
        if (this.dir.exists()) {
            String[] existingFiles = this.dir.list();
            String[] names = existingFiles;
            int count = names.length;
            for (int index = 0; index < count; ++index) {
                String fileName = names[index];
                // Any name ending in "ttf" matches, with or without a dot before it.
                if (fileName.endsWith("ttf")) {
                    fontFileList.add(new File(this.dir, fileName));
                }
            }
        }
        return fontFileList;
    }

    public File getStrippedOriginalFile() {
        return new File(this.dir, "strippedoriginal.pdf");
    }

    public void deleteIdentitySymbols() {
        int idx;
        ArrayList<File> identitySymbols = new ArrayList<File>();
        // Only indices 0 to 999 are probed. Matches are collected first and deleted afterwards.
        for (idx = 0; idx < 1000; ++idx) {
            File f = this.getIdentitySymbolFile(idx);
            if (f.exists()) {
                identitySymbols.add(f);
            }
        }
        Iterator<File> iterator = identitySymbols.iterator();
        while (iterator.hasNext()) {
            File f = iterator.next();
            this.deleteIfExists(f);
        }
    }

    /**
     * Leaves the original and stripped PDFs, the caches, the derived chart info, symbol images and
     * fonts in place.
     */
    public void clearChartFiles() {
        this.deleteIfExists(this.getChartInfoFile());
        this.deleteIfExists(this.getLegendFile());
        this.deleteIfExists(this.getProgressFile());
        this.deleteIfExists(this.getOperatorProgressFile());
        // These two files have no getter, so their names are written out here.
        this.deleteIfExists(new File(this.dir, "finished"));
        this.deleteIfExists(new File(this.dir, "grid_status"));
        this.deleteIfExists(this.getGridsFile());
        this.deleteIfExists(this.getImportStatusFile());
        this.deleteIfExists(this.getAdvancedImportOptionsFile());
        ArrayList<File> pages = new ArrayList<File>();
        // Like the identity symbols, pages above index 999 are not found and stay on disk.
        for (int i = 0; i < 1000; ++i) {
            File f = new File(this.dir, i + ".page");
            if (f.exists()) {
                pages.add(f);
            }
        }
        Iterator<File> iterator = pages.iterator();
        while (iterator.hasNext()) {
            File p = iterator.next();
            this.deleteIfExists(p);
        }
    }
}
