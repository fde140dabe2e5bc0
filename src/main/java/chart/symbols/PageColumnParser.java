/*
 * Reads a page's symbol legend by finding column boundaries from vertical ruling lines, then
 * placing each text row into those columns. parse first runs detectColumns to fill columnBounds,
 * then defers to the superclass parse, and handleRow is the per-row override. For each row,
 * assignColumns rebuilds columnStarts, the shared state that hasCell, findCell and extractText all
 * read, so it must run before them. A row registers a legend symbol in the SymbolTable when its
 * main column holds non-blank text and its code column yields text, unless that text and style are
 * already there.
 */
package chart.symbols;

import app.telrorio.android.zenmeza.parser.PdfParser;
import syrinia.PatternDesigner;
import app.telrorio.export.GridLine;
import app.telrorio.export.LineCollector;
import app.telrorio.export.ParsedGrids;
import app.telrorio.export.LineMerger;
import app.pdf.pages.PdfPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PageColumnParser extends RowParser {
  public final int mainColumn;
  /**
   * Column holding the floss code; -1 means try each column right of mainColumn in turn and take
   * the first non-empty text.
   */
  public final int altColumn;
  public final String markerText;
  public final String filterText;
  /**
   * X positions of the detected column rules; n bounds define n - 1 columns, and fewer than two
   * disables row handling for the page.
   */
  public final List<Float> columnBounds = new ArrayList<>();
  public final ParsedGrids source;
  /**
   * Per column, the index in the row's text list where that column's text begins, or -1 when the
   * row has no text there.
   */
  public int[] columnStarts;

  public PageColumnParser(int mainColumn, int altColumn, String markerText, String filterText, ParsedGrids source) {
    super(false);
    this.mainColumn = mainColumn;
    this.altColumn = altColumn;
    this.markerText = markerText;
    this.filterText = filterText;
    this.source = source;
  }

  public PageColumnParser(int mainColumn, int altColumn, String markerText, ParsedGrids source) {
    this(mainColumn, altColumn, markerText, null, source);
  }

  @Override
  public void parse(PdfPage page, SymbolTable table) throws IOException {
    // A MockupPageException from either step skips the whole page without registering anything.
    try {
      detectColumns(page, table);
      super.parse(page, table);
    } catch (PdfParser.MockupPageException e) {
    }
  }

  @Override
  public void handleRow(Row row, String fontName, SymbolTable renderer) {
    assignColumns(row);
    if (columnStarts.length == 0) {
      return;
    }

    // Any exception, such as mainColumn or altColumn lying beyond the detected columns, drops only
    // this row.
    try {
      if (hasCell(row)) {
        ParsedCell cell = findCell(row);
        String extractText = extractText(fontName);
        if (extractText == null || extractText.isEmpty()) {
          return;
        }
        String cellText = cell.text;
        // The cell's second field holds the font entry findCell took from the row, which becomes a
        // style name below.
        String cellColor = cell.color;
        final FlossBrand brand = FlossBrand.DMC;
        String styleName = renderer.stripStyleSuffix(cellColor);
        // An existing symbol for the same text and style is kept, so the first row seen wins; the
        // extracted code fills both values given to setDmc.
        if (!renderer.hasLegendSymbol(cellText, styleName)) {
          renderer.addLegendSymbol(cellText, styleName).setDmc(extractText, extractText, brand, false);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public int classify(String row) {
    // markerText must be non-null, since String.contains throws on null.
    return (row.contains(markerText)) ? 3 : 1;
  }

  @Override
  public boolean isEndMarker(String row) {
    // With the four-argument constructor filterText is null, so no row ever ends the table.
    return filterText != null && row.contains(filterText);
  }

  /**
   * The source must be a LineCollector, or the cast throws ClassCastException before any columns
   * are found.
   */
  public void detectColumns(PdfPage page, SymbolTable table) throws PdfParser.MockupPageException, IOException {
    ((LineCollector) source).collectLines(page);

    List<GridLine.VerticalLine> vlines = ((LineCollector) source).verticalLines;
    if (table.designer == PatternDesigner.KOOLER_DESIGN) {
      LineMerger.trimShortLines(vlines, 15f);
    }
    LineMerger.merge(vlines, Float.MAX_VALUE, 17f, false, GridLine.VerticalLine.BY_POSITION);
    // Each group below keeps this sorted order, and assignColumns reads the bounds as ascending
    // from left to right.
    Collections.sort(vlines, GridLine.VerticalLine.BY_POSITION);

    columnBounds.clear();
    // With fewer than three lines after merging, columnBounds stays empty and every row on the
    // page is skipped.
    if (vlines.size() >= 3) {
      // Group vertical lines into column boundaries
      List<List<GridLine.VerticalLine>> columnGroups = new ArrayList<>();
      for (GridLine.VerticalLine line : vlines) {
        if (line.thickness > 0.2 && line.thickness < 0.8) {
          boolean added = false;
          for (List<GridLine.VerticalLine> column : columnGroups) {
            for (GridLine.VerticalLine existing : column) {
              // A line joins the first group having a member whose start-to-end y span holds this
              // line's start y; otherwise it opens a new group.
              if (line.start.y <= existing.end.y && line.start.y >= existing.start.y) {
                column.add(line);
                added = true;
                break;
              }
            }
            if (added) break;
          }
          if (!added) {
            List<GridLine.VerticalLine> newColumn = new ArrayList<>();
            newColumn.add(line);
            columnGroups.add(newColumn);
          }
        }
      }

      List<GridLine.VerticalLine> maxColumn = null;
      for (List<GridLine.VerticalLine> column : columnGroups) {
        // The group with the most lines wins, and on a tie the earlier group stays because the
        // comparison is strict.
        if (maxColumn == null || column.size() > maxColumn.size()) {
          maxColumn = column;
        }
      }
      List<Float> selectedColumn = new ArrayList<>();
      if (maxColumn != null) {
        for (GridLine.VerticalLine line : maxColumn) {
          selectedColumn.add(line.start.x);
        }
      }
      columnBounds.addAll(selectedColumn);
    }
  }

  /**
   * Returns the first main-column text that is neither empty nor a single space, paired with its
   * font; the scan also stops at the first text whose x passes the main column's right bound, and
   * empty strings mean no cell.
   */
  public ParsedCell findCell(Row row) {
    int nextColumnIndex = mainColumn + 1;
    int nextColumStart = -1;
    // The loop does not stop early, so it ends on the rightmost detected column start after
    // mainColumn.
    for (int i = nextColumnIndex; i < columnStarts.length; i++) {
      if (columnStarts[i] != -1) {
        nextColumStart = columnStarts[i];
      }
    }

    // no further columns were found
    if (nextColumStart == -1) {
      nextColumStart = row.texts.size();
    }

    int mainColumnStart = columnStarts[mainColumn];
    for (int r = mainColumnStart; r < nextColumStart; r++) {
      if (row.xPositions.get(r) > columnBounds.get(mainColumn + 1)) {
        break;
      }
      String potentialCell = row.texts.get(r);
      if (!potentialCell.isEmpty() && !potentialCell.equals(" ")) {
        return new ParsedCell(potentialCell, row.fonts.get(r));
      }
    }
    return new ParsedCell("", "");
  }

  /**
   * Example: columnStarts [0, 2, -1, 5], mainColumn 0, altColumn -1 tries extractFrom at 2 (its
   * neighbour is undetected), skips column 2, then extractFrom at 5, and returns null if both come
   * back empty.
   */
  public String extractText(String fontName) {
    if (altColumn == -1) {
      for (int index = mainColumn + 1; index < columnStarts.length; index++) {
        if (columnStarts[index] != -1) {
          String code;
          if (index + 1 < columnStarts.length && columnStarts[index + 1] != -1) {
            code = extractRange(fontName, columnStarts[index], columnStarts[index + 1]);
          } else {
            code = extractFrom(fontName, columnStarts[index]);
          }
          if (code != null && !code.isEmpty()) {
            return code;
          }
        }
      }
      return null;
    }

    // With a fixed altColumn only that column is read, and an empty result is returned as is, with
    // no fallback.
    if (columnStarts[altColumn] != -1) {
      if (altColumn + 1 < columnStarts.length && columnStarts[altColumn + 1] != -1) {
        return extractRange(fontName, columnStarts[altColumn], columnStarts[altColumn + 1]);
      } else {
        return extractFrom(fontName, columnStarts[altColumn]);
      }
    }
    return null;
  }

  /**
   * Guards findCell against a main column in which this row has no text.
   */
  public boolean hasCell(Row row) {
    if (columnStarts[mainColumn] != -1) {
      ParsedCell parsedCell = findCell(row);
      return !parsedCell.text.isEmpty() && !parsedCell.text.equals(" ");
    }
    return false;
  }

  /**
   * Each run of text entering a column records its index, so a column entered again later keeps
   * the later index. Example: bounds [10, 50, 90, 130] with x positions [5, 12, 20, 55, 95] give
   * [1, 3, 4]; x 5 lies left of the first bound, and any x at or past 130 falls in no column.
   */
  public void assignColumns(Row row) {
    if (columnBounds.size() < 2) {
      columnStarts = new int[0];
      return;
    }

    int[] result = new int[columnBounds.size() - 1];
    Arrays.fill(result, -1);

    int currentColumn = -1;
    for (int i = 0; i < row.xPositions.size(); i++) {
      float xPosition = row.xPositions.get(i);
      int column = -1;
      if (xPosition >= columnBounds.get(0)) {
        for (int col = 1; col < columnBounds.size(); col++) {
          if (xPosition < columnBounds.get(col)) {
            column = col - 1;
            break;
          }
        }
      }
      if (column != currentColumn) {
        currentColumn = column;
        if (currentColumn != -1) {
          result[currentColumn] = i;
        }
      }
    }
    columnStarts = result;
  }

  /**
   * Pairs a cell's text with the font entry of the row item it came from.
   */
  public static class ParsedCell {
    public String text;
    public String color;

    public ParsedCell(String text, String color) {
      this.text = text;
      this.color = color;
    }
  }
}
