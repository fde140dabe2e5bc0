/*
 * Collects the horizontal and vertical ruling lines a PDF page actually paints, for later grid
 * building. collectLines runs the page through PdfParser with a ContentProcessor whose callbacks
 * turn closed paths, line segments and rectangles into axis-aligned GridLine segments held in
 * pending lists. When a path is painted, paintPath moves the pending stroke segments into
 * verticalLines and horizontalLines if the paint mode strokes, and the pending fill segments if it
 * fills. Every paint or endPath then empties the pending lists, so segments never carry over
 * between paths.
 */
package app.telrorio.export;

import android.graphics.Color;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ContentProcessor;
import app.pdf.stream.Operands;
import app.pdf.stream.TextState;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LineCollector implements ParsedGrids {
    // a list of vertical lines
    public final List<GridLine.VerticalLine> verticalLines = new ArrayList<>();
    // a list of horizontal lines
    public final List<GridLine.HorizontalLine> horizontalLines = new ArrayList<>();

    /**
     * Pending stroke segments of the path being built; they only reach the result lists if the
     * path is painted with stroke.
     */
    public final List<GridLine.VerticalLine> mTmpVerticalLines = new ArrayList<>();
    public final List<GridLine.HorizontalLine> mTmpHorizontalLines = new ArrayList<>();

    // keep current coordinate
    public float mCurX;
    public float mCurY;

    /**
     * All six lists are cleared first, so one collector can be reused page after page without
     * lines from an earlier page leaking into the result.
     */
    public void collectLines(PdfPage pdfPage) throws PdfParser.MockupPageException, IOException {
        verticalLines.clear();
        horizontalLines.clear();
        mTmpHorizontalLines.clear();
        mTmpVerticalLines.clear();
        fillHorizontalLines.clear();
        fillVerticalLines.clear();

        PdfParser.parse(pdfPage, new ContentProcessor() {

            @Override
            public void processOperator(Operator operator, Operands operands, TextState textState, PDResources resources) {
                super.processOperator(operator, operands, textState, resources);
                if (operator.getName().equals("rg")) {
                    float r = operands.getFloat(-3);
                    float g = operands.getFloat(-2);
                    float b = operands.getFloat(-1);
                    Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255));
                } else if (operator.getName().equals("m")) {
                    float x1 = operands.getFloat(-2);
                    float y1 = operands.getFloat(-1);
                    // The current point set here is what closePath compares against to tell
                    // vertical from horizontal.
                    mCurX = textState.transformPointX(x1,y1);
                    mCurY = textState.transformPointY(x1,y1);
                }
            }

            @Override
            public void closePath(float x1, float y1, TextState textState) {
                // Exact float equality with the point stored by the last move is required, so only
                // a perfectly axis-aligned closing segment is kept and a slanted one is dropped;
                // the width comes from the text state's effective size of the segment's delta.
                if (x1 == mCurX) {
                    // vertical line
                    mTmpVerticalLines.add(
                            GridLine.VerticalLine.fromCoordinates(x1, y1, mCurX, mCurY,
                                    textState.getEffectiveSize(x1, y1, mCurX-x1, mCurY-y1)));
                } else if (y1 == mCurY) {
                    // horizontal line
                    mTmpHorizontalLines.add(
                            GridLine.HorizontalLine.fromCoordinates(x1, y1, mCurX, mCurY,
                                    textState.getEffectiveSize(x1, y1, mCurX-x1, mCurY-y1)));
                }
            }

            @Override
            public void endPath(float x, float y) {
                // A path that ends without being painted contributes nothing: every pending
                // segment, stroke or fill, is discarded here.
                mTmpHorizontalLines.clear();
                mTmpVerticalLines.clear();
                fillHorizontalLines.clear();
                fillVerticalLines.clear();
            }

            @Override
            public void lineTo(float x1, float y1, float x2, float y2, float width, int cap1, int cap2) {
                // Plain line segments always count as stroke segments; the cap styles are not
                // used.
                addSegment(x1,y1,x2,y2,width, true);
            }

            @Override
            public void rectangle(float left, float top, float dx, float dy, float lineWidth, int cap1, int cap2) {
                // A zero-size rectangle yields no segment.
                if (dx == 0 && dy == 0)
                    return;

                float bottom = top+dy;
                float right = left+dx;

                // With cap value 1 on either end, a rectangle whose side is between 0.85 and 2 in
                // magnitude is dropped entirely, e.g. dx = 1.2, dy = 50 returns before any segment
                // is added.
                if (cap1 == 1 || cap2 == 1) {
                    if (dx > -2 && dx < 2 && (dx < -0.85 || dx > 0.85))
                        return;
                    if (dy > -2 && dy < 2 && (dy <= -0.85 || dy > 0.85))
                        return;
                }
                // A rectangle under 2 units wide but over 2 tall is a drawn vertical bar: dx =
                // 0.5, dy = 40 gives a fill segment from (left, top) to (left, top+40) with width
                // 0.5; the next branch is the horizontal counterpart.
                if (dx > -2 && dx < 2 && (dy < -2 || dy > 2)) {
                    addSegment(left, top, left, top+dy, Math.abs(dx), false);
                } else if (dy > -2 && dy < 2 && (dx < -2 || dx > 2)) {
                    addSegment(left, top, left+dx, top, Math.abs(dy), false);
                } else if ((dx < -2 || dx > 2) && (dy < -2 || dy > 2)) {
                    addSegment(left, top, right, top, lineWidth, true);
                    addSegment(right, top, right, bottom, lineWidth, true);
                    addSegment(left, top, left, bottom, lineWidth, true);
                    addSegment(left, bottom, right, bottom, lineWidth, true);
                }
            }

            /**
             * Gets notified that a path was painted.
             *
             * @param paintMode paint mode
             */
            @Override
            public void paintPath(ContentProcessor.PaintMode paintMode, float txtX, float txtY) {
                // flush lines
                if (paintMode.stroke) {
                    verticalLines.addAll(mTmpVerticalLines);
                    horizontalLines.addAll(mTmpHorizontalLines);
                }
                // Fill segments come only from thin rectangles, so a filled bar becomes a line
                // even though it is never stroked.
                if (paintMode.fill) {
                    verticalLines.addAll(fillVerticalLines);
                    horizontalLines.addAll(fillHorizontalLines);
                }
                // Clearing after every paint keeps each path's segments from being flushed a
                // second time by a later paint.
                mTmpHorizontalLines.clear();
                mTmpVerticalLines.clear();
                fillHorizontalLines.clear();
                fillVerticalLines.clear();
            }
        });
    }

    // segments from thin rectangles, added when the path is filled
    public final List<GridLine.VerticalLine> fillVerticalLines = new ArrayList<>();
    /**
     * Filled only by addSegment when isStrokeColor is false, and flushed by paintPath only for
     * fill paint modes.
     */
    public final List<GridLine.HorizontalLine> fillHorizontalLines = new ArrayList<>();

    private void addSegment(float x1, float y1, float x2, float y2, float width, boolean isStrokeColor) {
        // Segments touching any coordinate at or below zero, or with non-positive width, are
        // ignored.
        if (x1 <= 0 || y1 <= 0 || x2 <= 0 || y2 <= 0 || width <= 0)
            return;
        // Only exactly vertical or exactly horizontal segments are stored; a segment with both
        // coordinates differing falls through and is dropped.
        if (x2 == x1) {
            // vertical line
            if (isStrokeColor) {
                mTmpVerticalLines.add(
                       GridLine.VerticalLine.fromCoordinates(x1, y1, x2, y2, width));
            } else {
                fillVerticalLines.add(
                       GridLine.VerticalLine.fromCoordinates(x1, y1, x2, y2, width));
            }
        } else if (y2 == y1) {
            // horizontal line
            if (isStrokeColor) {
                mTmpHorizontalLines.add(
                       GridLine.HorizontalLine.fromCoordinates(x1, y1, x2, y2, width));
            } else {
                fillHorizontalLines.add(
                       GridLine.HorizontalLine.fromCoordinates(x1, y1, x2, y2, width));
            }
        }
    }
}
