/*
 * Turns the glyphs of one PDF page into text rows and feeds the rows inside a section to a
 * subclass. parse runs a TextRowCollector over the page, which groups glyphs whose baselines lie
 * within yTolerance into rows kept in x order; processRows then sorts the rows, builds one string
 * per row and uses classify and isEndMarker to switch inRow on and off. extractRange pulls a floss
 * code or colour name out of a row string.
 */
package chart.symbols;

import app.chart.extract.PdfTextStreamProcessor;
import app.telrorio.android.zenmeza.parser.PdfParser;
import app.telrorio.export.SortOrder;
import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.TextPositioner;
import app.pdf.stream.TextState;
import syrinia.PatternDesigner;
import sellafen.ConverterUtils;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RowParser implements PageParser {


    public class TextRowCollector extends PdfTextStreamProcessor {

        public int pageIndex;
        public final List<Row> rows = new ArrayList();
        public TextPositioner.Point2 position = new TextPositioner.Point2();
        public final PatternDesigner fontMode;

        public TextRowCollector(PdfPage pdPage, PatternDesigner fontMode) {
            super(pdPage);
            // Holds getWidth2 of the page; strict alignment compares x positions against half of
            // this value.
            this.pageIndex = pdPage.getWidth2();
            this.fontMode = fontMode;
        }

        @Override
        public String getFontName(PDFont pdFont) {
            // For STITCH_FIDDLE the font's hashCode is prefixed, so distinct font objects that
            // share a name yield distinct font strings.
            return fontMode == PatternDesigner.STITCH_FIDDLE ? pdFont.hashCode() + super.getFontName(pdFont) : super.getFontName(pdFont);
        }

        @Override
        public void onUnknownOperator(Operator operator, Operands opStack, TextState textState) {

        }

        public boolean isValidPosition(float posX, float posY) {
            return true;
        }

        @Override
        public void showGlyph(String ch, float ww, TextPositioner loc, String fontName) {
            // Glyphs whose spacing lies outside the open range minHeight to maxHeight are dropped.
            if (loc.getSpacing() < (maxHeight) && loc.getSpacing() > (minHeight)) {
                loc.getOrigin(position);
                float posX = position.offsetX;
                float posY = position.offsetY;
                if (isValidPosition(posX, posY)) {
                    Row continuingRow = null;
                    // All rows are checked without stopping, so when several rows match, the last
                    // one in the list receives the glyph.
                    for (Row row : rows) {
                        boolean found = false;
                        if (strictAlign) {
                            // in strict mode a row only continues on the same half of the page
                            if (Math.abs(row.baseY - posY) < yTolerance && ((row.startX < row.pageIndex / 2f && (posX < row.pageIndex / 2f || row.xPositions.size() > 0 && (posX - (float) ConverterUtils.getFromEnd(row.xPositions, 1) < 12))) || (row.startX > (row.pageIndex / 2f) && posX > (row.pageIndex / 2f)))) {
                                found = true;
                            }
                        } else if (Math.abs(row.baseY - posY) < yTolerance) {
                            found = true;
                        }
                        if (found) {
                            continuingRow = row;
                        }
                    }
                    // A new row takes its startX and baseY from its first glyph and keeps that
                    // baseY for all later matches.
                    if (continuingRow == null) {
                        continuingRow = new Row(posX, pageIndex);
                        rows.add(continuingRow);
                        continuingRow.baseY = posY;
                    }

                    // texts, fonts, xPositions and widths are parallel lists and must stay the
                    // same length; a glyph left of what is already there is inserted before the
                    // first larger x, keeping the row ordered by x.
                    if (continuingRow.xPositions.isEmpty() || posX >= ((float) ConverterUtils.getFromEnd(continuingRow.xPositions, 1))) {

                        continuingRow.texts.add(ch);
                        continuingRow.fonts.add(fontName);
                        continuingRow.xPositions.add(posX);
                        continuingRow.widths.add(ww);
                    } else {

                        for (int i = 0; i < continuingRow.xPositions.size(); i++) {
                            if (posX < continuingRow.xPositions.get(i)) {
                                continuingRow.texts.add(i, ch);
                                continuingRow.fonts.add(i, fontName);
                                continuingRow.xPositions.add(i, posX);
                                continuingRow.widths.add(i, ww);
                                return;
                            }
                        }

                    }
                }
            }
        }


    }

    public class Row {
        public float baseY;
        public List<String> texts = new ArrayList();
        public List<String> fonts = new ArrayList();
        public List<Float> xPositions = new ArrayList<>();
        public List<Float> widths = new ArrayList<>();
        public float startX;
        public final int pageIndex;

        public Row(float x, int pageIndex) {
            this.startX = x;
            this.pageIndex = pageIndex;
        }

        @Override
        public String toString() {
            return "ROW: " + baseY + "    " + texts;
        }


    }

    public final boolean strictAlign;
    /**
     * Section state of processRows; it is not reset at the start of a call, so it carries over
     * from the previous page parsed by the same object.
     */
    public boolean inRow = false;
    public int yTolerance = 5;
    public float minHeight = 0, maxHeight = 30;

    public RowParser(boolean strictAlign) {
        this.strictAlign = strictAlign;
    }


    public RowParser(boolean strictAlign, int yTolerance) {
        this.strictAlign = strictAlign;
        this.yTolerance = yTolerance;
    }

    /**
     * Called on single characters in extractRange, so there it accepts only digit characters.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    @Override
    public void parse(PdfPage pdPage, SymbolTable results) throws IOException {

        TextRowCollector collector = new TextRowCollector(pdPage, results.designer);
        try {
            List<PdfParser> parsers = new ArrayList<>();
            parsers.add(collector);
            parsers.addAll(Collections.emptyList());
            // Rows are processed only after the whole page has been read; a MockupPageException
            // skips the page without adding anything.
            PdfParser.parse(pdPage, parsers.toArray(new PdfParser[0]));
            processRows(collector.rows, results);
        } catch (PdfParser.MockupPageException e) {
            // mockup pages hold no symbols
        }


    }

    public abstract void handleRow(Row row, String line, SymbolTable results);

    public String extractFrom(String text, int startIndex) {
        return extractRange(text, startIndex, text.length());
    }

    /**
     * Reads from startIndex until a character fits no rule: a leading B, E, C, G or D, any digit,
     * or one that keeps the result a colour-name prefix; spaces and asterisks are passed over. For
     * "* B5200 x" this gives B5200.
     */
    public String extractRange(String text, int startIndex, int endIndex) {
        String res = "";
        StringBuilder result = new StringBuilder();
        for (int i = startIndex; i < endIndex; i++) {
            String str = String.valueOf(text.charAt(i));
            if (((str.startsWith("B") || str.startsWith("E") || str.startsWith("C") || str.startsWith("G") || str.startsWith("D")) && result.length() == 0) || isNumeric(str) || isColorName(result + str)) {
                result.append(str);
            } else if (str.isEmpty() || str.equals(" ") || str.equals("*")) {
                // spaces and asterisks are skipped
            } else {
                break;
            }
        }
        res = result.toString();
        // An empty result or lone letter gives null; a full colour name such as White is returned,
        // a partial one such as Wh gives null, and a non-colour result such as 310 is returned as
        // a code.
        if (result.length() != 0 && !res.equals("B") && !res.equals("E") && !res.equals("C") && !res.equals("G") && !res.equals("D")) {
            if (!isColorName(res) || "White".equalsIgnoreCase(res) || "Ecru".equalsIgnoreCase(res) || "Ecrut".equalsIgnoreCase(res) || "Blanc".equalsIgnoreCase(res) || "black".equalsIgnoreCase(res)) {
                return res;
            }
        }
        return null;


    }

    public void processRows(List<Row> rows, SymbolTable results) {
        // Section logic sees rows in this order, not necessarily the order they were drawn.
        Collections.sort(rows, SortOrder.SECTION_BY_SCORE);

        for (Row row : rows) {
            StringBuilder rowText = new StringBuilder();
            for (String rs : row.texts) {
                if (rs.startsWith("code")) {
                    rowText.append(" ");
                } else
                    rowText.append(rs);
            }
            String rowString = rowText.toString();
            // 1 leaves inRow unchanged, 3 marks a header that opens a section and is itself
            // skipped, and any other value opens a section and is handled.
            switch (classify(rowString)) {
                case 1:
                    break;
                case 3:
                    inRow = true;
                    continue;
                default:
                    inRow = true;
                    break;
            }
            if (isEndMarker(rowString)) {
                inRow = false;
                continue;
            }

            if (inRow) {
                handleRow(row, rowString, results);
            }

        }
    }

    public abstract int classify(String text);

    public abstract boolean isEndMarker(String text);

    /**
     * True when str is a prefix of one of the listed spellings, matched case-sensitively, so Wh
     * and WH pass but wh does not.
     */
    public boolean isColorName(String str) {
        return "White".startsWith(str) || "WHITE".startsWith(str) || "Ecru".startsWith(str) || "ECRU".startsWith(str) || "Ecrut".startsWith(str) || "ECRUT".startsWith(str) || "Blanc".startsWith(str) || "BLANC".startsWith(str)  || "Black".startsWith(str) || "black".startsWith(str);

    }
}
