/*
 * Streams bytes from a content Uri or a file into a destination file, which FileOutputStream
 * creates or truncates. Every public method funnels into one copy loop, and try-with-resources
 * closes both streams even when the copy fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies picked content and files into the app's folders. */
public final class FileCopyUtils {
    private FileCopyUtils() {
    }

    public static void copyUriToFile(Uri uri, File destination, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, and turning that into an IOException keeps callers on
        // one failure path.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(destination)) {
            copy(input, out);
        }
    }

    public static void copyFromIntent(Intent data, File destination, Context context) throws IOException {
        copyUriToFile(data.getData(), destination, context);
    }

    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream and may fill the buffer only partly, so only the
        // bytes read are written; a 20000-byte source goes out as 8192, 8192 and 3616.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
