/*
 * Holds four immutable on/off switches for chart display and saves them as a binary record: a
 * version int of 1 followed by the four booleans in field order.
 */
package galtenia;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChartFlags {
    public final boolean gridsEnabled;
    public final boolean pagesEnabled;
    public final boolean verticalEnabled;
    public final boolean horizontalEnabled;

    public ChartFlags(boolean gridsEnabled, boolean pagesEnabled, boolean verticalEnabled, boolean horizontalEnabled) {
        this.gridsEnabled = gridsEnabled;
        this.pagesEnabled = pagesEnabled;
        this.verticalEnabled = verticalEnabled;
        this.horizontalEnabled = horizontalEnabled;
    }

    /**
     * Overwrites the file. On any failure the stream is closed and the original error is rethrown;
     * an error raised by that close is dropped so it cannot hide the first one.
     */
    public void save(File file) throws IOException {
        DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
        try {
            dos.writeInt(1);
            dos.writeBoolean(gridsEnabled);
            dos.writeBoolean(pagesEnabled);
            dos.writeBoolean(verticalEnabled);
            dos.writeBoolean(horizontalEnabled);
        } catch (Throwable th) {
            try {
                dos.close();
            } catch (Throwable ignored) {
            }
            throw th;
        }
        dos.close();
    }
}
