/*
 * Builds the whole palette up front: each of the hival + 1 entries is read from the lookup bytes,
 * converted through the base space's toRGB and stored as an opaque ARGB int. Lookups by index then
 * clamp into the table, and toRGB turns an index back into RGB floats through it.
 */
package pdfimage;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import java.io.IOException;

/** An /Indexed colour space (pdfbox-android has none): palette entries in a base colour space. */
public class IndexedColorSpace extends PDColorSpace {
    public final PDColorSpace base;
    public final int[] palette;

    public IndexedColorSpace(PDColorSpace base, int hival, byte[] lookup) throws IOException {
        this.base = base;
        int n = base.getNumberOfComponents();
        palette = new int[hival + 1];
        for (int i = 0; i <= hival; i++) {
            float[] components = new float[n];
            for (int c = 0; c < n; c++) {
                int at = i * n + c;
                // Each entry takes n consecutive bytes scaled to 0–1, and bytes past the end of a
                // short table count as 0. Example for an RGB base: index 2 reads bytes 6, 7 and 8.
                components[c] = at < lookup.length ? (lookup[at] & 0xff) / 255f : 0;
            }
            float[] rgb = base.toRGB(components);
            palette[i] = 0xff000000 | Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
        }
    }

    public int toArgb(int index) {
        // Indices out of range clamp to the ends, so -3 gives entry 0 and hival + 5 gives entry
        // hival.
        return palette[Math.max(0, Math.min(index, palette.length - 1))];
    }

    @Override
    public String getName() {
        return "Indexed";
    }

    @Override
    public int getNumberOfComponents() {
        return 1;
    }

    @Override
    public float[] getDefaultDecode(int bitsPerComponent) {
        // The default decode maps samples straight to indices: 8 bits gives [0, 255].
        return new float[]{0, (float) Math.pow(2, bitsPerComponent) - 1};
    }

    @Override
    public PDColor getInitialColor() {
        return new PDColor(new float[]{0}, this);
    }

    @Override
    public float[] toRGB(float[] value) {
        int argb = toArgb(Math.round(value[0]));
        return new float[]{(argb >> 16 & 0xff) / 255f, (argb >> 8 & 0xff) / 255f, (argb & 0xff) / 255f};
    }

    @Override
    public Bitmap toRGBImage(Bitmap raster) {
        return raster;
    }
}
