/*
 * One shared array of characters that callers check file names against.
 */
package files;

/** Characters that may not stand in a file name. */
public class DialogViewUtils {
    public static final char[] INVALID_FILE_CHARS = {'|', '\\', '?', '*', '<', '"', ':', '>', '/'};

    protected DialogViewUtils() {
    }
}
