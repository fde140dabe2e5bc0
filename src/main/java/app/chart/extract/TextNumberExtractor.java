/*
 * Walks the glyphs a page draws and groups nearby glyphs that lie just outside the chart grid into
 * numbers. Glyphs in a band above the grid top or left of its first column are joined into a run
 * while each stays within 20 units of the previous one in both axes. A glyph farther away flushes
 * the run as an integer, dropping zero and text that does not parse. The run state (digits, lastX,
 * lastY) persists between showGlyph calls. extractNumbers resets it and the lists at the start and
 * flushes the last run after parsing, so one instance can be reused page by page.
 */
package app.chart.extract;

import app.telrorio.android.zenmeza.parser.PdfParser;

import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.TextPositioner;
import app.pdf.stream.TextState;
import app.telrorio.export.Grid;

import syrinia.PatternDesigner;

import com.tom_roush.pdfbox.contentstream.operator.Operator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the numbers printed beside the grid. A run of digits goes to topNumbers when its last
 * glyph sat above the grid top (lastY < topRightY), and to leftNumbers otherwise.
 */
public class TextNumberExtractor {
    /**
     * Chooses the sampling offset for unrotated glyphs.
     */
    public final PatternDesigner designer;
    public List<Integer> topNumbers;
    public List<Integer> leftNumbers;
    /**
     * Text of the run in progress; glyph strings are appended as they arrive.
     */
    public String digits = "";
    /**
     * -1 means no glyph has been taken into a run yet, so the next one starts a run without a
     * distance check.
     */
    public float lastX = -1;
    public float lastY = -1;
    /**
     * Cached from the grid of the current call, with cellWidth taken from its X spacing.
     */
    public Grid grid;
    public float cellWidth;

    public TextNumberExtractor(PatternDesigner designer) {
        this.topNumbers = new ArrayList<>();
        this.leftNumbers = new ArrayList<>();
        this.designer = designer;
    }

    /**
     * Collects the numbers printed above the grid and to the left of it.
     */
    public void extractNumbers(final PdfPage pdfPage, final Grid grid) throws IOException {
        this.topNumbers.clear();
        this.leftNumbers.clear();
        this.digits = "";
        this.lastX = -1;
        this.lastY = -1;
        try {
            // A MockupPageException ends parsing early; numbers gathered so far are kept and the
            // final flush still runs.
            PdfParser.parse(pdfPage, new PdfTextStreamProcessor(pdfPage) {

                public TextPositioner.Point2 offset = new TextPositioner.Point2();

                @Override
                public void showGlyph(String text, float advance, TextPositioner positioner, String encoding) {

                    // skip widely spaced text and text drawn by operators
                    if (positioner.getSpacing() < 20 && !encoding.equals("operator")) {
                        // The cached grid and cell width are refreshed only when a different grid
                        // object is passed in.
                        if (grid != TextNumberExtractor.this.grid) {
                            TextNumberExtractor.this.grid = grid;
                            TextNumberExtractor.this.cellWidth = TextNumberExtractor.this.grid.getXSpacing();
                        }
                        // Rotated glyphs use their origin. Others are sampled a third of a cell
                        // inward: with a cell width of 12, the point is moved by 4 in x and,
                        // except for HEAVEN_AND_EARTH_DESIGNS, also in y.
                        if (positioner.isRotated()) {
                            positioner.getOrigin(offset);
                        } else {
                            if (designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS) {
                                positioner.getPosition(cellWidth / 3, 0, offset);
                            } else {
                                positioner.getPosition(cellWidth / 3, cellWidth / 3, offset);
                            }
                        }

                        // check if out of boundary
                        if (!grid.contains(offset.offsetX, offset.offsetY)) {
                            // Only glyphs sampled outside the grid can be row or column numbers.
                            float x = offset.offsetX;

                            // transform top boundary to top-left origin
                            float y = grid.height - offset.offsetY;

                            // transform grid
                            float topLeftX = grid.xs[0];
                            // Both y and the grid top are flipped to a top-left origin. With
                            // height 800 and a last ys of 700, topRightY is 100, and a glyph at
                            // offsetY 710 gets y 90 and distanceFromTop 10, so it falls in the top
                            // band.
                            float topRightY = grid.height - grid.ys[grid.ys.length - 1];

                            // Positive only when the glyph sits left of the first column line; the
                            // left band is 35 units wide, and the top band is 15 units tall.
                            float distanceFromLeft = topLeftX - x;
                            float distanceFromTop = topRightY - y;

                            // extract numbers above the grid
                            if (distanceFromTop < 15 && distanceFromTop > 0) {
                                // A glyph within 20 units of the previous one in both axes extends
                                // the run; otherwise the previous run is parsed and stored, and
                                // this glyph starts a new one.
                                if (lastX == -1 || (Math.abs(lastX - x) < 20 && Math.abs(lastY - y) < 20)) {
                                    digits += text;
                                } else {
                                    try {
                                        int aNumber = Integer.parseInt(digits);
                                        if (aNumber != 0) {
                                            if (lastY < topRightY) {
                                                topNumbers.add(aNumber);
                                            } else {
                                                leftNumbers.add(aNumber);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // cannot parse or position not correct
                                    }

                                    digits = text;
                                }
                                lastX = x;
                                lastY = y;
                            }

                            // extract numbers left of the grid
                            if ((distanceFromLeft < 35) && (distanceFromLeft > 0)) {
                                // The left-band glyph must also lie within the grid's vertical
                                // span, between topRightY and topRightY plus the grid height; with
                                // ys from 100 to 700 and topRightY 100, y must be between 100 and
                                // 700.
                                if ((y > topRightY) && (y < grid.ys[grid.ys.length - 1] + topRightY - grid.ys[0])) {
                                    if (lastX == -1 || (Math.abs(lastX - x) < 20 && Math.abs(lastY - y) < 20)) {
                                        digits += text;
                                    } else {
                                        try {
                                            if (lastY < topRightY) {
                                                int aNumber = Integer.parseInt(digits);
                                                if (aNumber != 0) {
                                                    topNumbers.add(aNumber);
                                                }
                                            } else {
                                                int aNumber = Integer.parseInt(digits);
                                                if (aNumber != 0) {
                                                    leftNumbers.add(aNumber);
                                                }
                                            }

                                        } catch (Exception e) {
                                            // cannot parse or position not correct
                                        }
                                        digits = text;
                                    }
                                    lastX = x;
                                    lastY = y;
                                }
                            }

                        }
                    }
                }

                // Operators the text processor does not handle are ignored here.
                @Override
                public void onUnknownOperator(Operator operator, Operands operands, TextState state) {

                }
            });
        } catch (PdfParser.MockupPageException e) {
        }
        // The run still in progress at the end of the page would otherwise be lost, so it is
        // stored using the same above-or-left rule.
        if (!digits.isEmpty()) {
            float topRightY = grid.height - grid.ys[grid.ys.length - 1];
            try {
                if (lastY < topRightY) {
                    topNumbers.add(Integer.parseInt(digits));
                } else {
                    leftNumbers.add(Integer.parseInt(digits));
                }
            } catch (Exception e) {
                // cannot parse or position not correct
            }
        }
    }


}
