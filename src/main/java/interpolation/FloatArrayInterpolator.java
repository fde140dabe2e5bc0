package interpolation;

import android.view.animation.Interpolator;

import sellafen.ConverterUtils;

/** Interpolates between a piecewise linear series of evenly-spaced floats. */
public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    /**
     * Needs at least two values. step is the width of one segment of the 0..1 input range.
     */
    public FloatArrayInterpolator(float[] values) {
        this.values = values;

        // Ex: for array [0, 1, 2], length is 3, but we want to divide 1.0 into just 2 parts.
        step = 1.f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float value) {
        // The ends return 1 and 0 directly, not the first or last array entry.
        if (value >= 1.f)
            return 1.f;

        if (value <= 0.f)
            return 0.f;

        final int startIndex = (int) (value * (values.length - 1));
        // Ex: for [0, 1, 2] and value 0.75, startIndex is 1, startMarker 0.5 and the relative
        // value 0.5, halfway between values[1] and values[2].
        final int endIndex = Math.min(startIndex, values.length - 2); // make sure we don't go out-of-bounds at the very end
        final float startMarker = endIndex * step;

        // convert absolute value to relative value within the range of two neighbors
        value = (value - startMarker) / step;

        // interpolate between the two neighbor values
        value = ConverterUtils.scaleAndOffset(values[endIndex + 1], values[endIndex], value, values[endIndex]);

        return value;
    }
}
