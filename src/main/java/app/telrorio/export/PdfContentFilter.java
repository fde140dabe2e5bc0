/*
 * Rewrites the parsed tokens of a PDF content stream so that, depending on a mode flag, path
 * painting on or off a chart grid is suppressed, colour operators are turned black or removed, and
 * images gain a grey soft mask. filterOperators walks the token list once, feeding each operator
 * to a GraphicsStateTracker so that path coordinates can be mapped to the page space of the Grid
 * and tested by the grid-distance helpers. A Do of a form XObject recurses into the form's own
 * tokens with the same FilterState, whose sets keep each form resource dictionary and each image
 * name from being handled twice. Images go through addSoftMask, which builds its mask with
 * toGrayscaleImage.
 */
package app.telrorio.export;

import android.graphics.Bitmap;

import androidx.fragment.app.GraphicsStateTracker;

import app.chart.extract.TableLineFinder;
import app.color.ArgbColor;
import app.telrorio.android.zenmeza.chartpage.grid.ColorSpaceTest;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ListOperands;
import app.pdf.stream.OperatorTable;

import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdfwriter.ContentStreamWriter;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import pdfimage.ImageDecoder;
import pdfimage.IndexedColorSpace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static java.lang.Math.abs;

public final class PdfContentFilter {

    /**
     * Exact filterFlags values, tested by equality rather than as bits; with any other value the
     * "l" and "re" branches never mark a path for removal.
     */
    private static final int KEEP_GRAPH_LINES = 1;
    private static final int KEEP_BACKGROUND_LINES = 2;
    private static final int DROP_ANY_LINES = 3;

    /**
     * Builds an 8-bit grey image from the bitmap: near-grey pixels become their inverted brightness,
     * coloured pixels become 0xff and transparent or white pixels become 0.
     */
    public static PDImageXObject toGrayscaleImage(
            PdfPage pdfPage,
            Bitmap bitmap) throws IOException {
        // One packed ARGB int per pixel, row by row; getPixels overwrites the opaque-black fill
        // for the whole bitmap area.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        Arrays.fill(pixels, 0xff000000);
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        ByteArrayOutputStream grayscale = new ByteArrayOutputStream();

        for (int i = 0; i < pixels.length; ++i) {
            int pixel = pixels[i];

            // Only these two exact values give 0: fully transparent black (0) and opaque white
            // (-1, which is 0xffffffff); alpha is ignored for every other pixel, so other
            // transparent pixels still go through the colour test.
            if (pixel == 0) {
                grayscale.write(0x00);
            } else if (pixel == -1) {
                grayscale.write(0x00);
            } else {
                int red = (pixel & 0x00ff0000) >> 0x10;
                int green = (pixel & 0x0000ff00) >> 0x8;
                int blue = pixel & 0x000000ff;

                // A pixel counts as grey when every pair of channels differs by less than 10, and
                // it becomes its inverted mean, so darker greys give stronger mask values; for
                // example, 0xff404040 gives 255 - 64 = 191, while 0xffc80000 has red - green = 200
                // and gives 255.
                if (abs(green - red) < 10 && abs(blue - red) < 10 && abs(blue - green) < 10) {
                    grayscale.write(0xff - (red + green + blue) / 0x3);
                } else {
                    grayscale.write(0xff);
                }
            }
        }

        // The buffer holds one byte per pixel in row order, which matches 8 bits per component in
        // DeviceGray.
        return pdfPage.createImage(grayscale.toByteArray(), bitmap.getWidth(), bitmap.getHeight(), 8, PDDeviceGray.INSTANCE);
    }

    /**
     * The point must be within 0.3 of both some grid y and some grid x, so it lies on a crossing;
     * x is not checked when y misses.
     */
    public static boolean isPointOnGrid(float x, float y, Grid grid) {
        if (isNearAnyValue(y, grid.ys, 0.3f)) {
            return isNearAnyValue(x, grid.xs, 0.3f);
        }

        return false;
    }

