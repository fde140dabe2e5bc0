/*
 * Builds, in one constructor call, the paints and scratch objects used to draw a grid overlay.
 * Colours come from app resources; the grid, grey, green and red paints keep the colour's channels
 * but get a transparency of 100 out of 255, while the turquoise and border paints draw opaque
 * strokes scaled by screen density.
 */
package app.alveren;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import syrinia.ChartOptions;
import app.color.ArgbColor;
import app.grid.Grid;
import app.grid.GridTransform;
import app.telrorio.android.R;
import androidx.core.content.ContextCompat;

// Paints and reusable objects used to draw the grid overlay.
public class OverlayPaints {
    /**
     * Scratch points created once here for reuse by the code that draws the overlay.
     */
    public final PointF pointA;
    public final PointF pointB;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Grid grid;
    public final int densityScale;

    public final Paint turquoisePaint;
    public final Paint borderPaint;
    public final Paint gridPaint;
    public final Paint happyGreenPaint;
    public final Paint grayPaint;
    public final Paint redPaint;
    public final GridTransform transform;

    public final float handleSizePx;

    public final GridHost callback;

    public OverlayPaints(Context context, GridHost callback) {
        Paint paint = new Paint();
        turquoisePaint = new Paint();
        borderPaint = new Paint();
        gridPaint = new Paint();
        happyGreenPaint = new Paint();
        grayPaint = new Paint();
        redPaint = new Paint();
        transform = new GridTransform();
        pointA = new PointF();
        pointB = new PointF();
        // 20 dp converted to pixels for the current display.
        handleSizePx = ChartOptions.dpToPx(20.0f, context);
        this.callback = callback;

        // Truncates dpi / 60: 480 dpi gives 8, so the border is 4 px and the turquoise stroke 8
        // px; below 60 dpi it is 0, which Paint draws as a hairline.
        densityScale = (int)((float)context.getResources().getDisplayMetrics().densityDpi / 60.0f);
        int vibrantTurquoiseColor = ContextCompat.getColor(context, R.color.vibrant_turquoise);
        ArgbColor vibrant_turquoise = new ArgbColor(vibrantTurquoiseColor);
        // 100 of 255 leaves the filled paints about 39 percent opaque.
        int transparency = 100;

        borderPaint.setColor(ArgbColor.DARK_GRAY.argb);
        borderPaint.setStrokeWidth(densityScale * 0.5f);
        // Only the border paint is set to stroke; the others keep Paint's default fill style.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // setFlags replaces every flag with anti-aliasing alone, which matches what setAntiAlias
        // just set.
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        turquoisePaint.setColor(vibrantTurquoiseColor);
        turquoisePaint.setStrokeWidth(densityScale);
        turquoisePaint.setAntiAlias(true);
        turquoisePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Rebuilds the resource turquoise from its red(), green() and blue() with transparency as
        // the fourth argument, so grid fills are see-through while turquoisePaint stays opaque.
        gridPaint.setColor(new ArgbColor(vibrant_turquoise.red(), vibrant_turquoise.green(), vibrant_turquoise.blue(), transparency).argb);
        gridPaint.setAntiAlias(true);
        gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int happyGreenColor = ContextCompat.getColor(context, R.color.happy_green);
        ArgbColor happyGreen = new ArgbColor(happyGreenColor);

        this.happyGreenPaint.setColor(new ArgbColor(happyGreen.red(), happyGreen.green(), happyGreen.blue(), transparency).argb);
        this.happyGreenPaint.setAntiAlias(true);
        this.happyGreenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int lightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
        ArgbColor gray = new ArgbColor(lightGrayColor);

        this.grayPaint.setColor(new ArgbColor(gray.red(), gray.green(), gray.blue(), transparency).argb);
        this.grayPaint.setAntiAlias(true);
        this.grayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int red = Color.RED;
        ArgbColor argbRed = new ArgbColor(red);

        this.redPaint.setColor(new ArgbColor(argbRed.red(), argbRed.green(), argbRed.blue(), transparency).argb);
        this.redPaint.setAntiAlias(true);
        this.redPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(new ArgbColor(255, 0, 0, transparency).argb);
    }
}
