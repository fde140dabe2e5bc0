/*
 * Mutable pair of float coordinates with public fields and no other behavior.
 */
package app.color;

public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
