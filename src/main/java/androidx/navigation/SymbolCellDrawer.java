/*
 * A drawer is tied to one chart directory, which supplies both the per-stitch symbol images and
 * the fonts that FontRegistry loads. cellSize is the chart's 24-unit cell scaled by the options.
 * drawSymbol takes its own size and position, so callers can draw at cellSize or at any other
 * size.
 */
package androidx.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.dortetra.DorteTraDir;
import app.telrorio.android.model.database.FontSymbol;

import symbolfont.FontRegistry;

import syrinia.ChartOptions;

import java.io.File;

/**
 * Draws one chart symbol into a square cell: the symbol image saved at import when there is one,
 * else the symbol's character in its chart font (the default font for unknown names).
 */
public final class SymbolCellDrawer {
    /** Cell size in pixels. */
    public final int cellSize;
    public final DorteTraDir dir;
    public final FontRegistry fonts;

    public SymbolCellDrawer(DorteTraDir dir, ChartOptions options) {
        this.dir = dir;
        // The scaled value is truncated, e.g. 36.9 becomes 36.
        this.cellSize = (int) options.scale(24f);
        this.fonts = new FontRegistry(dir);
    }

    public void drawSymbol(FontSymbol symbol, int color, int size, int top, int left, Canvas canvas) {
        File image = dir.getSymbolFile(symbol.stitchId);
        // A missing file, or one that BitmapFactory cannot decode (it returns null), falls through
        // to drawing the character.
        Bitmap bitmap = image.exists() ? BitmapFactory.decodeFile(image.getPath()) : null;
        if (bitmap != null) {
            // A null source rect takes the whole image and stretches it to the size × size square.
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + size, top + size), null);
            return;
        }
        if (symbol.character == null) {
            // With neither an image nor a character, nothing is drawn.
            return;
        }
        FontRegistry.TextRenderer renderer = fonts.fonts.get(symbol.fontName);
        if (renderer == null) {
            renderer = fonts.fonts.get("default");
        }
        // Renderers are shared per font, so the lock keeps another thread from changing the colour
        // and size between setting them and drawing.
        synchronized (renderer) {
            renderer.paint.setColor(color);
            renderer.setTextSize(size);
            // save and restore undo the translate, so the canvas is left as it was.
            canvas.save();
            canvas.translate(left, top);
            renderer.drawLabel(symbol.character, size, canvas);
            canvas.restore();
        }
    }
}
