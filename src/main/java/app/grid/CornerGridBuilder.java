package app.grid;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the grid by subdividing quads around selected center cells.
 */
public class CornerGridBuilder extends Grid {

    /**
     * Quads are replaced by their subdivisions as their centers are selected.
     */
    public final List<Quad> quads = new ArrayList<>();

    public CornerGridBuilder(float cellSize) {
        super(cellSize);
    }

    @Override
    public void select(GridCell cell) {
        // Update each quad of which this cell is a vertex, and look for the quad centered on this cell.
        Quad selected = null;
        List<Quad> subdivided = null;
        for (Quad q : quads) {
            // Vertices are checked before centers, so a cell that is a vertex of a quad never
            // subdivides that quad.
            if (cell == q.topLeft || cell == q.topRight || cell == q.bottomLeft || cell == q.bottomRight) {
                if (cell == q.topLeft) {
                    // The corner is passed first, then the adjacent corner on the same row, then
                    // the one in the same column.
                    q.split(q.topLeft, q.topRight, q.bottomLeft);
                } else if (cell == q.topRight) {
                    q.split(q.topRight, q.topLeft, q.bottomRight);
                } else if (cell == q.bottomLeft) {
                    q.split(q.bottomLeft, q.bottomRight, q.topLeft);
                } else if (cell == q.bottomRight) {
                    q.split(q.bottomRight, q.bottomLeft, q.topRight);
                }
                continue;
            }
            if (q.center == cell) {
                selected = q;
                subdivided = q.subdivide();
                // Only the first quad centered on the cell is split, and quads after it in the
                // list are not updated.
                break;
            }
        }
        // Removal waits until after the loop, because changing the list during the for-each would
        // throw ConcurrentModificationException.
        if (selected != null) {
            // Split the selected quad into NW, NE, SW, SE.
            quads.remove(selected);
            quads.addAll(subdivided);
        }
        for (Quad q : quads) {
            Point location = cell.gridPos;
            GridCell topLeft = q.topLeft;
            Point start = topLeft.gridPos;
            // If this quad contains this cell
            if (location.x >= start.x && location.x <= q.topRight.gridPos.x
                    && location.y >= start.y && location.y <= q.bottomLeft.gridPos.y) {
                // Bounds are inclusive, so a cell on a shared border refills every quad that
                // touches it.
                for (int col = topLeft.index.x + 1; col <= q.topRight.index.x; col++) {
                    int row = q.topLeft.index.y;
                    // Skip columns without a visible cell on the quad's top or bottom edge.
                    if (!q.grid.cells[col][row].visible && !q.grid.cells[col][q.bottomLeft.index.y].visible) {
                        // A skipped column leaves topLeft unchanged, so its cells fall into the
                        // next box.
                        continue;
                    }
                    for (row++; row <= q.bottomLeft.index.y; row++) {
                        // Skip rows without a visible cell on the quad's left or right edge.
                        if (!q.grid.cells[q.topLeft.index.x][row].visible && !q.grid.cells[q.topRight.index.x][row].visible) {
                            // A skipped row leaves topLeft unchanged, so the next box extends down
                            // past it.
                            continue;
                        }
                        GridCell bottomLeft = q.grid.cells[topLeft.index.x][row];
                        GridCell bottomRight = q.grid.cells[col][row];
                        GridCell topRight = q.grid.cells[col][topLeft.index.y];
                        q.grid.transform.computeQuadTransform(topLeft, bottomLeft, bottomRight, topRight);
                        // Fill all cells covered by box
                        for (int x = topLeft.index.x; x <= topRight.index.x; x++) {
                            for (int y = topLeft.index.y; y <= bottomLeft.index.y; y++) {
                                GridCell thisCell = q.grid.cells[x][y];
                                if (!thisCell.visible && !q.sharesEdge(thisCell)) {
                                    q.grid.transform.mapCell(thisCell);
                                }
                            }
                        }
                        // The next box in this column starts at the row just filled.
                        topLeft = bottomLeft;
                    }
                    // The next column's boxes start from this column on the quad's top row.
                    topLeft = q.grid.cells[col][q.topLeft.index.y];
                }
            }
        }
    }

    @Override
    public void expand() {
        super.expand();

        // Enable the center cell so that we can subdivide the quad.
        cells[cells.length / 2][cells[0].length / 2].enabled = true;
        // Create a quad from each corner of the board.
        GridCell topLeft = cells[0][0];
        GridCell topRight = cells[cells.length - 1][0];
        GridCell bottomLeft = cells[0][cells[0].length - 1];
        GridCell bottomRight = cells[cells.length - 1][cells[0].length - 1];
        // One step means adjacent corner indices differ by 1, for example a 2 by 5 board gives 4
        // quads.
        if (topRight.index.x - topLeft.index.x == 1 || bottomLeft.index.y - topLeft.index.y == 1) {
            // The board is one step wide or high, so build the quads directly.
            for (int col = topLeft.index.x; col < topRight.index.x; col++) {
                for (int row = topLeft.index.y; row < bottomLeft.index.y; row++) {
                    // Each quad's center is its own top-left vertex, so select never subdivides
                    // these quads.
                    quads.add(new Quad(this, cells[col][row], cells[col + 1][row], cells[col][row + 1], cells[col + 1][row + 1], cells[col][row]));
                }
            }
            return;
        }
        // Make a new quad and split it into NW, NE, SW, SE
        quads.addAll(new Quad(this, topLeft, topRight, bottomLeft, bottomRight, cells[cells.length / 2][cells[0].length / 2]).subdivide());
    }
}
