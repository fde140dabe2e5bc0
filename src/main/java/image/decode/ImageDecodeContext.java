/*
 * Bundles what an image decode needs: header parsers, a loader registry, a byte buffer pool and a
 * content resolver, all set once at construction.
 */
package image.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import listeners.ArgumentChecks;
import pools.ByteBufferPool;

public class ImageDecodeContext
{
    public static final ArgumentChecks defaultPool = new ArgumentChecks();

    public final ArgumentChecks arrayPool;
    public final LoaderRegistry registry;
    public final ByteBufferPool byteBufferPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageDecodeContext(
        List<ImageHeaderParser> parsers,
        LoaderRegistry registry,
        ByteBufferPool byteBufferPool,
        ContentResolver contentResolver)
    {
        // Every instance gets the one static defaultPool as its arrayPool, since the constructor
        // takes no pool argument.
        this.arrayPool = defaultPool;
        this.registry = registry;
        this.byteBufferPool = byteBufferPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
