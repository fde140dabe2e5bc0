/*
 * Measures the text with textPaint into one StaticLayout whose size becomes the intrinsic size,
 * then draws that layout centred in the bounds. State changes pick the text colour from textColors
 * and, when tint is set, a SRC_IN colour filter. Only setTypeface rebuilds the layout by itself;
 * after changing text or alignment, updateLayout() must be called for the size to follow.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A drawable that draws a text (an icon-font glyph) centred in its bounds, coloured by textColors
 * and optionally tinted.
 */
public class TextDrawable extends Drawable {
    public final Resources resources;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Starts empty, so the constructor's first layout is 0 wide.
     */
    public CharSequence text = "";
    public ColorStateList textColors = ColorStateList.valueOf(Color.BLACK);
    /**
     * Null means no tint, so textColors alone colour the glyph.
     */
    public ColorStateList tint;
    public StaticLayout layout;
    public final Rect textBounds = new Rect();

    public TextDrawable(Context context) {
        this.resources = context.getResources();
        // Gives the paint the screen density for its text measurements.
        this.textPaint.density = resources.getDisplayMetrics().density;
        this.textPaint.setDither(true);
        updateLayout();
    }

    public void setTypeface(Typeface typeface) {
        // Setting the same typeface again does not rebuild the layout.
        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            updateLayout();
        }
    }

    /** Rebuilds the text layout and the intrinsic size after a text, size or font change. */
    public void updateLayout() {
        // Rounded up so the single line never wraps; a desired width of 23.2 px gives 24.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        layout = new StaticLayout(text, textPaint, width, alignment, 1.0f, 0.0f, false);
        textBounds.set(0, 0, layout.getWidth(), layout.getHeight());
        invalidateSelf();
    }

    /** Picks the text colour for the state; returns whether it changed. */
    public boolean applyState(int[] state) {
        int color = textColors.getColorForState(state, Color.BLACK);
        // Only a different colour counts as a change, so setting the same colour again asks for no
        // redraw.
        if (textPaint.getColor() != color) {
            textPaint.setColor(color);
            return true;
        }
        return false;
    }

    /** Applies the tint colour for the state as a colour filter over the glyph. */
    public boolean updateTint(int[] state) {
        if (tint == null) {
            // This clears any filter on the paint, including one set through setColorFilter.
            textPaint.setColorFilter(null);
            return false;
        }
        // SRC_IN keeps the glyph's shape and gives it the tint colour for the state, which is 0
        // (transparent) when the tint has no colour for that state.
        textPaint.setColorFilter(new PorterDuffColorFilter(tint.getColorForState(state, 0), PorterDuff.Mode.SRC_IN));
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return textColors.isStateful() || (tint != null && tint.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = applyState(state);
        // updateTint is called first so the || cannot skip it; a change from either one asks for a
        // redraw.
        return updateTint(state) || changed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = canvas.save();
        // Offsets by half the spare space: bounds 100 wide at left 0 with text 40 wide put the
        // text at x = 30.
        canvas.translate(bounds.left + (bounds.width() - textBounds.width()) / 2f,
                bounds.top + (bounds.height() - textBounds.height()) / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return textBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return textBounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased glyph edges are partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
