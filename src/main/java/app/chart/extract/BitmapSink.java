package app.chart.extract;

import android.graphics.Bitmap;

import chart.symbols.SymbolInfo;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closeable sink for cell images; BitmapRenderer is the one kind.
 */
public interface BitmapSink extends Closeable {
    boolean isCached(SymbolInfo info);

    void ensureRendered(SymbolInfo info, float x0, float y0, float x1, float y1);

    Bitmap loadCachedGlyph(SymbolInfo symbolInfo);

    void saveGlyph(SymbolInfo symbolInfo, Bitmap bitmap) throws IOException;
}
