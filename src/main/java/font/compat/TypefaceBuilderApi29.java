/*
 * Builds Android Typefaces with the platform Font and FontFamily builders of API 29. Fonts come
 * either from content-provider URIs or from app resources. Each usable font goes into one
 * FontFamily.Builder, created from the first font, and the finished family becomes a Typeface
 * whose style is derived from the requested style bits. A font that fails with IOException is
 * skipped, while any other exception, or having no usable font at all, yields null. The
 * stream-based and best-entry methods always throw.
 */
package font.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

import java.io.IOException;
import java.io.InputStream;

public class TypefaceBuilderApi29 extends TypefaceCompatBase {
    @Override
    public FontInfo findBestEntry(FontInfo[] entries, int style) {
        // Always throws, so no single entry is picked here; createFromFontEntries puts every entry
        // into one family instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal, FontInfo[] entries, final int style) {
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (final FontInfo entry : entries) {
                // try-with-resources closes the descriptor once the font is built or the entry is
                // skipped, and cancellationSignal lets the open be cancelled.
                try (ParcelFileDescriptor fd = contentResolver
                        .openFileDescriptor(entry.getUri(), "r", cancellationSignal)) {
                    if (fd == null) {
                        continue;
                    }
                    // Weight, slant and collection index come from the provider entry, so an
                    // italic entry of weight 700 becomes a 700 italic font.
                    final Font font = new Font.Builder(fd)
                            .setWeight(entry.getWeight())
                            .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC :
                                    FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex())
                            .build();
                    // The first font seeds the builder because FontFamily.Builder's constructor
                    // needs a font, and two entries with the same weight and slant make addFont
                    // throw IllegalArgumentException, which the outer catch turns into null.
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                    // Skip fonts that cannot be opened or loaded.
                }
            }
            if (builder == null) {
                return null;
            }
            // The style bits map independently: Typeface.BOLD_ITALIC (3) gives weight 700 with
            // italic slant, and 0 gives weight 400 upright.
            FontStyle s = new FontStyle((style & Typeface.BOLD) != 0
                    ? FontStyle.FONT_WEIGHT_BOLD
                    : FontStyle.FONT_WEIGHT_NORMAL,
                    ((style & Typeface.ITALIC) != 0)
                            ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            // CustomFallbackBuilder picks the font in the family closest to this style.
            return new Typeface.CustomFallbackBuilder(builder.build())
                    .setStyle(s)
                    .build();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Typeface createFromResourceId(Context context, Resources res, int id, String path, int style) {
        try {
            // Only the one resource font is used, path and style are ignored, and the Typeface
            // takes the style the font reports for itself.
            final Font font = new Font.Builder(res, id).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontFamilyFilesResourceEntry requestFonts, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            for (FontFileResourceEntry font : requestFonts.getEntries()) {
                try {
                    // Each resource entry's weight, slant, collection index and variation settings
                    // are applied before building, so the family can hold distinct styles of the
                    // same face.
                    final Font.Builder fontBuilder = new Font.Builder(resources, font.getResourceId())
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC :
                                    FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex());
                    fontBuilder.setFontVariationSettings(font.getVariationSettings());
                    final Font f = fontBuilder.build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(f);
                    } else {
                        builder.addFont(f);
                    }
                } catch (IOException e) {
                }
            }
            if (builder == null) {
                return null;
            }
            // Same style-bit mapping as for provider fonts, so style 1 asks for weight 700
            // upright.
            FontStyle s = new FontStyle((style & Typeface.BOLD) != 0
                    ? FontStyle.FONT_WEIGHT_BOLD
                    : FontStyle.FONT_WEIGHT_NORMAL,
                    ((style & Typeface.ITALIC) != 0)
                            ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(builder.build())
                    .setStyle(s)
                    .build();
        } catch (Exception e) {

        }
        return null;
    }


}
