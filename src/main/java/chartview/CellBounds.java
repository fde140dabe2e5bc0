/*
 * Holds the four edges of one chart cell in canvas pixels. The fields are public and mutable, so
 * callers can update an instance in place.
 */
package chartview;

/** Pixel rectangle of one chart cell on the canvas. */
public class CellBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public CellBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
