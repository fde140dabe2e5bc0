package annotations;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.util.ArrayList;
import java.util.List;

import app.telrorio.export.Grid;

/** Maps PDF annotations onto a Grid. */
public class AnnotationGridMapper {
    static public class GridMap {
        /**
         * Which cells of the grid are marked.
         * Indexed row-major as y * xCount + x; PARK_ annotations go to cells instead.
         */
        public boolean[] filled = new boolean[0];
        /**
         * Text for each marked cell.
         * Indexed row-major as y * xCount + x; PARK_ annotations go to cells instead.
         */
        public String[] labels = new String[0];
        /** Coordinates, label and text for PARK_ annotations. */
        public List<GridCell> cells = new ArrayList<>();

        public static class GridCell {
            public int column;
            public int row;
            public String label;
            public String contents;

            public GridCell(int column, int row, String label, String contents) {
                this.column = column;
                this.row = row;
                this.label = label;
                this.contents = contents;
            }
        }
    }

    /**
     * Shared scratch points that every markAnnotation call overwrites. The fillCells parameters of
     * the same names shadow them.
     */
    public static Grid.Point2 startCell = new Grid.Point2(0, 0);
    public static Grid.Point2 endCell = new Grid.Point2(0, 0);

    /** Marks the cells between two corners; PARK_ annotations are collected as cells instead. */
    public static void fillCells(
            Grid.Point2 startCell,
            Grid.Point2 endCell,
            String text,
            GridMap map,
            int xCount,
            int yCount,
            String initialText
    ) {
        // Contents starting with PARK_ are collected as GridCells with the contents as label. The
        // filled and labels arrays are left untouched.
        if (initialText != null && initialText.startsWith("PARK_")) {
            for (int x = startCell.column; x <= endCell.column; ++x) {
                // Rows run from startCell.row down to endCell.row and columns from start to end.
                // If start lies right of or above end, nothing is added.
                for (int y = startCell.row; y >= endCell.row; --y) {
                    map.cells.add(new GridMap.GridCell(x, y, initialText, text));
                }
            }
        } else {
            // Size these arrays lazily.
            if (map.filled.length == 0)
                map.filled = new boolean[xCount * yCount];
            if (map.labels.length == 0)
                map.labels = new String[yCount * xCount];

            // Row-major index: with xCount 10, cell (3, 2) is index 23. The arrays keep the size
            // set by the first fill. A later cell overwrites an earlier label.
            for (int x = startCell.column; x <= endCell.column; ++x) {
                for (int y = startCell.row; y >= endCell.row; --y) {
                    map.filled[y * xCount + x] = true;
                    map.labels[y * xCount + x] = text;
                }
            }
        }
    }

    /**
     * Mark this annotation on the map.
     *
     * @param annotation The annotation to map.
     * @param grid       The grid to snap the annotation onto.
     * @param map        The map receiving the marked cells.
     */
    public static void markAnnotation(PDAnnotation annotation, Grid grid, GridMap map) {
        // Build a yyyyMMddHHmm string from the modification date (D:yyyyMMddHHmmss...),
        // padding missing parts.

        String description = "";
        // A null date or one without the D: prefix leaves description empty.
        String dateStr = annotation.getModifiedDate();

        if (dateStr != null && dateStr.startsWith("D:")) {
                // D:yyyy (length 6) becomes yyyy + 01 + 010600, that is January 1st at 06:00.
                // Lengths not matched here, such as 12, leave description empty.
                if (dateStr.length() == 6) {
                    description = dateStr.substring(2) + "01" + "010600"; // yyyy
                } else if (dateStr.length() == 8) {
                    description = dateStr.substring(2) + "01" + "0600"; // yyyyMM
                } else if (dateStr.length() == 10) {
                    description = dateStr.substring(2, 10) + "0600"; // yyyyMMdd
                } else if (dateStr.length() >= 14) {
                    // From length 14 on, the 12 digits after D: are kept. Seconds and any zone
                    // suffix are dropped.
                    description = dateStr.substring(2, 14);
                }
        }

        // Each quad is 8 numbers: x, y of four corners.
        COSArray quads = (COSArray) annotation.getCOSObject().getDictionaryObject("QuadPoints");

        // QuadPoints must be a non-empty multiple of 8. Anything else falls back to the rectangle.
        if (quads != null && quads.size() != 0 && quads.size() % 8 == 0) {
            for (int i = 0; i < quads.size(); i += 8) {
                // Find the bounding box of the corners.
                float x1 = Float.MAX_VALUE, y1 = Float.MAX_VALUE;
                // The maxima start at 0, so x2 and y2 are never negative.
                float x2 = 0.0f, y2 = 0.0f;
                // c takes 0, 2, 4 and 6: the x, y pair of each of the four corners.
                for (int c = 0; c + 1 < 8; c += 2) {
                    x1 = Math.min(x1, ((COSNumber) quads.get(i + c)).floatValue());
                    x2 = Math.max(x2, ((COSNumber) quads.get(i + c)).floatValue());
                    y1 = Math.min(y1, ((COSNumber) quads.get(i + c + 1)).floatValue());
                    y2 = Math.max(y2, ((COSNumber) quads.get(i + c + 1)).floatValue());
                }

                // Snap the box corners to grid cells.
                if (grid.snapToGrid(x1, y1, startCell) && grid.snapWithin(x2, y2, endCell)) {
                    // Mirrors row indices: with yCount 20, row 0 becomes 19 and row 19 becomes 0.
                    startCell.row = grid.getYCount() - startCell.row - 1;
                    endCell.row = grid.getYCount() - endCell.row - 1;
                    // The annotation contents decide the PARK_ path. The modified date becomes the
                    // cell text.
                    fillCells(startCell, endCell, description,
                            map, grid.getXCount(), grid.getYCount(), annotation.getContents());
                }
            }

        } else {
            // Annotations without quad points use their rectangle.

            PDRectangle rect = annotation.getRectangle();

            // (0, 0) is the lower left.
            if (grid.snapToGrid(rect.getLowerLeftX(), rect.getLowerLeftY(), startCell) &&
                    grid.snapWithin(rect.getUpperRightX() , rect.getUpperRightY(), endCell) )
            {
                startCell.row = grid.getYCount() - startCell.row - 1;
                endCell.row = grid.getYCount() - endCell.row - 1;
                fillCells(startCell, endCell, description,
                        map, grid.getXCount(), grid.getYCount(), annotation.getContents());
            }
        }
    }
}
