/*
 * Scans a PDF page's content stream for image drawing operators and turns each small image into a
 * chart symbol placed in the grid cell under the image's center. XObject images ("Do") and inline
 * images ("BI") each pass a size test, then a placement step. The placement step finds the cell
 * with grid.locate, resolves a SymbolInfo from the SymbolTable, asks the renderer to draw it in
 * the cell rectangle, saves one glyph bitmap per symbol in the store, and writes the symbol number
 * into the flat cells array. The anonymous processor keeps reusable rect and cell objects, plus
 * two sets of symbol numbers that record whether a symbol's bitmap has ink. These live for one
 * extractImages call, and the method returns whether any cell was written.
 */
package app.chart.extract;

import android.graphics.Bitmap;

import app.telrorio.android.zenmeza.chartpage.grid.ColorSpaceTest;
import app.telrorio.android.zenmeza.parser.PdfParser;

import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;
import app.pdf.stream.OperatorProcessor;
import app.pdf.stream.Operands;
import app.pdf.stream.TextState;
import app.telrorio.export.Grid;

import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDInlineImage;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import pdfimage.ImageDecoder;
import pdfimage.IndexedColorSpace;

import util.DialogViewUtils;

public class ImageCellExtractor {
    /*
     * render non-blank glyphs
     */
    public static boolean extractImages(final PdfPage pdfPage,
                                        final Grid grid, final SymbolTable symbols,
                                        final int[] cells, BitmapSink renderer, BitmapSink store) throws IOException {

        // The anonymous processor below cannot assign a captured local, so this final mutable
        // holder carries the success flag out of it.
        final AtomicBoolean foundImage = new AtomicBoolean(false);

        // A MockupPageException from parse is swallowed, so the method still returns whatever was
        // placed before it was thrown.
        try {
            PdfParser.parse(pdfPage, new OperatorProcessor() {

                // Reused for every placement; getCellRect overwrites its corners each time.
                public Grid.Rect2 rect = new Grid.Rect2();
                // Filled in place by grid.locate with the column and row of the current image
                // center.
                public Grid.Point2 cell = new Grid.Point2(0, 0);
                // Symbol numbers whose bitmap had no pixel accepted by isNonWhite; such symbols
                // never replace an occupied cell.
                public Set<Integer> blankImages = new HashSet<>();
                // Symbol numbers whose bitmap showed ink. Once a symbol is in either set, its
                // pixels are not examined again during this parse.
                public Set<Integer> textImages = new HashSet<>();

                @Override
                public void processOperator(Operator operator, Operands operands, TextState textState, PDResources resources) {
                    // "Do" paints a named XObject. The page is cast to reach its PDPage resources,
                    // and any exception is dropped so one bad image does not stop the rest of the
                    // page.
                    if (operator.getName().equals("Do")) {
                        try {
                            drawXObject(((PdfPageImpl) pdfPage).page, operands, textState);
                        } catch (Exception ex) {
                        }
                    } else if (operator.getName().equals("BI")) {
                        // "BI" carries an inline image whose parameters and data sit on the
                        // operator itself.
                        try {
                            drawInlineImage(operator, textState);
                        } catch (Exception ex) {
                        }
                    }
                }

                /**
                 * Handles an inline image that is small enough to be a cell symbol.
                 */
                public final void drawInlineImage(Operator operator, TextState textState) {
                    // Grid spacing is truncated to whole units before it is compared with the
                    // image's drawn size.
                    int cellWidth = (int) grid.getXSpacing();
                    int cellHeight = (int) grid.getYSpacing();
                    float imageWidth = textState.transformY(1);
                    float imageHeight = textState.transformX(1);

                    // Because && binds tighter than ||, an image qualifies if both pixel
                    // dimensions are under 100 or if it is drawn smaller than a cell in both
                    // directions. For example, a 120x40 image drawn at 8x8 on a 10x10 grid passes
                    // the second test.
                    if ((operator.getImageParameters().getInt("W") < 100) && (operator.getImageParameters().getInt("H") < 100)
                        || (imageWidth < cellWidth && imageHeight < cellHeight)) {

                        // The image's unit-space origin mapped through the current transform, that
                        // is, its corner on the page.
                        float tx = textState.transformPointX(0, 0);
                        float ty = textState.transformPointY(0, 0);
                        // center of the cell the image starts in
                        float cx = tx + cellWidth / 2f;
                        float cy = ty + cellHeight / 2f;

                        try {
                            drawInlineImageAt(cx, cy, operator);
                        } catch (Exception ex) {
                        }
                    }
                }

                /**
                 * Places the symbol of an inline image into the cell at the given point.
                 */
                public final void drawInlineImageAt(float x, float y, Operator operator) {
                    // Centers outside the grid are dropped; otherwise locate writes the column and
                    // row into cell.
                    if (grid.contains(x, y)) {
                        grid.locate(x, y, cell);
                        try {
                            // The raw image bytes rendered as text serve as the lookup key, so
                            // byte-identical inline images share one symbol.
                            String key = Arrays.toString(operator.getImageData());
                            PDInlineImage image = new PDInlineImage(operator.getImageParameters(), operator.getImageData(), pdfPage.getResources());
                            // get SymbolInfo
                            SymbolInfo symbol = symbols.getImageSymbol(key, image.getImage(), store);
                            // draw symbols
                            grid.getCellRect(cell.column, (grid.getYCount() - cell.row - 1), rect);
                            // getCellRect above and the cells index below both use the flipped row
                            // yCount - row - 1; with 50 rows, a located row 0 becomes index 49.
                            renderer.ensureRendered(symbol, rect.x1, rect.y1, rect.x2, rect.y2);

                            // store one rendered glyph
                            if (!store.isCached(symbol)) {
                                // The first time a symbol is seen, the inline image's decoded
                                // bitmap becomes its stored glyph.
                                Bitmap returnedBitmap = image.getImage();
                                store.saveGlyph(symbol, returnedBitmap);
                            }
                            // put the symbol number into the cell
                            cells[(grid.getYCount() - cell.row - 1) * grid.getXCount() + cell.column] = symbol.number;
                            // Unlike drawImageObject, this path overwrites whatever number the
                            // cell already held.
                            foundImage.set(true);

                        } catch (Exception ex) {
                            // Failures are reported to Crashlytics and the image is skipped; the
                            // cell keeps its previous value.
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }

                /**
                 * Handle drawing XObjects
                 */
                public final void drawXObject(PDPage page, Operands operands, TextState textState) throws IOException {
                    // The last operand of "Do" is the XObject's resource name.
                    COSName objectName = operands.getName(-1);
                    PDXObject xobject = page.getResources().getXObject(objectName);
                    // Non-image XObjects, such as forms, are ignored.
                    if (xobject instanceof PDImageXObject) {
                        PDImageXObject image = (PDImageXObject) xobject;
                        String imageName = objectName.getName();
                        PDResources pdResources = page.getResources();
                        int cellWidth = (int) grid.getXSpacing();
                        int cellHeight = (int) grid.getYSpacing();

                        float imageWidth = textState.transformY(1);
                        float imageHeight = textState.transformX(1);

                        // This is the same size test as for inline images, with one addition: for
                        // HEATHER_STITCHES, a drawn width under one cell is enough whatever the
                        // height.
                        if ((image.getWidth() < 100) && (image.getHeight() < 100)
                            || (imageWidth < cellWidth && imageHeight < cellHeight)
                            || (symbols.designer == PatternDesigner.HEATHER_STITCHES && imageWidth < cellWidth)) {

                            float tx = textState.transformPointX(0, 0);
                            float ty = textState.transformPointY(0, 0);

                            // this format samples two thirds of a cell higher
                            float yAdjust = ((symbols.designer == PatternDesigner.HEATHER_STITCHES) ? (2f * cellHeight / 3f) : 0f);
                            float cx = tx + cellWidth / 2f;
                            // With a cell height of 12, HEATHER_STITCHES gives yAdjust 8 and cy =
                            // ty - 2; other designers get cy = ty + 6.
                            float cy = (ty - yAdjust) + cellHeight / 2f;

                            try {
                                COSDictionary cosDictionary = image.getStream().getCOSObject();
                                String key = "";
                                // The stream's /Name is the key when present, except for
                                // MODERN_FOLK_EMBROIDERY, which, like a nameless image, uses the
                                // dictionary hash in hex.
                                if (cosDictionary.getCOSName(COSName.NAME) != null) {

                                    if (symbols.designer == PatternDesigner.MODERN_FOLK_EMBROIDERY) {
                                        key = Integer.toHexString(cosDictionary.hashCode());
                                    } else {
                                        key = cosDictionary.getCOSName(COSName.NAME).getName();
                                    }

                                } else {
                                    key = Integer.toHexString(cosDictionary.hashCode());
                                }

                                // index + 1 is summed as ints before string concatenation, so page
                                // index 2 with key "Im5" gives "3Im5", and equal keys on different
                                // pages stay distinct.
                                drawImageObject(cx, cy, image, pdfPage.getIndex().index + 1 + key, pdResources);
                            } catch (Exception ex) {

                            }
                        }
                    }
                }

                /**
                 * Places the symbol of an image XObject into the cell at the given point.
                 */
                public final void drawImageObject(float x, float y, PDImageXObject imageObject, String name, PDResources pdResources) {
                    // Uses the same containment and locate step as the inline path.
                    if (grid.contains(x, y)) {
                        grid.locate(x, y, cell);
                        try {
                            // The color space is read from the image dictionary against the page
                            // resources; null is handled below.
                            PDColorSpace colorSpace = ColorSpaceTest.parseColorSpace(imageObject.getCOSObject(), pdResources);
                            //Symbol for given color space with colorspace stored as string
                            SymbolInfo symbol = symbols.getImageSymbolForObject(name, imageObject, colorSpace, store);

                            // draw symbols
                            grid.getCellRect(cell.column, (grid.getYCount() - cell.row - 1), rect);

                            renderer.ensureRendered(symbol, rect.x1, rect.y1, rect.x2, rect.y2);

                            // store one rendered glyph
                            if (!store.isCached(symbol)) {
                                // The glyph source depends on the color space. With none, the
                                // renderer's cached glyph is used; indexed spaces go through
                                // ImageDecoder; anything else uses the opaque image. Any failure
                                // falls back to the cached glyph.
                                Bitmap returnedBitmap;
                                try {
                                    //Bitmap for cell
                                    if (colorSpace == null) {
                                        returnedBitmap = renderer.loadCachedGlyph(symbol);
                                    } else if (colorSpace instanceof IndexedColorSpace) {
                                        returnedBitmap = ImageDecoder.decodeBitmap(imageObject, null, (IndexedColorSpace) colorSpace);
                                    } else {
                                        returnedBitmap = imageObject.getOpaqueImage();
                                    }

                                } catch (Exception ex) {
                                    returnedBitmap = renderer.loadCachedGlyph(symbol);
                                }
                                store.saveGlyph(symbol, returnedBitmap);
                            }
                            // put the symbol number into the cell
                            final int cellIndex = (grid.getYCount() - cell.row - 1) * grid.getXCount() + cell.column;
                            if (cells[cellIndex] != 0) {
                                // cell already taken: only replace it with a symbol that is not blank
                                if (textImages.contains(symbol.number)) {
                                    // A symbol already known to have ink takes over the cell
                                    // without another pixel test.
                                    cells[cellIndex] = symbol.number;
                                } else if (!blankImages.contains(symbol.number)) {

                                    // The bitmap is rebuilt with the same choice as above but
                                    // without the fallback, so a failure here skips to the outer
                                    // catch and leaves the cell unchanged.
                                    Bitmap returnedBitmap;
                                    //Bitmap for cell
                                    if (colorSpace == null) {
                                        returnedBitmap = renderer.loadCachedGlyph(symbol);
                                    } else if (colorSpace instanceof IndexedColorSpace) {
                                        returnedBitmap = ImageDecoder.decodeBitmap(imageObject, null, (IndexedColorSpace) colorSpace);
                                    } else {
                                        returnedBitmap = imageObject.getOpaqueImage();
                                    }
                                    int[] pixels = new int[returnedBitmap.getWidth() * returnedBitmap.getHeight()];
                                    returnedBitmap.getPixels(pixels, 0, returnedBitmap.getWidth(), 0, 0, returnedBitmap.getWidth(), returnedBitmap.getHeight());

                                    // look for any pixel that is not near white
                                    boolean somethingNotWhite = false;
                                    for (int i = 0; i < pixels.length; i++) {
                                        // The scan stops at the first pixel isNonWhite accepts
                                        // with the 199 argument, so one inked pixel is enough.
                                        if (DialogViewUtils.isNonWhite(pixels[i], 199)) {
                                            somethingNotWhite = true;
                                            break;
                                        }
                                    }
                                    if (somethingNotWhite) {
                                        // The assignment inside add both overwrites the cell and
                                        // records the symbol as inked.
                                        textImages.add(cells[cellIndex] = symbol.number);
                                    } else {
                                        // A blank symbol leaves the existing number in place.
                                        blankImages.add(symbol.number);
                                    }
                                }
                            } else {
                                // Zero marks an empty cell, so the first symbol to land there is
                                // written with no test.
                                cells[cellIndex] = symbol.number;
                            }
                            // This is set even when a blank symbol left the cell unchanged,
                            // because the image was still placed on the grid.
                            foundImage.set(true);

                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }
            });
        } catch (PdfParser.MockupPageException ex) {
        }
        // True if at least one image reached a grid cell on this page.
        return foundImage.get();
    }
}
