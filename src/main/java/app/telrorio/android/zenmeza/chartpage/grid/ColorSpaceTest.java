/*
 * Turns a PDF image's colour-space entry into a PDColorSpace. A dictionary is first replaced by
 * its /ColorSpace or /CS value. An /Indexed array is built here as an IndexedColorSpace over its
 * recursively parsed base space, and anything else goes to PDColorSpace.create. Any failure is
 * reported by name and gives null, so callers must handle null.
 */
package app.telrorio.android.zenmeza.chartpage.grid;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import pdfimage.IndexedColorSpace;

import java.io.InputStream;

/**
 * Resolves an image's colour space (the image dictionary or the /ColorSpace entry itself);
 * /Indexed becomes an IndexedColorSpace. Unsupported ones are reported and give null.
 */
public class ColorSpaceTest {
    public static PDColorSpace parseColorSpace(COSBase base, PDResources resources) {
        if (base instanceof COSDictionary) {
            COSBase entry = ((COSDictionary) base).getDictionaryObject(COSName.COLORSPACE, COSName.CS);
            if (entry != null) {
                base = entry;
            }
        }
        try {
            // An indexed array holds the name, base space, highest index and lookup table, hence
            // the check for at least 4 elements.
            if (base instanceof COSArray && ((COSArray) base).size() >= 4
                    && (COSName.INDEXED.equals(((COSArray) base).getObject(0)) || COSName.I.equals(((COSArray) base).getObject(0)))) {
                COSArray array = (COSArray) base;
                PDColorSpace baseSpace = parseColorSpace(array.getObject(1), resources);
                // A non-number here, or a lookup below that is neither string nor stream, throws
                // ClassCastException, which the catch turns into null.
                int hival = ((COSNumber) array.getObject(2)).intValue();
                COSBase lookup = array.getObject(3);
                byte[] bytes;
                if (lookup instanceof COSString) {
                    bytes = ((COSString) lookup).getBytes();
                } else {
                    try (InputStream in = ((COSStream) lookup).createInputStream()) {
                        bytes = IOUtils.toByteArray(in);
                    }
                }
                // The recursive call has already reported and returned null for an unsupported
                // base, so the whole indexed space is null too.
                return baseSpace == null ? null : new IndexedColorSpace(baseSpace, hival, bytes);
            }
            return PDColorSpace.create(base, resources);
        } catch (Exception e) {
            // base was replaced before the try, so the name reported is the resolved entry's, such
            // as the first element of an array colour space.
            if (base instanceof COSArray && ((COSArray) base).getObject(0) instanceof COSName) {
                UnsupportedColorSpaceException.reportUnsupported((COSName) ((COSArray) base).getObject(0));
            } else if (base instanceof COSName) {
                UnsupportedColorSpaceException.reportUnsupported((COSName) base);
            }
            return null;
        }
    }
}
