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

    public static class PageInfo {
        public PageLayout.Orientation layoutMode;
        public int count;
        public String label;
        public int index;
        public boolean flagged;

        /**
         * -1 marks count and index as unset, which hasCount relies on.
         */
        public PageInfo() {
            this.layoutMode = PageLayout.Orientation.UNKNOWN;
            this.count = -1;
            this.index = -1;
            this.label = "";
        }

        /**
         * Field order must match the writer: mode code, count, flagged, index, label. A null label
         * becomes "".
         */
        public PageInfo(DataInputStream dis) throws IOException {
            this.layoutMode = PageLayout.Orientation.fromCode(dis.readInt());
            this.count = dis.readInt();
            this.flagged = dis.readBoolean();
            this.index = dis.readInt();
            String str = ArgumentChecks.readString(dis);
            if (str == null) {
                str = "";
            }
            this.label = str;
        }

        public boolean hasCount() {
            return this.count != -1;
        }
    }
}
