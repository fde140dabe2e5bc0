/*
 * Builds a symbol key from rows whose symbol is either text or a vector drawing. parse collects
 * text rows and, through GridLineScanner, cell paths keyed by integer, then sorts the keys
 * ascending. handleRow takes the row's first non-blank item as the symbol when a blank follows it,
 * and extracts the code from the next non-blank item. When no blank follows, the row consumes the
 * largest remaining path key and compares its path string with a fixed set of outlines, each
 * mapped to a character and font. Rows must be handled in order, since each path row uses up one
 * key.
 */
package renvevik;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.chart.extract.PathData;
import app.pdf.pages.PdfPage;
import chart.symbols.FlossBrand;
import chart.symbols.GridLineScanner;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymbolKeyParser extends RowParser {
    public Map<Integer, PathData.Builder> symbols;
    public List<Integer> keys;

    public SymbolKeyParser() {
        super(false);
    }

    @Override
    public void parse(PdfPage page, SymbolTable output) throws IOException {
        symbols = new HashMap<>();
        page.getWidth2();
        RowParser.TextRowCollector collector = new TextRowCollector(page, output.designer);
        try {
            PdfParser.parse(page, collector);
            GridLineScanner.collectCellPaths(page, collector.rows, symbols, 1000, null, true, 10, 8, 4);
            // Sorted ascending so handleRow can take the largest key first by removing from the
            // end.
            keys = new ArrayList<>(symbols.keySet());
            Collections.sort(keys);
            processRows(collector.rows, output);
        } catch (PdfParser.MockupPageException ignored) {
        }
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        String symbol = null;
        String code = null;
        String codeFont = null;
        // The loop stops one short of the last item because each step looks at item i + 1.
        for (int i = 0; i < row.texts.size() - 1; i++) {
            if (row.texts.get(i).isEmpty() || row.texts.get(i).equals(" ")) {
                continue;
            }
            if (code == null) {
                if (row.texts.get(i + 1).isEmpty() || row.texts.get(i + 1).equals(" ")) {
                    // code briefly holds the symbol text; it is moved into symbol when the next
                    // non-blank item is reached.
                    code = row.texts.get(i);
                    codeFont = row.fonts.get(i);
                    continue;
                } else if (!keys.isEmpty()) {
                    // symbols drawn as vector paths are recognised by their outline
                    String path = symbols.get(keys.remove(keys.size() - 1).intValue()).toPathString();
                    if (path.equals("l001270S")) {
                        symbol = "\u0160";
                        code = extractFrom(rowText, i);
                        codeFont = "WPCUBE+CrossStitch2";
                    } else if (path.equals("l000-3l0-34-3l4-34-4l4-40-4l0-40-7l0-74-7l4-74-6l4-65-6l5-65-8l5-8-2-8c-2-8-4-8c-4-8-6-8c-6-8-8-6c-8-6-8-4c-8-4-8-1c-8-1-60c-60-51c-51-21l-2151l515-2l5-24-2l4-240l4000l0000hl-10-30c-30-40c-40-5-1c-5-1-6-2c-6-2-7-4c-7-4-6-6c-6-6-5-7c-5-7-3-7l-3-7-1-7l-1-7-10l-10-10hf")) {
                        symbol = "\u0152";
                        code = extractFrom(rowText, i);
                        codeFont = "WPCUBE+Rockwell";
                    } else if (path.equals("c0012c1223c2342c4240c404-2l0000l0000hc102-2c3022c2210l1010l1010hl810910l91010")) {
                        symbol = "\u2030";
                        code = extractFrom(rowText, i);
                        codeFont = "WPCUBE+Rockwell";
                    } else if (path.equals("l0005l05-25l-25-26l-2636l3635l3515l1510l1000l0000hl3036l3656l5661l6186l8696l9690l9080l8085l8570l7060l6045l4540l4030l3030hf")) {
                        symbol = "\u2122";
                        code = extractFrom(rowText, i);
                        codeFont = "WPCUBE+Rockwell";
                    } else if (path.equals("l00810l1000l0000hc8170c7051c5152c7182c141120c120111c111102c121132")) {
                        symbol = "\u0153";
                        code = extractFrom(rowText, i);
                        codeFont = "WPCUBE+CrossStitch2";
                    } else {
                        code = null;
                    }
                    break;
                } else {
                    // With no path keys left, a row whose first non-blank item is not followed by
                    // a blank is dropped.
                    return;
                }
            }
            symbol = code;
            code = extractFrom(rowText, i);
            break;
        }
        if (symbol != null && code != null && !code.isEmpty()) {
            // Appending ",Bold" before stripStyleSuffix means "Arial" and "Arial,Bold" give the
            // same input and so the same normalised font.
            if (!codeFont.endsWith(",Bold")) {
                codeFont += ",Bold";
            }
            FlossBrand brand = FlossBrand.DMC;
            codeFont = output.stripStyleSuffix(codeFont);
            // The first row for a given symbol and font wins; later duplicates are ignored.
            if (!output.hasLegendSymbol(symbol, codeFont)) {
                output.addLegendSymbol(symbol, codeFont).setDmc(code, code, brand, false);
            }
        }
    }

    @Override
    public int classify(String rowText) {
        // Rows ending in any of these three headings classify as 3; all others classify as 1.
        if (rowText.endsWith("order of DMC numbers)") || rowText.endsWith("Sorted Numerically") || rowText.endsWith("charts with many colors.")) {
            return 3;
        }
        return 1;
    }

    @Override
    public boolean isEndMarker(String rowText) {
        return rowText.startsWith("Instructions") || rowText.startsWith("Symbol Key") || rowText.contains("Sorted by Intensity");
    }
}
