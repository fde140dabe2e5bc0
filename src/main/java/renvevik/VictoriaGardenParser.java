/*
 * Splits each row into parts at horizontal gaps wider than 8 units and uses the number and content
 * of the parts to record symbols, in one of two modes. In normal mode, part counts of 8, 4, 3 and
 * 6 decide whether one or two symbols are added, with the descriptive text or a DMC code. Once
 * classify sees a header containing both "Overdyed" and "DMC Conversion", dmcConversion stays true
 * for this instance, and rows instead rewrite existing legend entries to a colour value built from
 * a DMC code. brandCode is carried over from row to row: header-like rows set it, and later rows
 * pick their matching rule by whether it is still 4.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;
import sellafen.ConverterUtils;
import colors.ColorFactory;

import java.util.ArrayList;

public class VictoriaGardenParser extends RowParser {

    /**
     * Only classify sets this, and it only ever sets it to true.
     */
    public boolean dmcConversion = false;
    public int brandCode = 4;

    public VictoriaGardenParser() {
        super(false);
    }

    @Override
    public boolean isEndMarker(String text) {
        return text.contains("Victoria’s Garden");
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {

        int gapswidth = 8;

        ArrayList<String> parts = new ArrayList<>();
        StringBuilder builder = new StringBuilder();

        builder.append(row.texts.get(0));

        // first pass break out char parts using wide gaps as splitting
        for (int i = 1; i < row.texts.size(); i++) {
            float xPos = row.xPositions.get(i);
            float endpos = row.xPositions.get(i - 1) + row.widths.get(i - 1);
            // The gap is the start of this piece minus the end of the previous one: a previous
            // piece at x 100 with width 5 ends at 105, so a piece at 120 leaves a gap of 15 and
            // starts a new part.
            if (xPos - endpos > gapswidth) {
                parts.add(builder.toString());
                builder.setLength(0);
            }
            builder.append(row.texts.get(i));
        }
        parts.add(builder.toString());

        if (dmcConversion) {
            if (parts.size() == 2) {
                // converting store color name to dmc code
                if (parts.get(1).contains("DMC")) {
                    // A two-part row whose second part mentions DMC sets the brand from its first
                    // part and records nothing.
                    brandCode = ConverterUtils.findDyeWorksIndex(parts.get(0));
                } else if (brandCode != 4) {
                    String sideStr = parts.get(0).trim();
                    String dmcStr = parts.get(1).trim();
                    for (SymbolInfo symbol : table.getLegendSymbols()) {
                        // The first legend symbol whose code ends with the name and starts with
                        // the brand abbreviation is rewritten with the name and one character
                        // before it removed from its code, and with the DMC colour's argb value,
                        // as a COLOR entry; the method then returns.
                        if (symbol.dmcCode.endsWith(sideStr) && symbol.dmcCode.startsWith(ConverterUtils.abbreviateDyeWorks(brandCode))) {
                            symbol.setDmc(symbol.dmcCode.substring(0, symbol.dmcCode.length() - sideStr.length() - 1), String.valueOf(ColorFactory.createColor(dmcStr, FlossBrand.DMC, table.designer).argb), FlossBrand.COLOR, true);
                            return;
                        }
                    }
                    // else pass thru
                } else {
                    // check if dye goes by dmc name
                    String sideStr = parts.get(0).trim();
                    String dmcStr = parts.get(1).trim();
                    if (sideStr.isEmpty() || dmcStr.isEmpty()) return;
                    for (SymbolInfo symbol : table.getLegendSymbols()) {
                        // A code matches when it ends with the name or with the name followed by
                        // ";;", and one alternate spelling is tried before the symbol is skipped.
                        if (!symbol.dmcCode.endsWith(sideStr) && !symbol.dmcCode.endsWith(sideStr + ";;")) {
                            // the legend may use a different spelling of this color
                            if (sideStr.equals("Roasted Marshmallow")) {
                                sideStr = "Roasted Marshmellow";
                            }
                            if (!symbol.dmcCode.endsWith(sideStr) && !symbol.dmcCode.endsWith(sideStr + ";;")) {
                                continue;
                            }
                        }
                        // cut covers the name plus two more characters for a ";;" ending, and the
                        // substring also drops one separator character; for a 20-character code
                        // ending in "Rust;;", cut is 6 and the first 13 characters are kept.
                        int cut = symbol.dmcCode.endsWith(sideStr) ? sideStr.length() : sideStr.length() + 2;
                        symbol.setDmc(symbol.dmcCode.substring(0, symbol.dmcCode.length() - cut - 1), String.valueOf(ColorFactory.createColor(dmcStr, FlossBrand.DMC, table.designer).argb), FlossBrand.COLOR, true);
                        return;
                    }
                    // else pass thru
                }
            } else if (parts.size() == 1) {
                // this should be a color name to determine brand code
                brandCode = ConverterUtils.findDyeWorksIndex(parts.get(0));
            }
        } else {

            if (parts.size() == 8) {
                // two symbols in the row
                table.addSymbolWithStyle(row.texts.get(0), row.fonts.get(0), parts.get(1) + " " + parts.get(2) + " " + parts.get(3), null, null);
                // The second symbol's text index is found by adding up part lengths, which assumes
                // one text piece per character; parts of lengths 3, 4 and 5 give index 3 + 1 + 4 +
                // 5 = 13.
                int front = parts.get(1).length() + 1 + parts.get(2).length() + parts.get(3).length();
                table.addSymbolWithStyle(row.texts.get(front), row.fonts.get(front), parts.get(5) + " " + parts.get(6) + " " + parts.get(7), null, null);
            } else if (parts.size() == 4) {
                // this is just a row of one symbol
                table.addSymbolWithStyle(row.texts.get(0), row.fonts.get(0), parts.get(1) + " " + parts.get(2) + " " + parts.get(3), null, null);
            } else if (parts.size() == 3 && parts.get(1).equals("DMC")) {
                // single symbol with a dmc code
                addDmcStitch(row.texts.get(0), row.fonts.get(0), parts.get(2), table);
            } else if (parts.size() == 6 && parts.get(1).equals("DMC")) {
                // two symbols with single dmc codes
                addDmcStitch(row.texts.get(0), row.fonts.get(0), parts.get(2), table);
                if (parts.get(4).equals("DMC")) {
                    // parts.get(1) is "DMC" here, so with a three-character code the second symbol
                    // sits at index 3 + 1 + 3 = 7.
                    int front = parts.get(1).length() + 1 + parts.get(2).length();
                    addDmcStitch(row.texts.get(front), row.fonts.get(front), parts.get(5), table);
                }
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("Overdyed")) {
            if (rowString.contains("DMC Conversion")) {
                dmcConversion = true;
                return 3;
            }
        }
        // A "stitches" header returns 3 without changing the mode.
        if (rowString.contains("stitches")) {
            // this is a header for the next row
            return 3;
        }
        return 1;
    }

    /**
     * The code is extracted from the start of the given part; nothing is recorded when none is
     * found, and an existing entry for the symbol and its stripped font is kept unchanged.
     */
    public final void addDmcStitch(String symbol, String font, String dmcStr, SymbolTable table) {
        String code = extractFrom(dmcStr, 0);
        if (code == null || code.isEmpty()) return;
        FlossBrand brand = FlossBrand.DMC;
        font = table.stripStyleSuffix(font);
        if (!table.hasLegendSymbol(symbol, font)) {
            SymbolInfo info = table.addLegendSymbol(symbol, font);
            info.setDmc(code, code, brand, false);
        }
    }
}
