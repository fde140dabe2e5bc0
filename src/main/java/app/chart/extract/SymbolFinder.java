/*
 * Walks the text of a PDF page and, for each glyph that falls inside the chart grid, resolves a
 * SymbolInfo from its text and font. It writes that symbol's number into the matching slot of
 * cellIds and asks the sink to render the cell's image. The PatternDesigner mode decides how the
 * glyph position is offset into the cell and which fonts or spacings are skipped. cellWidth and
 * lastGrid carry the grid's x spacing across calls, and pt and cellRect are reused for every
 * glyph. scanSymbols returns whether any cell was filled.
 */
package app.chart.extract;

import android.util.Log;

import app.telrorio.android.zenmeza.parser.PdfParser;
import syrinia.PatternDesigner;
import app.telrorio.export.Grid;
import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.StackOperands;
import app.pdf.stream.TextPositioner;
import app.pdf.stream.TextState;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SymbolFinder {

    /**
     * Selects the per-designer rules applied in scanSymbols.
     */
    public final PatternDesigner mode;

    public SymbolFinder(PatternDesigner mode) {
        // parser that logs the text operators of a stream; the instance is not used
        new PdfParser() {

            public final Set<String> drawingOperators = new HashSet<>(Arrays.asList("l", "m", "c", "v", "y", "w", "re", "h", "S", "f", "d", "n", "W", "W*"));
            public PDFont currentFont = null;

            @Override
            public void endStream() {
            }

            @Override
            public void processOperator(Operator operator, Operands operands, PDResources resources) {
                try {
                    switch (operator.getName()) {
                        case "TJ":
                            StringBuilder fontText = new StringBuilder();
                            COSArray values = ((StackOperands) operands).getArray(-1);
                            for (COSBase base : values) {
                                if (base instanceof COSString) {
                                    fontText.append(decodeText((COSString) base, currentFont)).append(" ");
                                }
                            }
                            Log.d("DEBUG", fontText + "TJ");
                            break;
                        case "Tj":
                            Log.d("DEBUG", decodeText(((StackOperands) operands).getString(-1), currentFont) + " Tj");
                            break;
                        case "Tf":
                            StackOperands s1 = (StackOperands) operands;
                            currentFont = resources.getFont(s1.getName(-2));
                            Log.d("DEBUG", currentFont.getName() + " Tf");
                            break;
                        case "Tm":
                            StackOperands s = (StackOperands) operands;
                            Log.d("DEBUG", s.getFloat(-6) + ", " + s.getFloat(-5) + ", " + s.getFloat(-4) + ", " + s.getFloat(-3) + ", " + s.getFloat(-2) + ", " + s.getFloat(-1) + " Tm");
                            break;
                        default:
                            if (!drawingOperators.contains(operator.getName())) {
                                Log.d("DEBUG", operator.getName());
                            }
                    }
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }

            @Override
            public void beginStream(PDContentStream contentStream) {

            }

            public final String decodeText(COSString string, PDFont theFont) throws IOException {
                final StringBuilder sb = new StringBuilder();
                ByteArrayInputStream in = new ByteArrayInputStream(string.getBytes());
                while (in.available() > 0) {
                    int character = theFont.readCode(in);
                    String unicode = theFont.toUnicode(character);
                    if (unicode == null) {
                        unicode = String.valueOf((char) character);
                    }
                    sb.append(unicode);
                }
                return sb.toString();
            }
        };
        this.mode = mode;
    }

    /**
     * This is the x spacing of lastGrid, cached so the grid is read again only when a different
     * Grid object is passed.
     */
    public float cellWidth;
    public Grid lastGrid;
    /**
     * These scratch objects are shared by every glyph and every call, so overlapping calls on one
     * instance would overwrite each other's values.
     */
    public final Grid.Point2 pt = new Grid.Point2(0, 0);
    public final Grid.Rect2 cellRect = new Grid.Rect2();

    public boolean scanSymbols(PdfPage page, final Grid grid, final SymbolTable symbolTable, final int[] cellIds, final BitmapSink sink) throws IOException {
        // An AtomicBoolean serves as a mutable flag that the anonymous processor can set, since
        // captured locals must be effectively final.
        final AtomicBoolean found = new AtomicBoolean(false);
        try {
            // The processor is built with the page rotation and size, and glyphs arrive through
            // showGlyph.
            PdfParser.parse(page, new PdfTextStreamProcessor(page.getRotation(), page.getWidth2(), page.getHeight2()) {

                public final TextPositioner.Point2 offset = new TextPositioner.Point2();


                @Override
                public String getFontName(PDFont font) {
                    // In STITCH_FIDDLE mode the font's hashCode is prefixed, so fonts that share a
                    // name but differ in hash code give different keys and thus different symbols.
                    if (mode == PatternDesigner.STITCH_FIDDLE) {
                        return font.hashCode() + super.getFontName(font);
                    }
                    return super.getFontName(font);
                }

                // Operators this processor does not handle are ignored.
                @Override
                public void onUnknownOperator(Operator op, Operands operands, TextState state) {
                }

                @Override
                public void showGlyph(String text, float x, TextPositioner state, String fontName) {
                    float spacing = state.getSpacing();
                    // Glyphs with a spacing of 20 or more are skipped, and in KG_CHART so are
                    // those from 8.5 up; a spacing of 9 passes in other modes but not in KG_CHART.
                    if (spacing < 20 && !(mode == PatternDesigner.KG_CHART && spacing >= 8.5)) {
                        // This is an identity comparison: a new Grid object refreshes cellWidth,
                        // while the same object keeps the cached value.
                        if (grid != lastGrid) {
                            lastGrid = grid;
                            cellWidth = grid.getXSpacing();
                        }

                        if (state.isRotated()) {
                            // Rotated glyphs use the origin as is, shifted only in KOOLER_DESIGN
                            // or on pages rotated by 90 degrees.
                            state.getOrigin(offset);
                            if (mode == PatternDesigner.KOOLER_DESIGN) {
                                // With a cell width of 9 the shift is 3 units.
                                offset.offsetX = offset.offsetX + cellWidth / 3;
                            } else if (page.getRotation() == 90) {
                                // shift the origin a third of a cell to the right
                                offset.offsetX = offset.offsetX + cellWidth / 3;
                            }
                        } else if (mode == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS) {
                            // Only the x direction is offset here, by a third of a cell.
                            state.getPosition(cellWidth / 3, 0, offset);
                        }
                        else {
                            // take the position offset by a third of a cell in both directions
                            state.getPosition(cellWidth / 3, cellWidth / 3, offset);
                        }
                        // some modes ignore symbols drawn in a particular font
                        if (mode == PatternDesigner.STITCHROVIA && fontName.contains("MrsEaves")) {
                            return;
                        }
                        if (mode == PatternDesigner.SKIP_HELVETICA && fontName.contains("Helvetica")) {
                            return;
                        }
                        if (mode == PatternDesigner.CROSS_STITCH_WONDERS && fontName.contains("Arial")) {
                            return;
                        }
                        // CROSS_STITCH_WONDERS also drops glyphs with a spacing above 7.5, a
                        // stricter bound than the one checked at the top.
                        if (mode == PatternDesigner.CROSS_STITCH_WONDERS && state.getSpacing() > 7.5) {
                            return;
                        }
                        // Points outside the grid are dropped before locate is asked to map them
                        // to a cell.
                        if (!grid.contains(offset.offsetX, offset.offsetY)) {
                            return;
                        }
                        grid.locate(offset.offsetX, offset.offsetY, pt);
                        try {

                            if (mode == PatternDesigner.LONG_DOG_SAMPLERS) {
                                if (fontName.contains("+TT")) {
                                    // The name is cut to start at the first "+TT", dropping
                                    // whatever precedes it, so "AB+TT5" becomes "+TT5".
                                    fontName = fontName.substring(fontName.indexOf("+TT"));
                                }
                            }
                            SymbolInfo info;
                            // The font name "operator" selects the table's operator symbols by
                            // text alone. Other fonts are matched by text and stripped base name,
                            // and a new entry is added when findSymbol returns null.
                            if (fontName.equals("operator")) {
                                info = symbolTable.getOperatorSymbol(text);
                            } else {
                                String baseName = symbolTable.stripStyleSuffix(fontName);
                                info = symbolTable.findSymbol(text, baseName);
                                if (info == null) {
                                    info = symbolTable.addSymbol(text, baseName);
                                }
                            }
                            state.getSpacing();
                            // cellIds is row-major with getXCount() entries per row, and the
                            // located row is flipped. With 10 columns and 5 rows, the cell at
                            // column 3, row 0 goes to 3 + (5 - 0 - 1) * 10 = 43.
                            cellIds[pt.column + (grid.getYCount() - pt.row - 1) * grid.getXCount()] = info.number;
                            found.set(true);
                            if (grid.getYCount() - pt.row - 1 >= 29 && grid.getYCount() - pt.row - 1 < 31
                                    && (pt.column == 37 || pt.column == 2)) {
                                System.out.println("Found symbol " + text + " with font " + fontName + " at : " + pt.column + ", " + (grid.getYCount() - pt.row - 1));
                            }
                            // The rectangle uses the same flipped row. Rendering goes through
                            // BitmapRenderer.ensureRendered, so the sink is expected to be that
                            // class, and a failed cast ends in the catch below after the id is
                            // already stored.
                            grid.getCellRect(pt.column, grid.getYCount() - pt.row - 1, cellRect);
                            ((BitmapRenderer) sink).ensureRendered(info, cellRect.x1, cellRect.y1, cellRect.x2, cellRect.y2);
                        } catch (Exception s) {
                            // symbols that cannot be resolved are skipped
                        }
                    }
                }

            });
        } catch (PdfParser.MockupPageException s) {
        }
        // This is true when at least one glyph was stored, including when parsing stopped with a
        // MockupPageException.
        return found.get();
    }
}
