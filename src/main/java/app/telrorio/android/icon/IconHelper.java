/*
 * Builds text drawables that draw one icon glyph, 24dp in size and centred, in a font loaded from
 * the app assets. The loaded font is kept in a static field after the first successful load. If
 * the font cannot be loaded, the drawable keeps its default typeface and the error is ignored.
 */
package app.telrorio.android.icon;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.TypedValue;

import app.drawable.TextDrawable;

public class IconHelper {
    /**
     * Null until a load succeeds. A failed load leaves it null, so the next call tries again.
     */
    public static Typeface iconTypeface;

    public static TextDrawable createIconDrawable(
            int textResourceId,
            int colorResourceId,
            AssetManager assetManager,
            Context context) {
        TextDrawable icon = new TextDrawable(context);
        float dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24.0F, icon.resources.getDisplayMetrics());
        // The layout is recomputed only when the size or alignment actually changes, which avoids
        // extra relayouts on a new drawable.
        if (dp != icon.textPaint.getTextSize()) {
            icon.textPaint.setTextSize(dp);
            icon.updateLayout();
        }
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (icon.alignment != alignment) {
            icon.alignment = alignment;
            icon.updateLayout();
        }
        try {
            icon.setTypeface(loadTypeface(assetManager));
        } catch (FontMissingException e) {
            // do nothing
        }
        // ColorStateList.valueOf uses the given int as the colour for every state. applyState then
        // applies it for the drawable's current state.
        icon.textColors = ColorStateList.valueOf(colorResourceId);
        icon.applyState(icon.getState());

        CharSequence text = context.getResources().getText(textResourceId);
        // Null text is stored as an empty string, so the layout never gets null.
        icon.text = text == null ? "" : text;
        icon.updateLayout();
        return icon;
    }

    public static Typeface loadTypeface(AssetManager assets) throws FontMissingException {
        if (iconTypeface == null) {
            try {
                // Any exception from reading the asset is wrapped, so callers only need to handle
                // FontMissingException.
                iconTypeface = Typeface.createFromAsset(assets, "icofont.ttf");
            } catch (Exception e) {
                throw new FontMissingException(e.getMessage(), e);
            }
        }
        return iconTypeface;
    }

    public static class FontMissingException extends Exception {
        public FontMissingException(String s, Throwable cause) {
            super(s, cause);
        }
    }
}
