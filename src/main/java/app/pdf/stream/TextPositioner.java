/*
 * Keeps a set of page transforms for text placement and answers size, origin, width and position
 * queries by first rebuilding two of them. The text matrix combined with the state's page
 * transform gives pageMatrix, and the device matrix combined with that gives renderingMatrix,
 * which each query then applies. The state field must be assigned before any query, because update
 * and isRotated read it and the constructor leaves it null.
 */
package app.pdf.stream;

import geometry.PageTransform;

public class TextPositioner {
    public PageTransform textMatrix;
    public PageTransform textLineMatrix;
    public PageTransform renderingMatrix;
    public PageTransform pageMatrix;
    public PageTransform deviceMatrix;
    public PageTransform glyphOffset;

    public TextState state;

    /**
     * All six transforms start from the same rotation and media box.
     */
    public TextPositioner(int rotation, int mediaBoxWidth, int mediaBoxHeight) {
        textMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        textLineMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        renderingMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        pageMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        deviceMatrix = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        glyphOffset = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
    }

    public float getSpacing() {
        update();
        return renderingMatrix.transformY(state.fontSize);
    }

    public boolean isRotated() {
        return textLineMatrix.isRotated() || state.pageTransform.isRotated();
    }

    public void getOrigin(Point2 dest) {
        update();
        dest.offsetX = renderingMatrix.transformPointX(0, 0);
        dest.offsetY = renderingMatrix.transformPointY(0, 0);
    }

    public void getPosition(float originX, float originY, Point2 dest) {
        update();
        // Dividing by the width of one unit undoes the x scale: with measureWidth(1) = 2, an
        // originX of 10 becomes 5 before the full transform maps it back. A zero unit width gives
        // an infinite or NaN result.
        float angleX = originX / measureWidth(1);
        update();
        // The y input is divided the same way, by the y step of a unit vector: the transformed y
        // at (0,1) minus the transformed y at (0,0).
        dest.offsetX = renderingMatrix.transformPointX(angleX, originY / (renderingMatrix.transformPointY(0, 1) - renderingMatrix.transformPointY(0, 0)));
        float angleXForY = originX / measureWidth(1);
        update();
        dest.offsetY = renderingMatrix.transformPointY(angleXForY, originY / (renderingMatrix.transformPointY(0, 1) - renderingMatrix.transformPointY(0, 0)));
    }

    public float measureWidth(float width) {
        update();
        // Subtracting the transformed origin removes the translation, leaving only the scaled x
        // extent.
        return renderingMatrix.transformPointX(width, 0) - renderingMatrix.transformPointX(0, 0);
    }

    public final void update() {
        // Order matters: pageMatrix must be rebuilt before renderingMatrix is built from it, or
        // renderingMatrix uses the previous pageMatrix.
        PageTransform.multiply(textMatrix, state.pageTransform, pageMatrix);
        PageTransform.multiply(deviceMatrix, pageMatrix, renderingMatrix);
    }

    @Override
    public String toString() {
        return textMatrix.toString();
    }

    /**
     * Mutable result holder that getOrigin and getPosition write into.
     */
    public static class Point2 {
        public float offsetX;
        public float offsetY;
    }
}
