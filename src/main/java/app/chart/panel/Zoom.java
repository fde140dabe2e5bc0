/*
 * A mutable holder for a float zoom factor that converts values from an older factor to this one
 * and compares factors with a tolerance.
 */
package app.chart.panel;

import androidx.annotation.NonNull;

@SuppressWarnings("UnusedReturnValue")
public class Zoom
{
    public float factor = 1.0f;

    public Zoom() {
    }

    public Zoom(float factor) {
        this.factor = factor;
    }

    /**
     * Divides out the old factor and applies the current one: v 150, old 2, current 3 give 225.
     */
    public float scaleBy(float v, float oldFactor) {
        return v / oldFactor * this.factor;
    }

    public float rescale(float v, Zoom oldFactor) {
        return v / oldFactor.factor * this.factor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof Zoom) {
            Zoom z = (Zoom)o;
            // Factors closer than 1e-7 count as equal.
            if (Math.abs(z.factor - this.factor) < 0.0000001)  {
                return true;
            } else return false;
        } else return false;
    }

    @Override
    public int hashCode() {
        // Truncates the factor scaled by 1000, for example 1.2345 gives 1234.
        return (int)(factor * 1000);
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(factor);
    }
}
