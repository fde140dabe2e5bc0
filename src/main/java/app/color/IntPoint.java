/*
 * Mutable pair of int coordinates with value equality.
 */
package app.color;

public class IntPoint {
    public int x;
    public int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntPoint) {
            IntPoint other = (IntPoint) obj;
            return (other.x == this.x && other.y == this.y);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal coordinates give equal products; (0, 0) hashes to 7
        // * 3 = 21.
        return (7 + x) * (3 + y);
    }
}
