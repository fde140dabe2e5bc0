/*
 * Splits the text of a color chart page into entries, each made of a code part followed by a
 * symbol part, and records the first non-black rg fill color seen in the symbol part. parse feeds
 * the page stream into ColorTextCollector. The collector closes an entry when a glyph lands far
 * from the point where the entry began. It then writes the entry to the SymbolTable with brand
 * COLOR and the color as a decimal string. parse writes the last pending entry after the stream
 * ends, and a MockupPageException ends the page quietly.
 */
package renvevik;

import android.graphics.Color;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.chart.extract.PdfTextStreamProcessor;
import app.pdf.pages.PdfPage;
import app.pdf.stream.Operands;
import app.pdf.stream.TextPositioner;
import app.pdf.stream.TextState;
import chart.symbols.FlossBrand;
import chart.symbols.PageParser;
import chart.symbols.SymbolTable;
import codes.ImportCodes;

import com.tom_roush.pdfbox.contentstream.operator.Operator;

import java.io.IOException;

public class ColorChartImporter implements PageParser {
    @Override
    public void parse(PdfPage page, SymbolTable output) throws IOException {
        ColorTextCollector collector = new ColorTextCollector(page, output);
        try {
            PdfParser.parse(page, collector);
            // An entry is only written when a later glyph jumps away from it, so the final entry
            // of the page is written here, and only when both its code and symbol text are
            // non-empty.
            if (!collector.symbols.isEmpty() && !collector.numbers.isEmpty()) {
                output.addSymbolWithStyle(collector.symbols, collector.symbolFont,
                        collector.numbers, String.valueOf(collector.color), FlossBrand.COLOR);
            }
        } catch (PdfParser.MockupPageException ignored) {
        }
    }

    public static class ColorTextCollector extends PdfTextStreamProcessor {
        /**
         * These public fields are shared between onUnknownOperator and showGlyph and carry the
         * entry being built across calls within one page.
         */
        public int state = ColorChartImporter.CODE;
        public int color = Color.BLACK;
        public String symbolFont = "";
        public String symbols = "";
        public String numbers = "";
        /**
         * lastX and lastY hold the origin of the entry's first glyph, not of the previous glyph,
         * so every distance test is measured from the start of the entry.
         */
        public float lastX = 0;
        public float lastY = 0;
        /**
         * One Point2 is refilled by getOrigin for every glyph instead of a new one per call.
         */
        public TextPositioner.Point2 position = new TextPositioner.Point2();
        public SymbolTable output;

        public ColorTextCollector(PdfPage page, SymbolTable output) {
            super(page);
            this.output = output;
        }

        @Override
        public void onUnknownOperator(Operator operator, Operands operands, TextState textState) {
            // Only the first non-black rg in the symbol part is kept. Components are scaled from
            // 0..1 and truncated, so 0.5 gives 127. A black rg leaves color at BLACK, so a later
            // rg can still set it.
            if (state == ColorChartImporter.SYMBOL && operator.getName().equals("rg") && color == Color.BLACK) {
                color = Color.rgb((int) (operands.getFloat(-3) * 255.0F), (int) (operands.getFloat(-2) * 255.0F), (int) (operands.getFloat(-1) * 255.0F));
            }
        }

        @Override
        public void showGlyph(String str, float charWidth, TextPositioner positioner, String font) {
            positioner.getOrigin(position);
            // Glyphs whose origin y is above 780 are dropped entirely: they neither close an entry
            // nor add text.
            if (position.offsetY > 780)
                return;
            // For an entry started at (100, 400), a glyph at (160, 400) is 60 > 50 away in x, so
            // it closes that entry and starts a new one at (160, 400). A glyph at (120, 420) stays
            // in the current entry.
            if (Math.abs(position.offsetX - lastX) > 50 || Math.abs(position.offsetY - lastY) > 30) {
                if (!symbols.isEmpty() && !numbers.isEmpty()) {
                    output.addSymbolWithStyle(symbols, symbolFont, numbers, String.valueOf(color), FlossBrand.COLOR);
                }
                // The reset also returns color to BLACK so the next entry only gets a color from
                // its own rg. symbolFont is not reset and keeps its old value until a symbol glyph
                // overwrites it.
                state = ColorChartImporter.CODE;
                symbols = "";
                numbers = "";
                color = Color.BLACK;
                lastX = position.offsetX;
                lastY = position.offsetY;
            }
            // More than 23 to the right of the entry start switches from code to symbol. It never
            // switches back before the next entry.
            if (state == ColorChartImporter.CODE && Math.abs(position.offsetX - lastX) > 23) {
                state = ColorChartImporter.SYMBOL;
            }
            // Glyphs are routed by ImportCodes.ordinal of the state: ordinal 1 appends to symbols,
            // ordinal 0 appends to numbers, and any other ordinal drops the glyph.
            switch (ImportCodes.ordinal(state)) {
                case 1:
                    symbols += str;
                    symbolFont = font;
                    // A null font is stored as the text "null", so symbolFont is never null when
                    // an entry is written.
                    if (font == null)
                        symbolFont = "null";
                    break;
                case 0:
                    numbers += str;
            }
        }
    }

    private static final int CODE = 1;
    private static final int SYMBOL = 2;
}
