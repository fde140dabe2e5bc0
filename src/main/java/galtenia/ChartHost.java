/*
 * Declares the storage operations a chart needs: reading and writing its page info, first-page
 * info and import status, loading its grids and single pages, and writing a legend. PageInfo is
 * the per-chart layout record. It is built either with unset defaults or decoded from a stream in
 * a fixed field order.
 */
package galtenia;

import app.chart.extract.ChartPage2;
import app.pdf.pages.PageIndex;
import app.telrorio.pageinfo.FirstPageInfo;
import chart.symbols.SymbolTable;
import listeners.ArgumentChecks;

import syrinia.PageLayout;

import java.io.DataInputStream;
import java.io.IOException;

public interface ChartHost {
    FirstPageInfo getChartInfo() throws IOException;

    PageInfo readPageInfo() throws IOException;

    GridLayout readImportStatus() throws IOException;

    void writePageInfo(PageInfo pageInfo) throws IOException;

    void writeChartInfo(FirstPageInfo chartInfo) throws IOException;

    void writeImportStatus(GridLayout importStatus) throws IOException;

    ChartData getGrids() throws IOException;

    ChartPage2 readPage(PageIndex page) throws IOException;

    void writeLegend(SymbolTable legend) throws IOException;

    /**
     * Mutable record that callers read, change and write back, as LayoutValidator.rejectGrid does
     * with layoutMode.
     */
    public static class PageInfo {
        public PageLayout.Orientation layoutMode;
        public int overlap;
        public String password;
        public int pageColumns;
        public boolean overlapAtEnd;

        /**
         * -1 marks overlap and pageColumns as unset, which hasOverlap relies on.
         */
        public PageInfo() {
            this.layoutMode = PageLayout.Orientation.UNKNOWN;
            this.overlap = -1;
            this.pageColumns = -1;
            this.password = "";
        }

        /**
         * Field order must match the writer: mode code, overlap, overlapAtEnd, pageColumns,
         * password. A null password becomes "".
         */
        public PageInfo(DataInputStream dis) throws IOException {
            this.layoutMode = PageLayout.Orientation.fromCode(dis.readInt());
            this.overlap = dis.readInt();
            this.overlapAtEnd = dis.readBoolean();
            this.pageColumns = dis.readInt();
            String str = ArgumentChecks.readString(dis);
            if (str == null) {
                str = "";
            }
            this.password = str;
        }

        /**
         * Only overlap is checked, so pageColumns may still be -1 when this returns true.
         */
        public boolean hasOverlap() {
            return this.overlap != -1;
        }
    }
}
