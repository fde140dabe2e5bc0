/*
 * Reads a symbol key drawn as a ruled table, where one table cell may hold several text lines.
 * detectColumns records the Y of each rule line, handleRow places every text row between two of
 * those Ys and buffers the cell and its lines in pendingCell and pendingTexts, and a change of
 * table row or the end of parse emits the buffer through emitCell.
 */
package chart.symbols;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.telrorio.export.GridLine;
import app.telrorio.export.ParsedGrids;
import app.telrorio.export.LineCollector;
import app.telrorio.export.LineMerger;
import app.telrorio.export.SortOrder;
import app.pdf.pages.PdfPage;
import syrinia.PatternDesigner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartSymbolParser extends PageColumnParser {

    /**
     * Ascending Ys of the rule lines; each gap between neighbours is one table row.
     */
    public final List<Float> lineYs = new ArrayList<Float>();
    public int currentRow=-1;
    public ParsedCell pendingCell = new ParsedCell("","");
    public final List<String> pendingTexts = new ArrayList<String>();

    public ChartSymbolParser(int textIndex, int codeIndex, String textPos, String codeString, ParsedGrids grids) {
        super(textIndex, codeIndex, textPos, null,grids);
    }

    @Override
    public void parse( PdfPage pdPage,  SymbolTable s) throws IOException {
        super.parse( pdPage, s);
        // The last table row has no later row change to flush it, so it is emitted here.
        if (!pendingCell.text.isEmpty()&&!pendingTexts.isEmpty()) {
            emitCell(pendingCell, pendingTexts, s);
        }
    }

    @Override
    public void handleRow(Row row, String s, SymbolTable results) {
        if(results.designer==PatternDesigner.KOOLER_DESIGN&&s.startsWith("**DMC"))return;
        assignColumns(row);

        if (columnStarts.length == 0) {
            return;
        }
        float rowY = row.baseY;
        // With lineYs 100, 120, 140 a row at 125 gets index 1; rows at 95 or 150, or fewer than
        // two lines, give -1.
        int rowIndex = -1;
        if (lineYs.size() >= 2 && !(rowY < lineYs.get(0))) {
            for (int k = 1; k < lineYs.size(); k++) {
                if (rowY < lineYs.get(k)) {
                    rowIndex = k - 1;
                    break;
                }
            }
        }
        // The buffer is emitted only if it has both a cell text and at least one line; it is then
        // cleared in place, which also changes the object findCell returned.
        if (rowIndex != currentRow) {
            if (!pendingCell.text.isEmpty()&&!pendingTexts.isEmpty()) {
                emitCell(pendingCell, pendingTexts, results);
            }
            currentRow = rowIndex;
            pendingCell.text="";
            pendingCell.color="";
            pendingTexts.clear();
        }
        // If anything fails after findCell ran, the new cell stays buffered without this row's
        // text.
        try {
            if (hasCell(row)) {
                pendingCell = findCell(row);
                }
            String str=extractText(s);
            if (str != null&& !str.isEmpty()){
                pendingTexts.add(str);
            }
        } catch (Exception a) {
            // rows that cannot be read are skipped
        }
    }


    @Override
    public void detectColumns(PdfPage pdPage, SymbolTable results) throws PdfParser.MockupPageException, IOException {
        super.detectColumns(pdPage, results);
        lineYs.clear();
        if (!columnBounds.isEmpty()) {
            List<GridLine.HorizontalLine> lines = ((LineCollector) this.source).horizontalLines;
            LineMerger.merge(lines, Float.MAX_VALUE, 15,true, SortOrder.LINE_BY_Y);
            Collections.sort(lines, SortOrder.LINE_BY_Y);
            // Only lines starting within one unit of the first column bound count as row
            // separators.
            for (GridLine.HorizontalLine line : lines) {
                if (Math.abs(line.start.x - columnBounds.get(0)) < 1) {
                    lineYs.add(line.start.y);
                }
            }
        }
    }


    /**
     * Zero lines, or three or more, emit nothing; two differing lines give a multiline symbol.
     */
    public final void emitCell(ParsedCell cell, List<String> texts, SymbolTable results) {

        if (texts.size() == 1){
            results.addStyledSymbol(cell.text, cell.color, texts.get(0) , FlossBrand.DMC);
        }else if(texts.size() == 2){
            String dmc1=texts.get(0);
            String dmc2=texts.get(1);
            if (dmc1.equals(dmc2))
                results.addStyledSymbol(cell.text, cell.color, dmc1, FlossBrand.DMC);
            else
                results.addMultilineSymbol(cell.text, cell.color, dmc1, FlossBrand.DMC, dmc2, FlossBrand.DMC);
        }

    }
}
