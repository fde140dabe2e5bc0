package app.chart.extract;

import app.pdf.stream.ContentProcessor;
import app.pdf.stream.Operands;
import app.pdf.stream.TextState;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

/**
 * Records the paths of a content stream as a comma-separated string in a PathData.Builder.
 */
public class PathRecorder extends ContentProcessor {

    public final PathData.Builder builder;

    public PathRecorder(PathData.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void processOperator(Operator operator, Operands operands,
                                TextState textState, PDResources resources) {
        super.processOperator(operator, operands, textState, resources);
    }

    /**
     * c: curve, recorded as "c" with its first two points.
     */
    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3) {
        // Only the first two points are recorded, so curves that differ only in their end point
        // record the same.
        builder.appendCommand('c', x1, y1, x2, y2);
    }

    /**
     * h: close the path.
     */
    @Override
    public void closePath(float x, float y, TextState textState) {
        builder.closePath();
    }

    /**
     * match n
     */
    @Override
    public void endPath(float x, float y) {
        // "n" has no entry in PathData.commandCodes, so PathData reads it as 0.
        builder.endPath();
    }

    /**
     * l: line, recorded as "l" with its start and end points.
     */
    @Override
    public void lineTo(float x1, float y1, float x2, float y2, float x3, int g, int cm) {
        builder.appendCommand('l', x1, y1, x2, y2);
    }

    /**
     * match re
     */
    @Override
    public void rectangle(float x, float y, float width, float height, float x1, int g, int cm) {
        // A rectangle becomes four 'l' segments around its edge. No 'h' is added, so closing
        // depends on the following h or paint operator.
        builder.appendCommand('l', x, y, x + width, y);
        builder.appendCommand('l', x + width, y, x + width, y + height);
        builder.appendCommand('l', x + width, y + height, x, y + height);
        builder.appendCommand('l', x, y + height, x, y);
    }

    @Override
    public void paintPath(PaintMode paintMode, float x, float y) {
        // After a paint, the path counts as closed until the next segment.
        builder.appendPaintOperator(paintMode);
    }

    @Override
    public void curveToV(float x2, float y2, float x3, float y3, float x4) {
        builder.appendCommand('v', x2, y2, x3, y3);
    }

    @Override
    public void curveToY(float x1, float y1, float x3, float y3, float x4) {
        builder.appendCommand('y', x1, y1, x3, y3);
    }
}
