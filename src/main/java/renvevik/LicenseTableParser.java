/*
 * Reads symbol tables from licence pages with several row layouts. classify runs a small state
 * machine: callCount is reset in parse so the first row of each page is tested, and once the "This
 * table specifies how much thread" end marker is seen, inTable makes every later row classify as
 * 1. Nothing in this class clears inTable. handleRow splits a row into columns by gaps. It then
 * routes the row: single entries go to addEntry, three columns with a colour name become a
 * multiline symbol, and four columns are treated as two entries side by side.
 */
package renvevik;

import app.pdf.pages.PdfPage;
import chart.symbols.FlossBrand;
import chart.symbols.RowParser;
import chart.symbols.SymbolTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LicenseTableParser extends RowParser {
    /**
     * Counts classify calls made while not in the table; only the first call on a page can take
     * the "The Licensee" test.
     */
    public int callCount = 0;
    public boolean inTable = false;

    public LicenseTableParser() {
        super(false);
    }

    @Override
    public void parse(PdfPage page, SymbolTable output) throws IOException {
        callCount = 0;
        super.parse(page, output);
    }

    @Override
    public void handleRow(Row row, String rowText, SymbolTable output) {
        // Rows starting with "sp" are skipped unless they start with "specified", as are empty and
        // single-space rows.
        if (rowText.startsWith("sp") && !rowText.startsWith("specified"))
            return;
        if (rowText.isEmpty() || rowText.equals(" "))
            return;
        // For these rows the entry starts at the first item more than 30 right of its predecessor.
        // If no such gap exists, nothing is added.
        if (rowText.startsWith("Solid Color") || rowText.startsWith("specified color") || rowText.startsWith("Symbol")) {
            for (int i = 1; i < row.texts.size(); i++) {
                float dist = row.xPositions.get(i) - row.xPositions.get(i - 1);
                if (dist > 30) {
                    addEntry(row, rowText, output, i);
                    break;
                }
            }
        } else {
            // Columns split where a non-blank item lies more than 25 right of the last non-blank
            // item. Empty, space and NUL-led items are appended without moving prev.
            List<String> list = new ArrayList<>();
            float prev = row.xPositions.get(0);
            String text = row.texts.get(0);
            for (int i = 1; i < row.texts.size(); i++) {
                if (row.xPositions.get(i) - prev > 25 && !row.texts.get(i).isEmpty() && !row.texts.get(i).equals(" ") && (row.texts.get(i).charAt(0) != '\0')) {
                    list.add(text);
                    text = "";
                }
                if (!row.texts.get(i).isEmpty() && !row.texts.get(i).equals(" ") && (row.texts.get(i).charAt(0) != '\0')) {
                    prev = row.xPositions.get(i);
                }
                text += row.texts.get(i);
            }
            list.add(text);
            // The list always holds at least one column. Every path in case 3 ends in break, so it
            // never falls into the cases below.
            switch (list.size()) {
                case 3: {
                    String symbol = row.texts.get(0);
                    String symbolFont = row.fonts.get(0);
                    // The code is taken from character offset 2 of the row text; a null or empty
                    // code drops the row.
                    String dmcCode = extractFrom(rowText, 2);
                    if (dmcCode == null || dmcCode.isEmpty()) {
                        break;
                    } else {
                        String colorName = null;
                        // The search starts just past the code: for code "310" it starts at 5. The
                        // first gap over 10 that yields a non-null extraction supplies the colour
                        // name.
                        for (int i = 2 + dmcCode.length(); i < rowText.length(); i++) {
                            float dist = row.xPositions.get(i) - row.xPositions.get(i - 1);
                            if (dist > 10) {
                                colorName = extractFrom(rowText, i);
                                if (colorName != null)
                                    break;
                            }
                        }
                        if (colorName == null || colorName.isEmpty()) {
                            // With no colour name, the code serves as both code and style. A
                            // second entry is then sought after a gap wider than 150.
                            output.addSymbolWithStyle(symbol, symbolFont, dmcCode, dmcCode, FlossBrand.DMC);
                            for (int i = 2 + dmcCode.length(); i < row.texts.size(); i++) {
                                float dist = row.xPositions.get(i) - row.xPositions.get(i - 1);
                                if (dist > 150) {
                                    addEntry(row, rowText, output, i);
                                    break;
                                }
                            }
                            break;
                        } else {
                            FlossBrand brand = FlossBrand.DMC;
                            output.addMultilineSymbol(symbol, symbolFont, dmcCode, brand, colorName, brand);
                        }
                        break;
                    }
                }
                case 0:
                default:
                    addEntry(row, rowText, output, 0);
                    break;
                case 4:
                    addEntry(row, rowText, output, 0);
                    // The second entry's item index is the summed text length of the first two
                    // columns. For columns "X" and "310 " it is 1 + 4 = 5.
                    int index = list.get(0).length();
                    index += list.get(1).length();
                    addEntry(row, rowText, output, index);
            }
        }
    }

    @Override
    public int classify(String rowText) {
        if (inTable) {
            return 1;
        } else if (++callCount == 1 && !rowText.startsWith("The Licensee")) {
            return 2;
        } else if (rowText.contains("This copy is licensed to") || rowText.contains("DMC2")) {
            return 3;
        } else if (rowText.startsWith("Symbol DMC Name") || rowText.startsWith("SymbolDMCName")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isEndMarker(String rowText) {
        // Reaching this marker switches classify permanently to 1 for later rows, including rows
        // on later pages.
        if (rowText.startsWith("This table specifies how much thread")) {
            inTable = true;
            return true;
        } else if (rowText.startsWith("Copyright")) {
            return true;
        }
        return false;
    }

    public final void addEntry(Row row, String rowText, SymbolTable output, int index) {
        String symbol = row.texts.get(index);
        String font = row.fonts.get(index);
        // The code is read from character offset index + 2 of the row text; a null code adds
        // nothing.
        String code = extractFrom(rowText, index + 2);
        if (code == null) return;
        FlossBrand brand = FlossBrand.DMC;
        output.addStyledSymbol(symbol, font, code, brand);
    }
}