    /**
     * The comparison is strict, so a distance exactly equal to tolerance does not count.
     */
    public static boolean isPointOnGridWithin(float x, float y, Grid grid, float tolerance) {
        if (isNearAnyValue(y, grid.ys, tolerance)) {
            return isNearAnyValue(x, grid.xs, tolerance);
        }

        return false;
    }

    /**
     * Looser than isPointOnGrid: being within 0.3 of any row or of any column is enough.
     */
    public static boolean isPointNearGrid(float x, float y, Grid grid) {
        return isNearAnyValue(y, grid.ys, 0.3f) || isNearAnyValue(x, grid.xs, 0.3f);
    }

    /**
     * Returns true as soon as one of the four corners of (x, y) to (x + width, y + height) lies on
     * a grid crossing. CHATELAINE uses 0.5 and every other designer uses 0.3. Negative sizes still
     * give the four corners.
     */
    public static boolean touchesGrid(float x, float y, float width, float height, Grid grid, PatternDesigner designer) {
        float tolerance;

        if (designer == PatternDesigner.CHATELAINE) {
            tolerance = 0.5f;
        } else {
            tolerance = 0.3f;
        }

        if (isPointOnGridWithin(x, y, grid, tolerance)) {
            return true;
        } else if (isPointOnGridWithin(x + width, y, grid, tolerance)) {
            return true;
        } else if (isPointOnGridWithin(x, y + height, grid, tolerance)) {
            return true;
        } else if (isPointOnGridWithin(x + width, y + height, grid, tolerance)) {
            return true;
        }

        return false;
    }

