/*
 * Finds the DMC or Anchor code for the symbol in a row's first text piece and records it in the
 * symbol table; classify returns 2 for rows that mention DMC or Anchor and 1 for any other row.
 * handleRow tries three ways in turn: a separate "DMC" or "Anchor" piece, not the first one and
 * followed by another piece, whose next piece is taken as the code; a DMC marker found by joining
 * pieces, followed by digits, plus signs or colour words; and finally an Anchor marker found the
 * same way, followed by digits only. A DMC code containing a plus is split and recorded as a
 * two-colour symbol.
 */
package renvevik;

import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

public class DmcAnchorParser extends RowParser {

    /**
     * When true, pieces that join to exactly "DMC" or "Anchor" from the start of the row end the
     * search with no code; the no-argument constructor sets it to true.
     */
    public final boolean strictMatch;

    public DmcAnchorParser() {
        super(false);
        strictMatch = true;
    }

    public DmcAnchorParser(boolean strict) {
        super(false);
        strictMatch = strict;
    }

    @Override
    public boolean isEndMarker(String text) {
        return false;
    }

    @Override
    public void handleRow(Row row, String rowString, SymbolTable table) {
        FlossBrand brand = FlossBrand.ANCHOR;
        FlossBrand dmcBrand = FlossBrand.DMC;
        String sideStr = row.texts.get(0);
        String style = row.fonts.get(0);
        // Rows whose first piece has no font are skipped entirely.
        if (style == null) {
            return;
        }
        // A separate "DMC" piece is checked before "Anchor", so DMC wins when both appear; the
        // index must be above 0 so that the symbol piece itself is never taken as the marker.
        if (row.texts.contains("DMC") && row.texts.indexOf("DMC") > 0
                && row.texts.indexOf("DMC") + 1 < row.texts.size()) {
            // first try and search for a dmc code
            table.addStyledSymbol(sideStr, style, row.texts.get(row.texts.indexOf("DMC") + 1), dmcBrand);
        } else if (row.texts.contains("Anchor") && row.texts.indexOf("Anchor") > 0
                && row.texts.indexOf("Anchor") + 1 < row.texts.size()){
            table.addStyledSymbol(sideStr, style, row.texts.get(row.texts.indexOf("Anchor") + 1), brand);
        } else {
            // next try and search for a dmc code

            String dmcStr = null;
            boolean foundDmcToken = false;
            int startIndex = 0;
            String dmcToken = "";

            for (int i = 0; i < row.texts.size(); i++) {
                // Pieces are joined until the text so far ends with "DMC". For texts "D", "M",
                // "C", "3", "1", "0" strict mode stops at "DMC" with no code, while non-strict
                // mode starts reading at index 3.
                dmcToken += row.texts.get(i);
                // in strict mode a bare "DMC" token gives no code
                if (strictMatch && dmcToken.equals("DMC")) {
                    break;
                }
                if (dmcToken.endsWith("DMC")) {
                    foundDmcToken = true;
                    startIndex = i + 1;
                    break;
                }
            }

            if (foundDmcToken) {
                dmcToken = "";
                for (int i = startIndex; i < row.texts.size(); i++) {
                    String str = row.texts.get(i);
                    // A piece starting with B or E is only taken at the start of a code or right
                    // after a plus.
                    boolean acceptBalnk = !dmcToken.isEmpty() && !dmcToken.endsWith("+");
                    boolean ignore = str.startsWith("B") || str.startsWith("E");
                    // A piece is taken when it is numeric, is a plus, or extends the text so far
                    // into a prefix of White, Ecru, ECRU, WHITE or black, so "Wh" followed by
                    // "ite" gives "White". Pieces that are a single space are skipped, and any
                    // other piece ends the code.
                    if ((ignore && !acceptBalnk) || isNumeric(str) || "+".startsWith(str) ||
                            "White".startsWith(dmcToken + str) || "Ecru".startsWith(dmcToken + str) ||
                            "ECRU".startsWith(dmcToken + str) || "WHITE".startsWith(dmcToken + str) ||
                            "black".startsWith(dmcToken + str)) {
                        dmcToken += row.texts.get(i);
                    } else if (str.isEmpty() || str.equals(" ")) {
                        continue;
                    } else {
                        break;
                    }
                }
                if (!dmcToken.isEmpty()) {
                    dmcStr = dmcToken;
                }
            }
            if (dmcStr != null && !dmcStr.isEmpty()) {
                if (dmcStr.contains("+")) {
                    // multi color symbol
                    String[] parts = dmcStr.split("\\+");
                    if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
                        table.addMultilineSymbol(sideStr, style, parts[0], dmcBrand, parts[1], dmcBrand);
                    } else if (!parts[0].isEmpty()) {
                        table.addStyledSymbol(sideStr, style, parts[0], dmcBrand);
                    }
                } else {
                    table.addStyledSymbol(sideStr, style, dmcStr, dmcBrand);
                }
                // Returning here means the Anchor search only runs when no DMC code was found.
                return;
            }

            // search for anchor code
            boolean foundAnchorToken = false;
            startIndex = 0;
            String anchorToken = "";

            for (int i = 0; i < row.texts.size(); i++) {
                anchorToken += row.texts.get(i);
                // in strict mode a bare "Anchor" token gives no code
                if (strictMatch && anchorToken.equals("Anchor")) {
                    break;
                }
                if (anchorToken.endsWith("Anchor")) {
                    foundAnchorToken = true;
                    startIndex = i + 1;
                    break;
                }
            }

            if (foundAnchorToken) {
                anchorToken = "";
                for (int i = startIndex; i < row.texts.size(); i++) {
                    String str = row.texts.get(i);
                    // Anchor codes accept only numeric pieces; single-space pieces are skipped and
                    // any other piece ends the code.
                    if (isNumeric(str)) {
                        anchorToken += row.texts.get(i);
                    } else if (str.isEmpty() || str.equals(" ")) {
                        continue;
                    } else {
                        break;
                    }
                }
                if (!anchorToken.isEmpty()) {
                    dmcStr = anchorToken;
                }
            }
            if (dmcStr != null && !dmcStr.isEmpty()) {
                table.addStyledSymbol(sideStr, style, dmcStr, brand);
            }
        }
    }

    @Override
    public int classify(String rowString) {
        if (rowString.contains("DMC")) return 2;
        if (rowString.contains("Anchor")) return 2;
        return 1;
    }
}
