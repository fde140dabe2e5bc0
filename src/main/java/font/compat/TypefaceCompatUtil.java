/*
 * Provides static helpers for loading font data: copying a stream or a raw resource into a file,
 * creating a uniquely named file in the cache directory, and memory-mapping a font from a content
 * URI. Failures come back as false or null rather than as exceptions, and each helper closes what
 * it opens itself.
 */
package font.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {
    public static boolean copyStreamToFile(File file, InputStream is) {
        // Disk-write checks of StrictMode are relaxed for this thread so the copy can run on the
        // main thread, and the finally block restores the previous policy.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Opening with false truncates existing content, so the file ends up holding only this
            // stream.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen = 0;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            // True means the whole stream was copied, and the input stream is left open for the
            // caller to close.
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil","Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            StrictMode.setThreadPolicy(old);
        }
    }
    public static File createTempFontFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids in the prefix keep names apart between processes and threads, so
        // pid 1234 and tid 5678 try .font1234-5678-0 first.
        final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // Up to 100 names are tried, and createNewFile returns false for a name that exists, so
        // the first free suffix wins and null means every attempt was taken or failed.
        for (int i = 0; i < 100; i++) {
            final File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Try the next file name.
            }
        }
        return null;

    }
    public static ByteBuffer mapFontFileToBuffer(Context context, CancellationSignal cancellationSignal,
                                                 Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The whole file is mapped read-only, and a mapping stays valid after its channel and
        // descriptor are closed, so the buffer remains usable after return.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fc = fis.getChannel();
                long size = fc.size();
                return fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
            } catch (IOException e) {
            }
        } catch (IOException e) {
            // pfd will be closed by try-with-resources statement.
        }
        // Null covers a missing descriptor and any IOException while opening or mapping.
        return null;
    }
    public static boolean writeResourceToFile(File file, final Resources res, final int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            // The resource stream is closed in the finally block here because copyStreamToFile
            // leaves its input open.
            return copyStreamToFile(file, is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