    /**
     * Neutralises colour operators, replaces the painting of matched paths with "n",
     * filters form XObjects recursively and adds soft masks to images.
     *
     * @return true if the given token list was changed
     */
    public static boolean filterOperators(
            final List<Object> ops,
            GraphicsStateTracker processor,
            Grid grid,
            int filterFlags,
            PDResources resources,
            PatternDesigner designer,
            PdfPage pdfPage,
            FilterState filterState) {
        // Set whenever a token is overwritten, removed or replaced; the caller uses the result to
        // decide whether to write the tokens back.
        boolean removedTextOperators = false;
        // True while the current path is marked for removal; it is cleared by "m", by "n", or when
        // the next replaceable painting operator is turned into "n".
        boolean removeBorder = false;
        ListOperands operands = new ListOperands(ops);
        // Page-space position of the previous path point; "m" sets it and each "l" advances it, so
        // a polyline is judged one segment at a time.
        float priorColumnPosition = 0.0f;
        float priorRowPosition = 0.0f;
        int i = 0;

        // The size is read again on each pass because the sc/scn branch removes tokens and moves i
        // back.
        while (i < ops.size()) {
            Object object = ops.get(i);

            if (object instanceof Operator) {
                Operator operator = (Operator) object;

                // Operators for which processor.applyOperator returns true get no filtering here.
                if (processor.applyOperator(operator, operands, i, resources)) {
                    // no-op
                } else {
                    if (operator.getName().equals("m")) {
                        float x = operands.getFloat(i - 0x2);
                        float y = operands.getFloat(i - 0x1);
                        // The user-space point is mapped through the tracked graphics state so it
                        // can be compared with the grid coordinates.
                        priorColumnPosition = processor.state.transformPointX(x, y);
                        priorRowPosition = processor.state.transformPointY(x, y);
                        removeBorder = false;
                    } else if (operator.getName().equals("l")) {
                        float x = operands.getFloat(i - 0x2);
                        float y = operands.getFloat(i - 0x1);
                        float columnPosition = processor.state.transformPointX(x, y);
                        float rowPosition = processor.state.transformPointY(x, y);

                        // KEEP_GRAPH_LINES marks the segment if either end is near any grid row or
                        // column. KEEP_BACKGROUND_LINES marks it if TableLineFinder says it does
                        // not fit the grid, or if either end sits on a crossing.
                        switch (filterFlags) {
                            case DROP_ANY_LINES:
                                removeBorder = true;
                                break;

                            case KEEP_GRAPH_LINES:
                                if (isPointNearGrid(priorColumnPosition, priorRowPosition, grid) ||
                                        isPointNearGrid(columnPosition, rowPosition, grid)) {
                                    removeBorder = true;
                                }
                                break;

                            case KEEP_BACKGROUND_LINES:
                                float lineWidth = processor.state.getEffectiveSize(priorColumnPosition, priorRowPosition, columnPosition, rowPosition);
                                if (!TableLineFinder.segmentFits(priorColumnPosition, priorRowPosition, columnPosition, rowPosition, lineWidth, grid, designer) ||
                                        isPointOnGrid(priorColumnPosition, priorRowPosition, grid) ||
                                        isPointOnGrid(columnPosition, rowPosition, grid)) {
                                    removeBorder = true;
                                }
                                break;
                        }

                        // The endpoint becomes the start of the next "l" segment in the same
                        // subpath.
                        priorColumnPosition = columnPosition;
                        priorRowPosition = rowPosition;
                    } else if (operator.getName().equals("re")) {
                        // The "re" operands x, y, width and height sit directly before the
                        // operator, at i - 4 through i - 1.
                        float x = operands.getFloat(i - 0x4);
                        float y = operands.getFloat(i - 0x3);
                        float  columnPosition = processor.state.transformPointX(x, y);
                        float rowPosition = processor.state.transformPointY(x, y);
                        float  width = operands.getFloat(i - 0x2);
                        float  height = operands.getFloat(i - 0x1);
                        // Width and height are measured in page space as offsets from the
                        // transformed corner, so they can be negative.
                        float  reWidth = processor.state.transformPointX(x + width, y) - columnPosition;
                        float  reHeight = processor.state.transformPointY(x, y + height) - rowPosition;

                        // If the transform collapses a side that is non-zero in user space to
                        // zero, as when the matrix swaps the axes, the sizes come from getDisplayY
                        // and getDisplayX with the axes crossed.
                        if (reWidth == 0.0f && width != 0.0f || reHeight == 0.0f && height != 0.0f) {
                            reWidth = processor.state.getDisplayY(width, height);
                            reHeight = processor.state.getDisplayX(width, height);
                        }

                        switch (filterFlags) {
                            case DROP_ANY_LINES:
                                removeBorder = true;
                                break;

                            case KEEP_GRAPH_LINES:
                                // Example with both spacings at 10: a 60 by 60 rectangle is marked
                                // even off the grid, while a 60 by 40 one is marked only if a
                                // corner touches a crossing.
                                if (touchesGrid(columnPosition, rowPosition, reWidth, reHeight, grid, designer) || abs(reWidth) > grid.getXSpacing() * 5 && abs(reHeight) > grid.getYSpacing() * 5) {
                                    removeBorder = true;
                                }
                                break;

                            case KEEP_BACKGROUND_LINES:
                                float columnTwo = columnPosition + reWidth;
                                float rowTwo = rowPosition + reHeight;
                                // The effective size is taken along the rectangle's first
                                // horizontal edge.
                                float lineWidth = processor.state.getEffectiveSize(columnPosition, rowPosition, columnTwo, rowPosition);

                                if (TableLineFinder.segmentFits(columnPosition, rowPosition, columnTwo, rowTwo, lineWidth, grid, designer)) {
                                    ArgbColor currentColor = processor.state.fillColor;
                                    int red = currentColor.red();
                                    int green = currentColor.green();
                                    int blue = currentColor.blue();
                                    // A fitting rectangle survives only if its fill is near black
                                    // or near white (every channel below 5 or above 250), except
                                    // under MODERN_FOLK_EMBROIDERY, where colour does not matter;
                                    // touching a crossing marks it in every case.
                                    boolean isNearBlack = red < 0x5 && green < 0x5 && blue < 0x5;
                                    boolean isNearWhite = red > 0xfa && green > 0xfa && blue > 0xfa;

                                    if (!isNearBlack && !isNearWhite && designer != PatternDesigner.MODERN_FOLK_EMBROIDERY ||
                                            touchesGrid(columnPosition, rowPosition, reWidth, reHeight, grid, designer)) {
                                        removeBorder = true;
                                    }
                                } else {
                                    removeBorder = true;
                                }

                                break;
                        }

                        // CHATELAINE rectangles are never marked, and this overrides every mode,
                        // DROP_ANY_LINES included.
                        if (designer == PatternDesigner.CHATELAINE) {
                            removeBorder = false;
                        }
                    } else if (operator.getName().equalsIgnoreCase("rg")) {
                        // equalsIgnoreCase covers both rg and RG. The three operands before the
                        // operator are set to 0, so the colour becomes black. These two designers
                        // keep their colours and skip ahead with an explicit increment.
                        if (designer == PatternDesigner.BRASH_AND_SASSY_STUDIO ||
                                designer == PatternDesigner.CHATELAINE) {
                            ++i;
                            continue;
                        }
                        ops.set(i - 1, COSInteger.get(0L));
                        ops.set(i - 2, COSInteger.get(0L));
                        ops.set(i - 3, COSInteger.get(0L));
                        removedTextOperators = true;
                    } else if (operator.getName().equalsIgnoreCase("sc") || operator.getName().equalsIgnoreCase("scn")) {
                        // The operator and every operand before it, back to the previous operator,
                        // are removed, and i is left on that operator so the shared ++i reaches
                        // the next token. Example: [q, 0.2, 0.4, 0.6, scn, f] with scn at 4
                        // shrinks to [q, f], i stops at 0, and the next pass reads f at 1.
                        if (designer != PatternDesigner.BRASH_AND_SASSY_STUDIO) {
                            ops.remove(i);

                            while (!(ops.get(--i) instanceof Operator)) {
                                ops.remove(i);
                            }

                            removedTextOperators = true;
                        }
                    } else if (operator.getName().equalsIgnoreCase("g")) {
                        // The single grey operand of g or G is set to 0, which is black.
                        if (designer != PatternDesigner.BRASH_AND_SASSY_STUDIO) {
                            ops.set(i - 1, COSInteger.get(0L));
                            removedTextOperators = true;
                        }
                    } else if (operator.getName().equals("n")) {
                        // "n" already ends the path without painting it, so any pending removal is
                        // dropped.
                        removeBorder = false;
                    } else {
                        // Only operators listed in OperatorTable.REPLACEABLE_OPERATORS are swapped
                        // for "n", which ends the path unpainted. Other operators pass through and
                        // keep the flag set.
                        if (removeBorder &&
                                ((HashMap) OperatorTable.REPLACEABLE_OPERATORS).containsKey(operator.getName())) {
                            ops.set(i, Operator.getOperator("n"));
                            removedTextOperators = true;
                            removeBorder = false;
                        } else if (operator.getName().equalsIgnoreCase("Do")) {
                            // The q here and the Q at the end bracket the XObject, so the tracked
                            // state after the Do is the same as the state before it, whatever the
                            // form changes.
                            COSName objectName = operands.getName(i - 0x1);
                            processor.applyOperator(Operator.getOperator("q"), operands, i, resources);

                            try {
                                PDXObject xobject = resources.getXObject(objectName);

                                if (xobject instanceof PDFormXObject) {
                                    // Forms without resources are handled like already visited ones
                                    PDResources formResources = ((PDFormXObject) xobject).getResources();

                                    // Each resource dictionary is filtered once per FilterState,
                                    // which also stops the recursion when forms draw one another.
                                    // The form is filtered against its own resources and written
                                    // back only if something changed.
                                    if (formResources != null && !filterState.visitedResources.contains(formResources.getCOSObject())) {
                                        filterState.visitedResources.add(((PDFormXObject) xobject).getResources().getCOSObject());
                                        PDStream stream = xobject.getStream();
                                        PDFStreamParser formParser = new PDFStreamParser(stream.toByteArray());
                                        formParser.parse();
                                        List<Object> formTokens = formParser.getTokens();
                                        if (filterOperators(formTokens, processor, grid, filterFlags, ((PDFormXObject) xobject).getResources(), designer, pdfPage, filterState)) {
                                            OutputStream stream1 = stream.createOutputStream();

                                            if (stream1 != null) {
                                                new ContentStreamWriter(stream1).writeTokens(formTokens);
                                                stream1.close();
                                            }
                                        }
                                    } else if (xobject instanceof PDFormXObject) {
                                        // Forms with no resources, or whose resources were already
                                        // visited, are left unchanged. Their operators are still
                                        // fed to the processor, with the page resources, so the
                                        // tracked state follows what they do.
                                        PDStream stream = xobject.getStream();
                                        PDFStreamParser formParser = new PDFStreamParser(stream.toByteArray());
                                        formParser.parse();
                                        List<Object> formTokens = formParser.getTokens();
                                        ListOperands streamOps = new ListOperands(formTokens);

                                        for (int j = 0; j < formTokens.size(); ++j) {
                                            Object token = formTokens.get(j);

                                            if (token instanceof Operator) {
                                                processor.applyOperator((Operator) token, streamOps, j, pdfPage.getResources());
                                            }
                                        }
                                    }

                                } else if (xobject instanceof PDImageXObject && !filterState.processedImages.contains(objectName)) {
                                    // Images are tracked by resource name, so a later Do of the
                                    // same name, even through another form's resources, gets no
                                    // second mask.
                                    filterState.processedImages.add(objectName);
                                    addSoftMask(pdfPage, xobject);
                                }

                            } catch (Exception e) {
                                // A failure on one XObject is reported and skipped, and the Q
                                // below still restores the state.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                            processor.applyOperator(Operator.getOperator("Q"), operands, i, resources);
                        }
                    }
                }
            }

            ++i;
        }

        return removedTextOperators;
    }

    /**
     * Images that already have an SMask or a Mask entry are left as they are. So are images whose
     * colour space cannot be parsed and stencil images. Errors are reported rather than thrown.
     */
    public static void addSoftMask(PdfPage pdfPage, PDXObject xobject) {
        try {
            if (xobject.getCOSStream().getItem(COSName.SMASK) == null &&
                    xobject.getCOSStream().getItem(COSName.MASK) == null) {
                PDColorSpace colorSpace = ColorSpaceTest.parseColorSpace(xobject.getCOSStream().getDictionaryObject(COSName.COLORSPACE), pdfPage.getResources());

                if (colorSpace == null) {
                    return;
                }

                // Images must be 8 bits per component unless their colour space is indexed; other
                // depths are reported and skipped.
                if (((PDImageXObject) xobject).getBitsPerComponent() != 0x8) {
                    if (!(colorSpace instanceof IndexedColorSpace)) {
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Image with unsupported bits per component: " + ((PDImageXObject) xobject).getBitsPerComponent() + " ColorSpace: " + colorSpace.getName()));

                        return;
                    }
                }

                if (((PDImageXObject) xobject).isStencil()) {
                    return;
                }

                // Indexed images are decoded through ImageDecoder and all other images through
                // getOpaqueImage, before the grey conversion.
                PDImageXObject softMask = toGrayscaleImage(pdfPage, colorSpace instanceof IndexedColorSpace ? ImageDecoder.decodeBitmap((PDImageXObject) xobject, null, (IndexedColorSpace) colorSpace) : ((PDImageXObject) xobject).getOpaqueImage());
                xobject.getCOSStream().setItem(COSName.SMASK, softMask);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Keep one instance for a whole filtering pass, because the recursive calls for forms share it
     * to avoid repeats.
     */
    public static class FilterState {

        public final HashSet<COSDictionary> visitedResources = new HashSet<>();
        public final HashSet<COSName> processedImages = new HashSet<>();
    }


    /**
     * A linear scan with a strict comparison; an empty haystack always gives false.
     */
    public static boolean isNearAnyValue(float needle, float[] haystack, float threshold) {
        for (float value : haystack) {
            if (abs(needle - value) < threshold) {
                return true;
            }
        }

        return false;
    }
}
