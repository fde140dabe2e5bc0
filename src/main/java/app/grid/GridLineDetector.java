package app.grid;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.DialogViewUtils;

/**
 * Detects grid lines in a bitmap and warps the cells between them; with fullScan off, each
 * selected cell adds its column and row as lines.
 */
public class GridLineDetector extends Grid {

    /**
     * While true, select only marks the cell active. collapse sets it back to true.
     */
    public boolean fullScan = true;

    /*
        The xLines and yLines field keep track of all the detected grid lines so far.
     */
    public final List<Integer> xLines = new ArrayList<>();
    /**
     * Both lists stay sorted and duplicate-free, and after collapse or countUnresolved they hold
     * the board boundaries, so any interior index has a neighbour on each side.
     */
    public final List<Integer> yLines = new ArrayList<>();

    public GridLineDetector(float cellSize) {
        super(cellSize);
    }

    @Override
    public void select(GridCell cell) {
        if (fullScan) {
            cell.active = true;
        } else {
            // Read before recordGridLine, which sets visible to true.
            boolean alreadyVisited = cell.visible;
            recordGridLine(cell);
            if (!alreadyVisited) {
                // It's new, check for cells to enable.
                // Nothing to do if the cell is on the boundary.
                if (cell.index.x > 0 && cell.index.x < cells.length - 1) {
                    // Always found, because recordGridLine just added this column. With the
                    // boundaries present, xIndex - 1 and xIndex + 1 are valid for an interior
                    // column.
                    int xIndex = xLines.indexOf(cell.index.x);
                    // Check for enabling either left or right boundary cells.
                    if (cell.index.x - xLines.get(xIndex - 1) > 1) {
                        // Midpoint towards the previous line, for example 6 - (6 - 0) / 2 = 3.
                        cells[cell.index.x - (cell.index.x - xLines.get(xIndex - 1)) / 2][0].enabled = true;
                        cells[cell.index.x - (cell.index.x - xLines.get(xIndex - 1)) / 2][cells[0].length - 1].enabled = true;
                    }
                    if (xLines.get(xIndex + 1) - cell.index.x > 1) {
                        // Midpoint between this line and the next one.
                        cells[android.support.v4.media.SharedHelpers.divideDifferencePlus(xLines.get(xIndex + 1), cell.index.x, 2, cell.index.x)][0].enabled = true;
                        cells[android.support.v4.media.SharedHelpers.divideDifferencePlus(xLines.get(xIndex + 1), cell.index.x, 2, cell.index.x)][cells[0].length - 1].enabled = true;
                    }
                    // Enable vertical lines.
                    for (int i = 1; i < yLines.size() - 1; i++) {
                        // Skips the first and last entries so the boundary rows are left alone.
                        // yLines already holds this cell's own row.
                        cells[cell.index.x][yLines.get(i)].enabled = true;
                        cells[cell.index.x][yLines.get(i)].visible = true;
                    }
                }
                // Nothing to do if the cell is on the boundary.
                if (cell.index.y > 0 && cell.index.y < cells[0].length - 1) {
                    int yIndex = yLines.indexOf(cell.index.y);
                    // Check for enabling either top or bottom boundary cells.
                    if (cell.index.y - yLines.get(yIndex - 1) > 1) {
                        cells[0][cell.index.y - (cell.index.y - yLines.get(yIndex - 1)) / 2].enabled = true;
                        cells[cells.length - 1][cell.index.y - (cell.index.y - yLines.get(yIndex - 1)) / 2].enabled = true;
                    }
                    if (yLines.get(yIndex + 1) - cell.index.y > 1) {
                        // Midpoint between this line and the next one.
                        cells[0][android.support.v4.media.SharedHelpers.divideDifferencePlus(yLines.get(yIndex + 1), cell.index.y, 2, cell.index.y)].enabled = true;
                        cells[cells.length - 1][android.support.v4.media.SharedHelpers.divideDifferencePlus(yLines.get(yIndex + 1), cell.index.y, 2, cell.index.y)].enabled = true;
                    }
                    // Enable horizontal lines.
                    for (int i = 1; i < xLines.size() - 1; i++) {
                        cells[xLines.get(i)][cell.index.y].enabled = true;
                        cells[xLines.get(i)][cell.index.y].visible = true;
                    }
                }
            }

            // Runs on every selection, including cells that were already visible.
            int x1 = cell.index.x;
            int y1 = cell.index.y;
            for (int xx = 0; xx < xLines.size() - 1; xx++) {
                int x2 = xLines.get(xx);
                int x3 = xLines.get(xx + 1);
                for (int yy = 0; yy < yLines.size() - 1; yy++) {
                    int y2 = yLines.get(yy);
                    int y3 = yLines.get(yy + 1);
                    // Only fill regions that have the selected cell as a corner.
                    if ((x2 != x1 && x3 != x1) || (y2 != y1 && y3 != y1)) {
                        continue;
                    }
                    fillRect(x2, y2, x3, y3);
                }
            }
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        fullScan = true;

        // The boundaries must be seeded so that select can look up neighbours with indexOf plus or
        // minus one.
        xLines.clear();
        yLines.clear();
        // Add the lines for the boundaries.
        xLines.add(0);
        xLines.add(cells.length - 1);
        yLines.add(0);
        yLines.add(cells[0].length - 1);
    }

    /**
     * Marks the cell visible and adds its column and row as grid lines, unless they are already
     * recorded.
     */
    public final void recordGridLine(GridCell cell) {
        cell.visible = true;
        if (!xLines.contains(cell.index.x)) {
            xLines.add(cell.index.x);
            // Kept sorted because select reads neighbours by position and the fill loops pair
            // consecutive entries.
            Collections.sort(xLines);
        }
        if (!yLines.contains(cell.index.y)) {
            yLines.add(cell.index.y);
            Collections.sort(yLines);
        }
    }

    /**
     * True only for the four board corners, not for other boundary cells.
     */
    public final boolean isCorner(GridCell cell) {
        // The entire board boundary.
        return (cell.index.x == 0 || cell.index.x == cells.length - 1) && (cell.index.y == 0 || cell.index.y == cells[0].length - 1);
    }

    /**
     * Checks whether more than 30% of the pixels in the search area match the threshold.
     * @param n1 Start of the outer axis: x1, or y1 if searchVertical is true.
     * @param n2 Start of the inner axis: y1, or x1 if searchVertical is true.
     * @param n3 End of the outer axis (exclusive): x2, or y2 if searchVertical is true.
     * @param n4 End of the inner axis (exclusive): y2, or x2 if searchVertical is true.
     * @param image The snapshot to look for the grid border in.
     * @param threshold The intensity for which a pixel would be considered part of the grid.
     * @param searchVertical Whether the outer axis is the y axis.
     */
    public final boolean hasColorDensity(float n1, float n2, float n3, float n4, Bitmap image, int threshold, boolean searchVertical) {
        int whiteCount = 0;
        // Out-of-image pixels are never counted as matches but stay in this total, so areas that
        // overhang the image need more matches. An empty area gives 0 / 0 = NaN, which compares
        // false.
        int total = (int) ((n4 - n2) * (n3 - n1));
        // outer axis loop
        for (float i = n1; i < n3; i += 1) {
            // inner axis loop
            for (float j = n2; j < n4; j += 1) {
                int x = searchVertical ? (int) j : (int) i;
                int y = searchVertical ? (int) i : (int) j;
                if (x < image.getWidth() && x >= 0 && y < image.getHeight() && y >= 0) {
                    if (DialogViewUtils.matchesThreshold(image.getPixel(x, y), threshold)) {
                        ++whiteCount;
                    }
                }
            }
        }
        // For a 10 by 10 area, 31 matches give 0.31 and pass, while 30 give exactly 0.3 and fail.
        return (float) whiteCount / total > 0.3;
    }

    /**
     * Returns the outer-axis center of the first run of lines with no matching pixel that is
     * followed by a line with a match, or -1 if there is no such run. Lines with a match that come
     * before the run are skipped.
     */
    public final float findBorderPosition(float n1, float n2, float n3, float n4, Bitmap image, final int threshold, boolean searchVertical) {
        // Start of the current run of non-matching lines, or -1 before any run.
        int lastWhite = -1;
        // outer axis loop
        for (float i = n1; i < n3; i += 1) {
            // inner axis loop
            boolean whiteLine = true;
            for (float j = n2; j < n4; j += 1) {
                int x = searchVertical ? (int) j : (int) i;
                int y = searchVertical ? (int) i : (int) j;
                if (x < image.getWidth() && x >= 0 && y < image.getHeight() && y >= 0) {
                    int color = image.getPixel(x, y);
                    // A pixel brighter than the threshold: this line is not all grid ink.
                    if (DialogViewUtils.matchesThreshold(color, threshold)) {
                        whiteLine = false;
                    }
                }
            }
            // If this line was not white.
            if (!whiteLine) {
                // Return the center position of that white border.
                if (lastWhite != -1) {
                    return lastWhite + ((int) i - 1 - lastWhite) / 2f;
                }
            }
            else if (lastWhite == -1) {
                // Set only once. The next matching line returns, so the run is always contiguous.
                lastWhite = (int) i;
            }
        }
        // Also reached when the run reaches n3 without a matching line after it.
        return -1;
    }

    /**
     * Tries thresholds 50, 100, ... 250 in order. It stops at the first one that either gives a
     * border or fails the density check.
     */
    public final float searchBorder(float n1, float n2, float n3, float n4, Bitmap image, boolean searchVertical) {
        for (int threshold = 50; threshold <= 250; threshold += 50) {
            if(hasColorDensity(n1, n2, n3, n4, image, threshold, searchVertical)) {
                float result = findBorderPosition(n1, n2, n3, n4, image, threshold, searchVertical);
                if (result != -1) {
                    // Try to improve on accuracy by lowering threshold incrementally
                    for (int improvedThreshold = threshold - 40; improvedThreshold < threshold; improvedThreshold += 10) {
                        // Refinement tries threshold - 40 up to threshold - 10 in steps of 10, for
                        // example 10, 20, 30, 40 for 50. The lowest threshold that yields a border
                        // wins.
                        if (hasColorDensity(n1, n2, n3, n4, image, improvedThreshold, searchVertical)) {
                            float newResult = findBorderPosition(n1, n2, n3, n4, image, improvedThreshold, searchVertical);
                            if (newResult != -1) {
                                return newResult;
                            }
                        }
                    }
                    // No lower threshold gave a border, so the original result stands.
                    return result;
                }
            } else {
                // Try searching from lower threshold while this one failed.
                for (int improvedThreshold = threshold - 40; improvedThreshold < threshold; improvedThreshold += 10) {
                    if (hasColorDensity(n1, n2, n3, n4, image, improvedThreshold, searchVertical)) {
                        float result = findBorderPosition(n1, n2, n3, n4, image, improvedThreshold, searchVertical);
                        if (result != -1) {
                            return result;
                        }
                    }
                }
                // A failed density check ends the search, and higher thresholds are never tried.
                return -1;
            } // If has color density end
        } // threshold for end
        return -1;
    }

    /**
     * Searches the grid border along the x axis between (x1, y1) and (x2, y2) in the specified image.
     * @param x1 Left x bound of search area.
     * @param y1 Top y bound of search area.
     * @param x2 Right x bound of search area.
     * @param y2 Bottom y bound of search area.
     * @param image The snapshot to look for the grid border in.
     * @return The x position of the grid line if found. Otherwise -1.0f
     */
    public final float horizontalBorder(float x1, float y1, float x2, float y2, Bitmap image) {
        return searchBorder(x1, y1, x2, y2, image, false);
    }

    /**
     * Searches the grid border along the y axis between (x1, y1) and (x2, y2) in the specified image.
     * @param x1 Left x bound of search area.
     * @param y1 Top y bound of search area.
     * @param x2 Right x bound of search area.
     * @param y2 Bottom y bound of search area.
     * @param image The snapshot to look for the grid border in.
     * @return The y position of the grid line if found. Otherwise -1.0f
     */
    public final float verticalBorder(float x1, float y1, float x2, float y2, Bitmap image) {
        // Swapped so that y becomes the outer axis and the result is a y position.
        return searchBorder(y1, x1, y2, x2, image, true);
    }

    /**
     * Expands the grid, then moves each cell onto the grid lines found in the given bitmap.
     * @return The number of cells whose position could not be found.
     */
    public int countUnresolved(Bitmap image) {
        super.expand();

        // Lines from an earlier detection are discarded; only cells resolved in this pass become
        // lines.
        xLines.clear();
        yLines.clear();
        // Add the lines for the boundaries.
        xLines.add(0);
        xLines.add(cells.length - 1);
        yLines.add(0);
        yLines.add(cells[0].length - 1);

        int unresolved = 0;
        // Average cell spacing, for example a 900 px span over 9 columns gives a 100 px search box
        // centered on each cell.
        float width = (cells[cells.length - 1][0].screenPos.x - cells[0][0].screenPos.x) / columns;
        float height = (cells[0][cells[0].length - 1].screenPos.y - cells[0][0].screenPos.y) / rows;
        for (int col = 0; col < cells.length; col++) {
            for (int row = 0; row < cells[0].length; row++) {
                GridCell cell = cells[col][row];
                // Corner cells are always resolved.
                boolean resolved = isCorner(cell);
                // Corners keep their position and count as resolved.
                if (resolved) {
                    cell.active = true;
                } else {
                    float x = cell.screenPos.x;
                    float y = cell.screenPos.y;
                    float left = x - width / 2f;
                    float top = y - height / 2f;
                    float right = x + width / 2f;
                    float bottom = y + height / 2f;
                    float hBorder = -1;
                    float vBorder = -1;
                    // Edge cells search one axis first and limit the other search to the found border.
                    if (cell.index.x == cells.length - 1 || cell.index.x == 0) {
                        // Search horizontally first
                        hBorder = horizontalBorder(left, top, right, bottom, image);
                        // If horizontal search is fruitful then move on with vertical search.
                        if (hBorder != -1) {
                            // The vertical search stays on the inner side of the found x border,
                            // so the search ignores the area outside the board edge.
                            if (cell.index.x == 0) {
                                // On the left edge, search from the found border to the right border.
                                vBorder = verticalBorder(hBorder, top, right, bottom, image);
                            } else {
                                // We must be on the right edge then. So search from the left border until the found border.
                                vBorder = verticalBorder(left, top, hBorder, bottom, image);
                            }
                        }
                    } else if (cell.index.y == cells[0].length - 1 || cell.index.y == 0) {
                        // Search vertically first.
                        vBorder = verticalBorder(left, top, right, bottom, image);
                        if (vBorder != -1) {
                            if (cell.index.y == 0) {
                                // On the top edge, search from the found border to the bottom border.
                                hBorder = horizontalBorder(left, vBorder, right, bottom, image);
                            } else {
                                // On the bottom edge, search from the top border until the found border.
                                hBorder = horizontalBorder(left, top, right, vBorder, image);
                            }
                        }
                    } else {
                        // Interior cells search both axes over the full box, independently.
                        hBorder = horizontalBorder(left, top, right, bottom, image);
                        vBorder = verticalBorder(left, top, right, bottom, image);
                    }
                    // Did we find both vertical and horizontal borders?
                    if (hBorder != -1 && vBorder != -1) {
                        // Update the cell with this new position
                        cell.screenPos.set(hBorder, vBorder);
                        // Resolved cells add their column and row as grid lines used by
                        // fillGridRegions.
                        cell.enabled = true;
                        recordGridLine(cell);
                        cell.active = true;
                        resolved = true;
                    } else {
                        // Unresolved cells are shown and marked but not active, and their lines
                        // are not recorded.
                        cell.enabled = true;
                        cell.visible = true;
                        cell.marked = true;
                    }
                }
                // Keep track of the total cells that could not be resolved.
                if (!resolved) {
                    unresolved++;
                }
            }
        }

        // Must run after the loop, once every resolved line is known.
        fillGridRegions();

        return unresolved;
    }

    public final void fillGridRegions() {
        for (int xx = 0; xx < xLines.size() - 1; xx++) {
            int x2 = xLines.get(xx);
            int x3 = xLines.get(xx + 1);
            for (int yy = 0; yy < yLines.size() - 1; yy++) {
                int y2 = yLines.get(yy);
                int y3 = yLines.get(yy + 1);
                fillRect(x2, y2, x3, y3);
            }
        }
    }

    /**
     * Warps every cell in the box, edges included, with the transform from its four corners. Cells
     * on a shared edge are mapped again by the neighbouring box.
     */
    public final void fillRect(int x1, int y1, int x2, int y2) {
        // Fill all cells covered by box
        transform.computeQuadTransform(cells[x1][y1], cells[x2][y1], cells[x2][y2], cells[x1][y2]);
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                transform.mapCell(cells[x][y]);
            }
        }
    }
}
