// Stand-in for the jaygoo RangeSeekBar library's com.jaygoo.widget.RangeSeekBar (not served): a
// horizontal bar over 0..100 with two draggable thumbs that never cross.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final float MIN = 0f, MAX = 100f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float left = MIN, right = MAX;
    private Boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) { this(context, null); }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors and sizes are fixed here and the attrs are only handed to View, while the library
        // reads its own styleable attributes.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(4 * density);
        range.setColor(0xFF4A90E2);
        range.setStrokeWidth(4 * density);
        thumb.setColor(Color.WHITE);
        thumb.setShadowLayer(2 * density, 0, density, 0x66000000);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) { this.listener = listener; }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(Math.min(leftValue, rightValue));
        right = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, false);
    }

    /** The left thumb's state, then the right one's. */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState l = new SeekBarState(), r = new SeekBarState();
        l.value = left;
        r.value = right;
        return new SeekBarState[]{l, r};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (radius * 4) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = xOf(MIN), end = xOf(MAX), l = xOf(left), r = xOf(right);
        canvas.drawLine(start, y, end, y, track);
        canvas.drawLine(l, y, r, y, range);
        canvas.drawCircle(l, y, radius, thumb);
        canvas.drawCircle(r, y, radius, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) < Math.abs(value - right)
                        || (left == right && value < left);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // fall through: a tap moves the nearest thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft == null) return false;
                if (draggingLeft) left = Math.min(value, right); else right = Math.max(value, left);
                invalidate();
                if (listener != null) listener.onRangeChanged(this, left, right, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null && listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                draggingLeft = null;
                return true;
            default:
                return true;
        }
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + radius, width = getWidth() - getPaddingRight() - radius - start;
        return start + width * (value - MIN) / (MAX - MIN);
    }

    private float valueOf(float x) {
        float start = getPaddingLeft() + radius, width = getWidth() - getPaddingRight() - radius - start;
        return width <= 0 ? MIN : clamp(MIN + (x - start) / width * (MAX - MIN));
    }

    private static float clamp(float value) { return Math.max(MIN, Math.min(MAX, value)); }
}
