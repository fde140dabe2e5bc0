/*
 * Tracks a path's current point and stroke settings across content-stream operators, and hands
 * each segment, close, end and paint to overridable no-op callbacks with points mapped through the
 * TextState transform. processOperator is the single entry point. It reads operands counting back
 * from the last one, calls the matching callback with transformed coordinates, and only then
 * advances the untransformed current point, from which the next segment starts. Line width, cap
 * and join persist across calls once set.
 */
package app.pdf.stream;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

/**
 * Walks the path operators of a content stream and reports each segment in page coordinates
 * (through the current TextState transform). Subclasses override the callbacks they need.
 */
public abstract class ContentProcessor extends OperatorProcessor {

    /**
     * Each mode keeps the operator code it stands for, plus whether it fills and whether it
     * strokes; CLIP and NONE do neither.
     */
    public enum PaintMode {
        NONE("n", false, false),
        CLIP("W", false, false),
        FILL("F", true, false),
        FILL_NON_ZERO("f", true, false),
        FILL_EVEN_ODD("f*", true, false),
        STROKE("S", false, true),
        FILL_STROKE("B*", true, true),
        FILL_STROKE_NON_ZERO("B", true, true);

        public final String code;
        public final boolean fill;
        public final boolean stroke;

        PaintMode(String code, boolean fill, boolean stroke) {
            this.code = code;
            this.fill = fill;
            this.stroke = stroke;
        }
    }

    /**
     * Current and subpath-start points are kept in untransformed operand space and are mapped
     * through px/py only when passed to a callback.
     */
    public float currentX;
    public float currentY;
    public float startX;
    public float startY;
    /**
     * Starts at 1 and cap/join at 0; only the w, J and j operators change them.
     */
    public float lineWidth = 1;
    public int lineCap;
    public int lineJoin;

