package app.pdf.stream;

import geometry.PageTransform;

/**
 * state must be assigned before any method other than the constructor runs. Queries call update
 * first, so they always see the current transforms.
 */
public class TextPositioner {
    public PageTransform ctm;
    public PageTransform fontMatrix;
    public PageTransform lineMatrix;
    public PageTransform pageMatrix;
    public PageTransform deviceMatrix;
    public PageTransform glyphOffset;

    public TextState state;

    /**
     * All five transforms start from the same rotation and media box.
     */
    public TextPositioner(int rotation, int mediaBoxWidth, int mediaBoxHeight) {
        ctm = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        fontMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        lineMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        pageMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        deviceMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        glyphOffset = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
    }

    public float getSpacing() {
        update();
        return lineMatrix.transformY(state.fontSize);
    }

    public boolean isRotated() {
        return fontMatrix.isRotated() || state.pageTransform.isRotated();
    }

    public void getOrigin(Point2 dest) {
        update();
        // The origin is where (0, 0) lands under the combined matrix.
        dest.offsetX = lineMatrix.transformPointX(0, 0);
        dest.offsetY = lineMatrix.transformPointY(0, 0);
    }

    public void getPosition(float originX, float originY, Point2 dest) {
        update();
        // Divides by the width of one unit, so a distance of twice that width gives 2. A unit
        // width of 0 gives an infinite or NaN result.
        float angleX = originX / measureWidth(1);
        update();
        dest.offsetX = lineMatrix.transformPointX(angleX, originY / (lineMatrix.transformPointY(0, 1) - lineMatrix.transformPointY(0, 0)));
        float angleXForY = originX / measureWidth(1);
        update();
        dest.offsetY = lineMatrix.transformPointY(angleXForY, originY / (lineMatrix.transformPointY(0, 1) - lineMatrix.transformPointY(0, 0)));
    }

    public float measureWidth(float width) {
        update();
        return lineMatrix.transformPointX(width, 0) - lineMatrix.transformPointX(0, 0);
    }

    public final void update() {
        // Order matters: pageMatrix must be rebuilt before lineMatrix is built from it, or
        // lineMatrix uses the previous pageMatrix.
        PageTransform.multiply(ctm, state.pageTransform, pageMatrix);
        PageTransform.multiply(deviceMatrix, pageMatrix, lineMatrix);
    }

    @Override
    public String toString() {
        return ctm.toString();
    }

    public static class Point2 {
        public float offsetX;
        public float offsetY;
    }
}
