/*
 * Stores a chart of pagesWide pages of 4x4 stitches with a known progress pattern on each page and
 * one markup. Export, import and PDF tests can then compare what comes back against exact byte
 * arrays.
 */
package app.telrorio.android.progressexport;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;
import io.objectbox.BoxStore;

final class ProgressCharts {
    /** A chart of pagesWide x 1 pages of 4x4 stitches, page p with stitch p+1 finished. */
    static Chart storeChart(BoxStore store, int pagesWide) {
        Chart chart = new Chart("uuid-" + pagesWide);
        chart.title = "Roses";
        chart.pageWidth = pagesWide;
        chart.pageHeight = 1;
        chart.stitchWidth = 4 * pagesWide;
        chart.stitchHeight = 4;
        long id = store.boxFor(Chart.class).put(chart);
        for (int p = 0; p < pagesWide; p++) {
            // Pages sit side by side: page p passes 4*p here and 4*p to its two history rows. For
            // example, page 1 starts 4 stitches in.
            store.boxFor(ChartPage.class).put(new ChartPage(id, 4 * p, 0, 0, 0, p, 4, 4, new int[16],
                    10, 10, 80, 80, p));
            byte[] finished = new byte[16];
            // One finished stitch per page: index 1 on page 0 and index 2 on page 1. The tests
            // rebuild exactly these arrays to compare.
            finished[p + 1] = 1;
            byte[] changed = new byte[64];
            // 64 bytes is 4 per stitch for 16 stitches. Index 4*(p+1)+3 is the last byte of stitch
            // p+1, which gives 7 on page 0 and 11 on page 1.
            changed[4 * (p + 1) + 3] = 7;
            store.boxFor(StitchHistory.class).put(new StitchHistory(id, p, 4, 4, 4 * p, 0, finished));
            store.boxFor(StitchDateHistory.class).put(new StitchDateHistory(id, p, 4, 4, 4 * p, 0, changed));
        }
        // A single FROG markup at position 5 with timestamp 1234, so every export has a markup to
        // carry.
        store.boxFor(Markup.class).put(new Markup(id, 5, Markup.Type.FROG, 1234L));
        return chart;
    }
}
