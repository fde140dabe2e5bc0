/*
 * Holds the text and color state for one content stream around a PageTransform. That transform is
 * built from the stream's bounding box and, for pages only, the page rotation. Size and
 * display-offset queries go through the transform, choosing an axis either by rotation or by how
 * two corner points line up. copyFrom lets one state take over another's values.
 */
package app.pdf.stream;

import app.color.ArgbColor;
import geometry.PageTransform;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

public class TextState {
    public PageTransform pageTransform;

    /**
     * Defaults to 1; this is the value passed through the transform in getEffectiveSize.
     */
    public float horizontalScaling = 1;

    public PDFont font = null;

    public float fontSize = 0;
    public float leading = 0;
    public float charSpacing = 0;
    public float wordSpacing = 0;

    public ArgbColor fillColor = new ArgbColor(0, 0, 0);
    public ArgbColor strokeColor = new ArgbColor(0, 0, 0);

    public static boolean isClose(float a, float b) {
        // Absolute tolerance of 0.3, in whatever units the caller passes.
        return Math.abs(b - a) < 0.3;
    }

    /**
     * If x0 and x3 nearly match, the y-transformed value is used; otherwise, if y0 and y3 match,
     * the x-transformed one is used. Failing both, the two values are averaged unless they are
     * within 0.3 of each other. So scales 2 and 3 give 2.5, while 2.0 and 2.2 give 2.0.
     */
    public float getEffectiveSize(float x0, float y0, float x3, float y3) {
        if (isClose(x0, x3)) {
            return Math.abs(transformY(horizontalScaling));
        } else if (isClose(y0, y3)) {
            return Math.abs(transformX(horizontalScaling));
        } else {
            float scale1 = Math.abs(transformY(horizontalScaling));
            float scale2 = Math.abs(transformX(horizontalScaling));
            if (isClose(scale1, scale2)) {
                return scale1;
            } else {
                return (scale1 + scale2) / 2;
            }
        }
    }

    public int pageIndex;
    public int rotationIndex;

    public void copyFrom(TextState other) {
        // The transform is copied into the existing object, so pageTransform must already be set.
        // The font and colors are shared by reference, and pageIndex and rotationIndex keep their
        // own values.
        pageTransform.copyFrom(other.pageTransform);
        horizontalScaling = other.horizontalScaling;
        font = other.font;
        fontSize = other.fontSize;
        leading = other.leading;
        charSpacing = other.charSpacing;
        wordSpacing = other.wordSpacing;
        fillColor = other.fillColor;
        strokeColor = other.strokeColor;
    }

    public float transformX(float x) {
        return pageTransform.transformX(x);
    }

    public float transformY(float y) {
        return pageTransform.transformY(y);
    }

    public float transformPointX(float x, float y) {
        return pageTransform.transformPointX(x, y);
    }

    public float getDisplayX(float fontWidth, float charWidth) {
        float originX = 0;
        // Only the exact rotations 0, 90, 180 and 270 set a value; any other rotation returns 0.
        if (pageTransform.rotation == 0) {
            originX = pageTransform.transformX(charWidth);
        } else if (pageTransform.rotation == 90) {
            originX = -pageTransform.transformY(fontWidth);
        } else if (pageTransform.rotation == 180) {
            originX = pageTransform.transformX(charWidth);
        } else if (pageTransform.rotation == 270) {
            originX = pageTransform.transformY(fontWidth);
        }

        return originX;
    }

    public float getDisplayY(float fontWidth, float charWidth) {
        float originY = 0;
        if (pageTransform.rotation == 0) {
            originY = pageTransform.transformY(fontWidth);
        } else if (pageTransform.rotation == 90) {
            originY = pageTransform.transformX(charWidth);
        } else if (pageTransform.rotation == 180) {
            originY = pageTransform.transformY(fontWidth);
        } else if (pageTransform.rotation == 270) {
            originY = pageTransform.transformX(charWidth);
        }

        return originY;
    }

    public float transformPointY(float x, float y) {
        return pageTransform.rotatePoint(pageTransform.rotation, x, y);
    }

    public TextState(PDContentStream contentStream) {
        // Streams that are not pages get rotation 0. Both branches size the transform from
        // getBBox.
        if (contentStream instanceof PDPage) {
            float rotation = ((PDPage) contentStream).getRotation();
            float mediaBoxWidth = contentStream.getBBox().getWidth();
            float mediaBoxHeight = contentStream.getBBox().getHeight();
            pageTransform = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        } else {
            float rotation = 0;
            float mediaBoxWidth = contentStream.getBBox().getWidth();
            float mediaBoxHeight = contentStream.getBBox().getHeight();
            pageTransform = new PageTransform(rotation, mediaBoxWidth, mediaBoxHeight);
        }
    }

    @Override
    public String toString() {
        return pageTransform.toString();
    }
}
