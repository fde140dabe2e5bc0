/*
 * Matches legend rows to inline images drawn beside them. parse runs a TextRowCollector and an
 * OperatorCollector over one page stream. The OperatorCollector records each BI image operator and
 * the fill color current at that point, keyed by integer device y then x. handleRow looks up the
 * image and color nearest to each row's first x and baseline. It adds a bitmap symbol as DMC when
 * a code follows the first wide gap; otherwise it adds it as COLOR, using the recorded color or a
 * color built from the text after "/na". resources and operatorCollector are set by parse and must
 * be in place before processRows calls handleRow.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import syrinia.PatternDesigner;
import app.color.ArgbColor;
import app.chart.extract.BitmapSink;
import app.pdf.pages.PdfPage;
import colors.ColorFactory;
import app.pdf.stream.Operands;
import app.pdf.stream.OperatorProcessor;
import app.pdf.stream.TextState;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDInlineImage;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class InlineImageChartParser extends RowParser {
    public PDResources resources;
    public final BitmapSink context;

    public InlineImageChartParser(BitmapSink context) {
        super(false);
        this.context = context;
    }

    @Override
    public void parse(PdfPage page, SymbolTable output) throws IOException {
        resources = page.getResources();
        try {
            TextRowCollector collector = new TextRowCollector(page, output.designer);
            // A fresh collector per page means the lookups below see only this page's images and
            // colors.
            operatorCollector = new OperatorCollector();
            PdfParser.parse(page, collector, operatorCollector);
            processRows(collector.rows, output);
        } catch (PdfParser.MockupPageException e) {
        }
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        final FlossBrand colorBrand = FlossBrand.COLOR;
        final FlossBrand dmcBrand = FlossBrand.DMC;
        // Any exception in a row, from lookups, image decoding or string handling, is swallowed,
        // so that row adds nothing.
        try {
            Operator operator = findOperator(row.xPositions.get(0), row.baseY);
            Integer color = findColor(row.xPositions.get(0), row.baseY);
            if (operator != null) {
                // The key is the text form of the image bytes, so identical inline images share
                // one key.
                String key = Arrays.toString(operator.getImageData());
                PDInlineImage image = new PDInlineImage(operator.getImageParameters(), operator.getImageData(), resources);
                int separator = 0;
                // separator is the index of the first item more than 10 right of its predecessor,
                // or 0 when there is none. It is used as a character offset into rowText.
                for (int i = 1; i < row.xPositions.size(); i++) {
                    float distance = row.xPositions.get(i) - row.xPositions.get(i - 1);
                    if (distance > 10) {
                        separator = i;
                        break;
                    }
                }
                String dmc = extractFrom(rowText, separator);
                if (dmc != null && !dmc.isEmpty()) {
                    output.addBitmapSymbol(key, image.getImage(), dmc, dmc, dmcBrand, context);
                } else {
                    String code = rowText.substring(separator);
                    if (color != null) {
                        output.addBitmapSymbol(key, image.getImage(), code, String.valueOf(color), colorBrand, context);
                        dmc = String.valueOf(color);
                        // Legend symbols already holding this code are retagged as COLOR with the
                        // color value.
                        for (SymbolInfo info : output.legendSymbols) {
                            if (info.dmcCode.equals(code)) {
                                info.setDmc(code, dmc, colorBrand, true);
                            }
                        }
                    } else {
                        // With neither a code nor a recorded color, only text containing "/na"
                        // yields an entry. The part after the first "/na" is resolved through
                        // ColorFactory. A code ending in "/na" splits into one element, so the
                        // index throws and the catch drops the row.
                        if (code.contains("/na")) {
                            ArgbColor argb = ColorFactory.createColor(code.split("/na")[1], dmcBrand, PatternDesigner.CHATELAINE);
                            output.addBitmapSymbol(key, image.getImage(), code, String.valueOf(argb.argb), colorBrand, context);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int classify(String rowText) {
        // Rows containing "DMC" classify as 3; all others classify as 1.
        if (rowText.contains("DMC")) {
            return 3;
        }
        return 1;
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return rowText.contains("Backstitch");
    }

    public OperatorCollector operatorCollector;

    public static class OperatorCollector extends OperatorProcessor {
        /**
         * Outer keys are the truncated device y and inner keys the truncated device x. The first
         * operator or color recorded at a position is kept and later ones are ignored.
         */
        public Map<Integer, Map<Integer, Operator>> operators = new HashMap<>();
        public Map<Integer, Map<Integer, Integer>> colors = new HashMap<>();
        /**
         * Set by rg/RG and g/G, cleared by re; null means images drawn now get no color entry.
         */
        public Integer currentColor = null;

        @Override
        public void processOperator(Operator operator, Operands operands, TextState textState, PDResources resources) {
            if (operator.getName().equals("BI")) {
                try {
                    recordOperator(operator, textState);
                } catch (Exception ignored) {
                }
            } else {
                if (Arrays.asList("rg", "RG", "g", "G").contains(operator.getName())) {
                    if (operator.getName().equalsIgnoreCase("rg")) {
                        float red = operands.getFloat(-3);
                        float green = operands.getFloat(-2);
                        float blue = operands.getFloat(-1);
                        // The last three operands are the red, green and blue components passed to
                        // ArgbColor as floats.
                        currentColor = new ArgbColor(red, green, blue).argb;
                    } else if (operator.getName().equalsIgnoreCase("g")) {
                        float rgb = operands.getFloat(-1);
                        currentColor = new ArgbColor(rgb, rgb, rgb).argb;
                    } else {
                        throw new UnsupportedOperationException("Non supported color operator");
                    }
                } else if (operator.getName().equals("re")) {
                    currentColor = null;
                }
            }
        }

        public final void recordOperator(Operator operator, TextState textState) {
            // The image position is the current transform applied to the origin (0, 0). Both
            // coordinates are truncated to int, so 123.9 becomes 123.
            float deviceX = textState.transformPointX(0, 0);
            float deviceY = textState.transformPointY(0, 0);
            try {
                if (!operators.containsKey((int) deviceY)) {
                    operators.put((int) deviceY, new HashMap<>());
                }
                if (!operators.get((int) deviceY).containsKey((int) deviceX)) {
                    operators.get((int) deviceY).put((int) deviceX, operator);
                }
            } catch (Exception ignored) {
            }
            if (currentColor != null) {
                try {
                    if (!colors.containsKey((int) deviceY)) {
                        colors.put((int) deviceY, new HashMap<>());
                    }
                    if (!colors.get((int) deviceY).containsKey((int) deviceX)) {
                        colors.get((int) deviceY).put((int) deviceX, currentColor);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Buckets are scanned in HashMap order and the first one within 7 of y is used, even if
     * another is closer. Within it, the entry with the nearest x wins. For a baseline of 300.5
     * with buckets 295 and 302, either may be chosen. The result is null when no bucket is within
     * 7.
     */
    public final Integer findColor(float x, float y) {
        Integer color = null;
        for (int colorY : operatorCollector.colors.keySet()) {
            if (Math.abs(colorY - y) < 7) {
                Map<Integer, Integer> map = operatorCollector.colors.get(colorY);
                int xDiff = Integer.MAX_VALUE;
                for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                    if (Math.abs(entry.getKey() - x) < xDiff) {
                        color = entry.getValue();
                        xDiff = (int) Math.abs(entry.getKey() - x);
                    }
                }
                break;
            }
        }
        return color;
    }

    /**
     * Uses the same bucket-then-nearest-x search as findColor, over the recorded image operators.
     */
    public final Operator findOperator(float x, float y) {
        Operator operator = null;
        for (int operatorY : operatorCollector.operators.keySet()) {
            if (Math.abs(operatorY - y) < 7) {
                Map<Integer, Operator> map = operatorCollector.operators.get(operatorY);
                int xDiff = Integer.MAX_VALUE;
                for (Map.Entry<Integer, Operator> entry : map.entrySet()) {
                    if (Math.abs(entry.getKey() - x) < xDiff) {
                        operator = entry.getValue();
                        xDiff = (int) Math.abs(entry.getKey() - x);
                    }
                }
                break;
            }
        }
        return operator;
    }
}
