// Stand-in for se.falkentech.resultprogressbar.ResultProgressBar (not served): a ring that spins
// while work is running and then shows the result, a green check for success or a red cross.
package se.falkentech.resultprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ResultProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** null while spinning, else the result shown. */
    private Boolean success;

    public ResultProgressBar(Context context) { this(context, null); }

    public ResultProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Stops spinning and shows the result. */
    public void setSuccess(boolean success) {
        this.success = success;
        invalidate();
    }

    /** Shows or hides the whole view. */
    public void setShowing(boolean showing) { setVisibility(showing ? VISIBLE : INVISIBLE); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        if (success == null) {
            paint.setColor(Color.GRAY);
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(oval, start, 270, false, paint);
            postInvalidateOnAnimation();
            return;
        }
        paint.setColor(success ? 0xFF2E7D32 : 0xFFC62828);
        canvas.drawOval(oval, paint);
        float w = oval.width();
        if (success) {
            canvas.drawLine(oval.left + w * 0.28f, oval.top + w * 0.52f, oval.left + w * 0.45f, oval.top + w * 0.68f, paint);
            canvas.drawLine(oval.left + w * 0.45f, oval.top + w * 0.68f, oval.left + w * 0.74f, oval.top + w * 0.34f, paint);
        } else {
            canvas.drawLine(oval.left + w * 0.32f, oval.top + w * 0.32f, oval.right - w * 0.32f, oval.bottom - w * 0.32f, paint);
            canvas.drawLine(oval.right - w * 0.32f, oval.top + w * 0.32f, oval.left + w * 0.32f, oval.bottom - w * 0.32f, paint);
        }
    }
}
