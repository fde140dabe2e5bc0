/*
 * An immutable int rectangle built from a float origin and size. The casts cut toward zero, so
 * 12.9 becomes 12 and -0.5 becomes 0.
 */
package geometry;

/** The screen rectangle of one stitch. */
public class ViewportRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public ViewportRect(Point2 origin, ScaledPoint size) {
        this.x = (int) origin.x;
        this.y = (int) origin.y;
        this.width = (int) size.x;
        this.height = (int) size.y;
    }
}
