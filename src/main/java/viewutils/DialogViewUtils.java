/*
 * Parses legend text back into symbols of a SymbolTable, one symbol per row. A null text adds
 * nothing, and any row with fewer than eight fields is skipped without an error.
 */
package viewutils;

import chart.symbols.FlossBrand;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;

/**
 * The viewers' zoom limit, and the reader of the "Legend" annotation that
 * ChartPdfExporter.buildLegendAnnotation writes: per symbol stitchId, number, character, font,
 * colorValue1, colorType1, colorValue2, colorType2 separated by &lt;break&gt;, each symbol ended
 * by &lt;line-break&gt;.
 */
public class DialogViewUtils extends views.DialogViewUtils {

    public static void addLegend(SymbolTable table, String contents) {
        if (contents == null) {
            return;
        }
        // split drops the empty text after the final row marker, so a trailing marker does not
        // produce an extra empty row.
        for (String row : contents.split("<line-break>")) {
            // The limit of -1 keeps trailing empty fields. A row whose last fields are blank
            // therefore still has eight fields; with the default limit those fields would be
            // dropped and the row skipped.
            String[] fields = row.split("<break>", -1);
            if (fields.length < 8) {
                continue;
            }
            SymbolInfo info = table.addLegendSymbol(fields[2], table.stripStyleSuffix(fields[3]));
            String blend = fields[6];
            // An empty second colour, or the literal text "null", means a single-colour symbol.
            // Otherwise both colours and their brand types go to setDmcIfEmpty.
            if (blend.isEmpty() || "null".equals(blend)) {
                info.setDmc(fields[1], fields[4], FlossBrand.fromCodeOrName(fields[5]), false);
            } else {
                info.setDmcIfEmpty(fields[1], fields[4], FlossBrand.fromCodeOrName(fields[5]), blend,
                        FlossBrand.fromCodeOrName(fields[7]));
            }
        }
    }
}
