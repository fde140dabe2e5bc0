/*
 * Holds a pattern's first-page details and reads and writes them as a versioned binary record.
 * write() always emits version 2, and read() accepts version 1 or 2. Fields must be read in the
 * same order they are written: title, designer name, artist, description, width, height, date
 * millis, then flag, which version 1 records lack.
 */
package app.telrorio.pageinfo;

import syrinia.PatternDesigner;
import listeners.ArgumentChecks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class FirstPageInfo {
    public String title = "";
    public String artist = "";
    public PatternDesigner designer = PatternDesigner.fromName("");
    public String description = "";
    /**
     * Width and height are -1 until they are read or set.
     */
    public int width = -1;
    public int height = -1;
    /**
     * Null until set or read; write() calls date.getTime(), so date must be assigned first.
     */
    public Date date;
    public boolean flag = false;

    public void write(DataOutputStream outStream) throws IOException {
        outStream.writeInt(2);
        // The designer is stored by name and rebuilt with PatternDesigner.fromName on read.
        ArgumentChecks.writeString(title, outStream);
        ArgumentChecks.writeString(designer.name, outStream);
        ArgumentChecks.writeString(artist, outStream);
        ArgumentChecks.writeString(description, outStream);
        outStream.writeInt(width);
        outStream.writeInt(height);
        outStream.writeLong(date.getTime());
        outStream.writeBoolean(flag);
    }

    public void read(DataInputStream inStream) throws IOException {
        int version = inStream.readInt();
        if (version != 1 && version != 2) {
            throw new IOException("FirstPageInfo unsupported version " + version);
        }

        title = ArgumentChecks.readString(inStream);
        designer = PatternDesigner.fromName(ArgumentChecks.readString(inStream));
        artist = ArgumentChecks.readString(inStream);
        description = ArgumentChecks.readString(inStream);
        width = inStream.readInt();
        height = inStream.readInt();
        // If reading the timestamp throws, for example at end of stream, the date becomes the
        // current time instead of failing the whole read.
        try {
            date = new Date(inStream.readLong());
        } catch (Exception e) {
            date = new Date();
        }

        // A version 1 record ends before the flag, so flag keeps its previous value, which is
        // false on a new instance.
        if (version == 2) {
            flag = inStream.readBoolean();
        }
    }

    @Override
    public String toString() {
        // Description, date and flag are left out of this text form.
        StringBuilder result = new StringBuilder("FirstPageInfo[");
        result.append("title: ").append(title);
        result.append(", designer: ").append(designer.name);
        result.append(", artist: ").append(artist);
        result.append(", width: ").append(width);
        result.append(", height: ").append(height);
        result.append("]");
        return result.toString();
    }
}
