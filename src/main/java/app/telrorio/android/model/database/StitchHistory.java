/*
 * Holds the finished or unfinished state of each stitch on one chart page as a flat byte array,
 * which ObjectBox stores. The array is row-major, so callers pass chart-wide coordinates and
 * getPosition subtracts the page offset to find the index. setFinished logs each change in a
 * StitchDateHistory before it writes the flag. calculateUsage walks the same indices over a
 * ChartPage's stitches and counts the unfinished ones into a StitchCounter. Crashlytics records
 * out-of-range indices along with the page geometry.
 */
package app.telrorio.android.model.database;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import java.util.Arrays;
import java.util.Date;

import syrinia.ImageStore;

import app.stitches.StitchCounter;

@Entity
public class StitchHistory {

    /**
     * Zero until the first put, when the cursor writes the assigned id back.
     */
    @Id
    public long id;

    public long chartId;
    public int pageNumber;
    /**
     * Chart-wide column and row of this page's top-left stitch, subtracted in getPosition.
     */
    public int stitchOffsetX;
    public int stitchOffsetY;
    public int width;
    public int height;

    /**
     * One byte per stitch, where 1 means finished and 0 means not. An empty array means nothing is
     * stored, and every stitch then reads as unfinished.
     */
    public byte[] finishedArray;

    public StitchHistory(long chartId, int pageNumber, int width, int height, int pageOffsetX, int pageOffsetY) {
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.width = width;
        this.height = height;
        this.stitchOffsetX = pageOffsetX;
        this.stitchOffsetY = pageOffsetY;
        // Sized width * height, so a 10 x 20 page gets 200 bytes, all unfinished.
        finishedArray = new byte[width * height];
        //1 indicates finished
        Arrays.fill(finishedArray, (byte)0);
    }
    /**
     * Takes the caller's array reference as is, so later changes through either side are shared.
     */
    public StitchHistory(long chartId, int pageNumber, int width, int height, int pageOffsetX, int pageOffsetY, byte[] completeData) {
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.width = width;
        this.height = height;
        this.stitchOffsetX = pageOffsetX;
        this.stitchOffsetY = pageOffsetY;
        finishedArray = completeData;
    }

    @Internal
    public StitchHistory(long id, long chartId, int pageNumber, int stitchOffsetX, int stitchOffsetY, int width, int height, byte[] finishedData) {
        this.id = id;
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.stitchOffsetX = stitchOffsetX;
        this.stitchOffsetY = stitchOffsetY;
        this.width = width;
        this.height = height;
        this.finishedArray = finishedData;
    }
    @Internal
    public StitchHistory() {
    }

    /**
     * Records today's date for this position in result and then stores the flag, so both marking
     * and unmarking appear in the date history.
     */
    private void setFinished(int position, boolean val, Date today, StitchDateHistory result) {
            result.putChangedDate(today, position);
            //1 indicates finished
            finishedArray[position] = (byte) (val ? 1 : 0);
    }

    // Row-major index of a stitch, relative to this page's offset
    private int getPosition(int x, int y) {
        // Example: with offset (30, 40) and width 30, stitch (35, 42) becomes x = 5, y = 2, giving
        // index 2 * 30 + 5 = 65.
        x -= stitchOffsetX;
        y -= stitchOffsetY;
        return y * width + x;
    }
    /**
     * Any exception, such as an index outside the array for coordinates off this page, yields
     * false instead of propagating.
     */
    public boolean isFinished(int x, int y) {
        try {
            return isFinished(getPosition(x, y));
        } catch (Exception e) {
            return false;
        }
    }
    public boolean isFinished(int position) {
        // An empty array means no progress was saved, so this returns false without indexing.
        if (finishedArray.length == 0)
            return false;
        return (finishedArray[position] == 1);
    }
     public byte[] getFinishedData() {
         return finishedArray;
     }

    /**
     * Uses the same index for finishedArray and page.stitches, so the page's stitch array is
     * expected to cover width * height cells.
     */
    public void calculateUsage(ChartPage page, StitchCounter result) {
        for (int i = 0; i < width * height; i++) {
            // Skips finished stitches. When the array is empty, every stitch counts as unfinished.
            if (finishedArray.length != 0 && finishedArray[i] != 0)
                continue;
            try {
                // Reads the stitch byte as unsigned, and a value of 0 means the cell has no stitch
                // to count.
                int stitchVal = ChartPage.unsignedToBytes(page.stitches[i]);
                if (stitchVal != 0)
                    result.increment(page, stitchVal);
            } catch (Exception e) {
                // When the page numbers differ, only the raw exception is reported. For the
                // matching page it is wrapped with both array sizes and the dimensions to show the
                // mismatch. Either way the loop goes on to the next index.
                if (page.pageNumber != pageNumber) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Finished size: " + finishedArray.length + " Stitches size: " + page.stitches.length
                            + " Width:" + width + " Height:" + height, e));
                }
            }
        }
    }

    /**
     * Reports the coordinates, width, offset and computed position, then rethrows so the caller
     * still sees the failure.
     */
    public void setFinished(int x, int y, boolean val, Date today, StitchDateHistory result) {
        try {
            setFinished(getPosition(x, y), val, today, result);
        } catch (ArrayIndexOutOfBoundsException e) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Weird coordinates setFinished("
                    + x + ", " + y + " page width: " + width
                    + ", pageOffset: " + stitchOffsetX + ", " + stitchOffsetY
                    + ", Calculated pos: " + getPosition(x, y) + ", PageNumber: " + pageNumber, e));
            throw e;
        }
    }

    /**
     * Replaces the whole array reference without checking that its length matches width * height.
     */
    public void setFinishedData(byte[] finshedData) {
        this.finishedArray = finshedData;
    }

    public ImageStore calculateProgress(ImageStore pageOfBitmap, StitchDateHistory history, ChartDisplaySettings chartDisplaySettings) {
        throw null;
    }

    public static StitchHistory createEmpty(long chartId, int pageNumber, int width, int height, int pageOffsetX, int pageOffsetY) {
        return null;
    }
    @Override
    public String toString() {
        return "[StitchHistory chart: " + chartId + " page: " + pageNumber + "]";
    }
}
