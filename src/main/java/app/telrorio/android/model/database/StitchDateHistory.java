/*
 * Holds change dates for a width by height grid of cells, stored with a chart id, page number and
 * two stitch offsets. Each cell takes four bytes of changedArray, which hold a big-endian int of
 * seconds since the epoch, with -1 for no date and -2 for an import. putChangedDate and
 * getChangedDate convert between Date and these ints, and isToday compares the day of one cell
 * with the current day. The @Transient fields are not stored; isToday reuses them as working
 * objects while holding dateFormatLock.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.apihint.Internal;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@Entity
public class StitchDateHistory {

    /**
     * These are special return values of getChangedDate; callers must not call setTime on them,
     * because every instance shares them.
     */
    public static final @Transient Date NO_DATE = new Date(-1L);
    public static final @Transient Date IMPORT_DATE = new Date(-2L);
    private final @Transient Object dateFormatLock = new Object();
    private final @Transient SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");

    private @Transient Date today = new Date();
    private @Transient Date date = new Date();

    @Id
    public long id;
    public long chartId;
    public int pageNumber;
    public int stitchOffsetX;
    public int stitchOffsetY;
    public int width;
    public int height;
    public byte[] changedArray;

    @Internal
    public StitchDateHistory() {}

    public StitchDateHistory(long chartId, int pageNumber, int width, int height, int stitchOffsetX, int stitchOffsetY) {
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.width = width;
        this.height = height;
        this.stitchOffsetX = stitchOffsetX;
        this.stitchOffsetY = stitchOffsetY;
        // Each cell takes four bytes: a 10 by 5 grid takes 200 bytes, and cell 3 occupies bytes 12
        // to 15.
        this.changedArray = new byte[width * height * 4];
        Arrays.fill(changedArray, (byte) 0xFF); // 0xFF == -1 == StitchDateHistory.NO_DATE
    }

    /**
     * Argument order differs between constructors: here width and height come before the offsets,
     * while the internal constructor below takes the offsets first.
     */
    public StitchDateHistory(long chartId, int pageNumber, int width, int height, int stitchOffsetX, int stitchOffsetY, byte[] changedArray) {
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.width = width;
        this.height = height;
        this.stitchOffsetX = stitchOffsetX;
        this.stitchOffsetY = stitchOffsetY;
        this.changedArray = changedArray;
    }

    @Internal
    public StitchDateHistory(long id, long chartId, int pageNumber, int stitchOffsetX, int stitchOffsetY, int width, int height, byte[] changedArray) {
        this.id = id;
        this.chartId = chartId;
        this.pageNumber = pageNumber;
        this.stitchOffsetX = stitchOffsetX;
        this.stitchOffsetY = stitchOffsetY;
        this.width = width;
        this.height = height;
        this.changedArray = changedArray;
    }

    public byte[] getChangedData() {
        return changedArray;
    }

    /**
     * Assumes changedArray has been set and index is in range.
     * Returns NO_DATE or IMPORT_DATE for the special values, otherwise fills returnReference.
     */
    public Date getChangedDate(int index, Date returnReference) {
        // The cell index is scaled to a byte offset; a cell holding FF FF FF FE reads as -2 and
        // returns IMPORT_DATE.
        long l = getChangedInt(index * 4);
        if (l == -1) return NO_DATE;
        if (l == -2) return IMPORT_DATE;
        // Stored values are whole seconds, so they are multiplied back to milliseconds. The
        // caller's Date is filled and returned, so its value changes on the next call that reuses
        // the same object.
        returnReference.setTime(l * 1000L);
        return returnReference;
    }

    public boolean isToday(int index, ChartDisplaySettings settings) {
        // The lock serialises use of the shared today, date and format fields, because
        // SimpleDateFormat is not thread-safe.
        synchronized (dateFormatLock) {
            // Both times are moved back by dailyStitchReset milliseconds, and then only their
            // yy-MM-dd text in the default time zone is compared. With a reset of 14,400,000 (four
            // hours), a stitch at 02:00 counts toward the previous day.
            today.setTime(System.currentTimeMillis() - settings.dailyStitchReset);
            Date changedDate = getChangedDate(index, this.date);
            // For NO_DATE and IMPORT_DATE this gives a time just before the epoch, which does not
            // match the current day.
            this.date.setTime(changedDate.getTime() - settings.dailyStitchReset);
            return format.format(this.date).equals(format.format(today));
        }
    }

    public void putChangedDate(Date stitchDate, int offset) {
        // Integer division cuts milliseconds to whole seconds, and the result is packed into the
        // four bytes of the cell.
        putChangedInt((int) (stitchDate.getTime()/1000L), offset * 4);
    }

    public void setFinishedData(byte[] data) {
        // The array replaces the old one unchanged; getChangedDate then expects it to hold
        // width*height*4 bytes.
        changedArray = data;
    }

    @Override
    public String toString() {
        return "[StitchDateHistory chart: " + chartId + " page: " + pageNumber + "]";
    }

    private int getChangedInt(int location) {
        // The first byte keeps its sign when shifted to the top. The other three are masked with
        // 0xFF so that sign extension does not spill into the higher bits.
        int value = (changedArray[location] << 24);
        value = value | ((changedArray[location + 1] & 0xFF) << 16);
        value = value | ((changedArray[location + 2] & 0xFF) << 8);
        value = value | (changedArray[location + 3] & 0xFF);

        return value;
    }

    private void putChangedInt(int value, int index) {
        // Unsigned shifts split the value into bytes from most to least significant, the layout
        // that getChangedInt reads back.
        changedArray[index] = (byte) (value >>> 24);
        changedArray[index + 1] = (byte) (value >>> 16);
        changedArray[index + 2] = (byte) (value >>> 8);
        changedArray[index + 3] = (byte) value;
    }

}
