/*
 * A mutable float pair, used as touch input to toCell and as the output of PageMetrics.scale.
 */
package geometry;

/** A point in screen pixels. */
public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