    @Override
    public void processOperator(Operator operator, Operands operands, TextState state, PDResources resources) {
        // Negative indices count back from the last operand, so -1 is always the final value of
        // the operator.
        switch (operator.getName()) {
            case "w":
                lineWidth = operands.getFloat(-1);
                break;
            case "J":
                lineCap = operands.getInt(-1);
                break;
            case "j":
                lineJoin = operands.getInt(-1);
                break;
            case "m":
                // A move sets both the current point and the subpath start that h later returns
                // to; it reports nothing.
                currentX = startX = operands.getFloat(-2);
                currentY = startY = operands.getFloat(-1);
                break;
            case "l": {
                float x = operands.getFloat(-2);
                float y = operands.getFloat(-1);
                // The segment is reported from the old current point before that point is
                // advanced, so the callback receives both ends.
                lineTo(px(state, currentX, currentY), py(state, currentX, currentY), px(state, x, y), py(state, x, y),
                        width(state), lineCap, lineJoin);
                currentX = x;
                currentY = y;
                break;
            }
            case "c": {
                float x1 = operands.getFloat(-6), y1 = operands.getFloat(-5);
                float x2 = operands.getFloat(-4), y2 = operands.getFloat(-3);
                // Only the two control points are passed; the end point becomes the new current
                // point, so a subclass sees where the curve ends from the next callback.
                curveTo(px(state, x1, y1), py(state, x1, y1), px(state, x2, y2), py(state, x2, y2), width(state));
                currentX = operands.getFloat(-2);
                currentY = operands.getFloat(-1);
                break;
            }
            case "v": {
                float x2 = operands.getFloat(-4), y2 = operands.getFloat(-3);
                float x3 = operands.getFloat(-2), y3 = operands.getFloat(-1);
                curveToV(px(state, x2, y2), py(state, x2, y2), px(state, x3, y3), py(state, x3, y3), width(state));
                currentX = x3;
                currentY = y3;
                break;
            }
            case "y": {
                float x1 = operands.getFloat(-4), y1 = operands.getFloat(-3);
                float x3 = operands.getFloat(-2), y3 = operands.getFloat(-1);
                curveToY(px(state, x1, y1), py(state, x1, y1), px(state, x3, y3), py(state, x3, y3), width(state));
                currentX = x3;
                currentY = y3;
                break;
            }
            // A rectangle also starts a new subpath at its corner.
            case "re": {
                float x = operands.getFloat(-4), y = operands.getFloat(-3);
                float w = operands.getFloat(-2), h = operands.getFloat(-1);
                float left = px(state, x, y);
                float bottom = py(state, x, y);
                // Width and height are measured after the transform. For example, with (x, y)
                // mapped to (2x+10, 2y+10), the operands 5 5 10 20 give left 20, bottom 20, width
                // 40-20=20 and height 60-20=40.
                rectangle(left, bottom, px(state, x + w, y) - left, py(state, x, y + h) - bottom, width(state), lineCap, lineJoin);
                currentX = startX = x;
                currentY = startY = y;
                break;
            }
            // The close callback gets the pre-close point; afterwards the current point is back at
            // the subpath start.
            case "h":
                closePath(px(state, currentX, currentY), py(state, currentX, currentY), state);
                currentX = startX;
                currentY = startY;
                break;
            case "n":
                endPath(px(state, currentX, currentY), py(state, currentX, currentY));
                break;
            // Both clip rules map to the same mode, so the even-odd and non-zero variants of W are
            // not told apart.
            case "W":
            case "W*":
                paint(PaintMode.CLIP, state);
                break;
            case "S":
                paint(PaintMode.STROKE, state);
                break;
            // The s, b and b* cases close the subpath first, so the callback sees the closing
            // segment before the paint.
            case "s":
                closePath(px(state, currentX, currentY), py(state, currentX, currentY), state);
                paint(PaintMode.STROKE, state);
                break;
            case "F":
                paint(PaintMode.FILL, state);
                break;
            case "f":
                paint(PaintMode.FILL_NON_ZERO, state);
                break;
            case "f*":
                paint(PaintMode.FILL_EVEN_ODD, state);
                break;
            // B maps to the non-zero fill-and-stroke mode and B* to FILL_STROKE.
            case "B":
                paint(PaintMode.FILL_STROKE_NON_ZERO, state);
                break;
            case "B*":
                paint(PaintMode.FILL_STROKE, state);
                break;
            case "b":
                closePath(px(state, currentX, currentY), py(state, currentX, currentY), state);
                paint(PaintMode.FILL_STROKE_NON_ZERO, state);
                break;
            case "b*":
                closePath(px(state, currentX, currentY), py(state, currentX, currentY), state);
                paint(PaintMode.FILL_STROKE, state);
                break;
            // Any other operator, text and graphics-state ones included, leaves the path state
            // untouched.
            default:
                break;
        }
    }

    /**
     * Reports the paint at the transformed current point; for s, b and b* this is already the
     * subpath start.
     */
    public final void paint(PaintMode mode, TextState state) {
        paintPath(mode, px(state, currentX, currentY), py(state, currentX, currentY));
    }

    public static float px(TextState state, float x, float y) {
        return state.transformPointX(x, y);
    }

    public static float py(TextState state, float x, float y) {
        return state.transformPointY(x, y);
    }

    /**
     * abs keeps the width non-negative when the transform's x scale is negative, as on a mirrored
     * page.
     */
    public final float width(TextState state) {
        return Math.abs(state.transformX(lineWidth));
    }

    /** c: first and second control point, line width. */
    public void curveTo(float x1, float y1, float x2, float y2, float lineWidth) { }

    /** h: the current point, from which the line closes to the start of the subpath. */
    public void closePath(float x, float y, TextState state) { }

    /** n: the current point. */
    public void endPath(float x, float y) { }

    /** l: start and end of the segment. */
    public void lineTo(float x1, float y1, float x2, float y2, float lineWidth, int lineCap, int lineJoin) { }

    /** re: corner, width and height. */
    public void rectangle(float x, float y, float width, float height, float lineWidth, int lineCap, int lineJoin) { }

    /**
     * Called for every painting and clipping operator except n, which goes to endPath instead.
     */
    public void paintPath(PaintMode paintMode, float x, float y) { }

    /** v: second control point and end point. */
    public void curveToV(float x2, float y2, float x3, float y3, float lineWidth) { }

    /** y: first control point and end point. */
    public void curveToY(float x1, float y1, float x3, float y3, float lineWidth) { }
}
