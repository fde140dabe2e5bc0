/*
 * Keeps per-symbol counters for a chart. For each symbol number from 1 to numberOfSymbols it holds
 * an int array with pageWidth × pageHeight slots, and increment adds one to the slot that a page
 * maps to. Slots start at -1, so the first increment leaves a slot at 0. An unknown symbol or an
 * out-of-range slot is reported to Crashlytics instead of being thrown.
 */
package app.stitches;

import android.annotation.SuppressLint;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StitchCounter {

    @SuppressLint("UseSparseArrays")
    public final Map<Integer, int[]> counts = new HashMap<>();
    public final Chart chart;

    public StitchCounter(Chart chart) {
        this.chart = chart;
        // When numberOfSymbols is 0 or less the map stays empty, and every increment goes to the
        // error path.
        for (int s = 1; s <= chart.numberOfSymbols; ++s) {
            int[] indexes = new int[chart.pageWidth * chart.pageHeight];
            Arrays.fill(indexes, -1);
            this.counts.put(s, indexes);
        }
    }

    public void increment(ChartPage page, int symbol) {
        // The slot is the page's x offset plus its y offset times pageWidth; with pageWidth 10, x
        // 3 and y 2 give index 23.
        int index = page.pageOffsetX + page.pageOffsetY * chart.pageWidth;
        try {
            // A symbol with no entry makes get return null and throw NullPointerException, and an
            // index outside the array throws ArrayIndexOutOfBoundsException; the catch below
            // handles both.
            counts.get(symbol)[index] = counts.get(symbol)[index] + 1;
        } catch (Exception e) {
            // Report the bad symbol or index instead of crashing
            if (!counts.containsKey(symbol)) {
                // containsKey tells the two failures apart so the report names the cause; both
                // messages carry the chart and page sizes.
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Trying to inc index for missing symbol: " + symbol +
                        " index: " + index + " number of symbols: " + chart.numberOfSymbols + " stitches.size: " + counts.size() +
                        " pageX: " + page.pageOffsetX + " pageY: " + page.pageOffsetY +
                        " chart.pageWidth: " + chart.pageWidth + " chart.pageHeight: " + chart.pageHeight, e));
            } else {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Trying to inc missing index: " + index +
                        " number of symbols: " + chart.numberOfSymbols + " stitches.size: " + counts.size() +
                        " pageX: " + page.pageOffsetX + " pageY: " + page.pageOffsetY +
                        " chart.pageWidth: " + chart.pageWidth + " chart.pageHeight: " + chart.pageHeight, e));
            }
        }
    }
}
