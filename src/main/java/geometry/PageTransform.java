/*
 * Holds a 2D affine matrix, updated in place, together with a page rotation and size. setValues
 * takes the six entries in PDF a–f order, translate and multiply compose matrices, and
 * transformPointX and transformPointY apply the full matrix. transformX and transformY apply only
 * the scales. multiply copies the page rotation and size from its second operand.
 */
package geometry;

/**
 * Affine matrix in PDF order (a b c d e f = scaleX shearY shearX scaleY translateX translateY)
 * with the rotation and size of the page it belongs to.
 */
public class PageTransform {
    public float scaleX = 1;
    public float shearX = 0;
    public float shearY = 0;
    public float scaleY = 1;
    public float translateX = 0;
    public float translateY = 0;

    public float rotation;
    public float width;
    public float height;

    public PageTransform(float rotation, float width, float height) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public PageTransform(int rotation, int width, int height) {
        this((float) rotation, (float) width, (float) height);
    }

    public void setToIdentity() {
        setValues(1, 0, 0, 1, 0, 0);
    }

    public void setValues(float a, float b, float c, float d, float e, float f) {
        scaleX = a;
        shearY = b;
        shearX = c;
        scaleY = d;
        translateX = e;
        translateY = f;
    }

    public void copyFrom(PageTransform other) {
        setValues(other.scaleX, other.shearY, other.shearX, other.scaleY, other.translateX, other.translateY);
        rotation = other.rotation;
        width = other.width;
        height = other.height;
    }

    /** Moves the origin by (tx, ty) in this matrix's own space. */
    public void translate(float tx, float ty) {
        // The offset is mapped through the linear part first, so with scaleX 2 a tx of 3 moves
        // translateX by 6.
        translateX += tx * scaleX + ty * shearX;
        translateY += tx * shearY + ty * scaleY;
    }

    public float transformX(float x) {
        return x * scaleX;
    }

    public float transformY(float y) {
        return y * scaleY;
    }

    public float transformPointX(float x, float y) {
        return x * scaleX + y * shearX + translateX;
    }

    public float transformPointY(float x, float y) {
        return x * shearY + y * scaleY + translateY;
    }

    /** y of the transformed point; x is transformPointX. */
    public float rotatePoint(float rotation, float x, float y) {
        return transformPointY(x, y);
    }

    public boolean isRotated() {
        // Any shear counts as rotated, and so does a page rotation that is not a multiple of 360;
        // a pure scale at 0 or 360 degrees does not.
        return shearX != 0 || shearY != 0 || rotation % 360 != 0;
    }

    /** out = a x b: a applied first, then b. out may be a or b. */
    public static void multiply(PageTransform a, PageTransform b, PageTransform out) {
        // All six products go into locals before setValues, which is what lets out be the same
        // object as a or b.
        float sx = a.scaleX * b.scaleX + a.shearY * b.shearX;
        float hy = a.scaleX * b.shearY + a.shearY * b.scaleY;
        float hx = a.shearX * b.scaleX + a.scaleY * b.shearX;
        float sy = a.shearX * b.shearY + a.scaleY * b.scaleY;
        // a's translation is carried through b's linear part and then b's translation is added.
        // Example: a translating by (5, 0) and b scaling by 2 give translateX 10.
        float tx = a.translateX * b.scaleX + a.translateY * b.shearX + b.translateX;
        float ty = a.translateX * b.shearY + a.translateY * b.scaleY + b.translateY;
        out.setValues(sx, hy, hx, sy, tx, ty);
        // The result takes b's page rotation and size, not a's.
        out.rotation = b.rotation;
        out.width = b.width;
        out.height = b.height;
    }

    @Override
    public String toString() {
        // Prints only the six matrix entries, in a–f order; rotation and size are left out.
        return "[" + scaleX + " " + shearY + " " + shearX + " " + scaleY + " " + translateX + " " + translateY + "]";
    }
}
