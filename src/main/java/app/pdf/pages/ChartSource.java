/*
 * An opened chart PDF that callers close when done; because it is Closeable, try-with-resources
 * can do this.
 */
package app.pdf.pages;

import java.io.Closeable;
import java.io.IOException;

/** An opened chart PDF. */
public interface ChartSource extends Closeable {
    @Override
    void close() throws IOException;
}
