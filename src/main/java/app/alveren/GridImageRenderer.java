/*
 * Straightens a photographed grid into a flat bitmap, one quad of four neighbouring grid points at
 * a time. Scales come from the screen span across the grid divided by its column and row counts;
 * each quad's image region is copied into a tile, warped by GridTransform, and drawn at the quad's
 * grid position times the scale. Two tile bitmaps and the static rectangles are reused across all
 * quads.
 */
package app.alveren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.grid.Grid;
import app.grid.GridCell;
import app.grid.GridTransform;

public class GridImageRenderer {
    /**
     * Shared by every call to renderGrid and overwritten for each quad, rather than allocated per
     * cell.
     */
    public static final Rect srcRect = new Rect();
    public static final RectF dstRect = new RectF();

    // Render the grid-checked image to a bitmap.
    public static Bitmap renderGrid(Bitmap image, Grid grid) {
        GridTransform transform = new GridTransform();
        // Example: a screen-x span of 1000 px over 50 columns gives xScale 20, so outputWidth is
        // 50 * 20 = 1000.
        float xScale = (grid.cells[grid.cells.length - 1][0].screenPos.x -
                grid.cells[0][0].screenPos.x) / grid.columns;
        float yScale = (grid.cells[0][grid.cells[0].length - 1].screenPos.y -
                grid.cells[0][0].screenPos.y) / grid.rows;
        int outputWidth = (int) (grid.columns * xScale);
        int outputHeight = (int) (grid.rows * yScale);

        // A zero or reversed span gives a scale of zero or less; this reports the counts and
        // scales before createBitmap would reject the size.
        if (outputWidth <= 0 || outputHeight <= 0) {
            throw new RuntimeException("java.lang.IllegalArgumentException: width and height must be > 0, imageGrid.width: " +
                    grid.columns + ", imageGrid.height: " + grid.rows + ", xScale: " + xScale + ", yScale: " + yScale);
        }

        Bitmap rendered = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        // Any area no tile reaches stays dark gray in the result.
        rendered.eraseColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas rendered_canvas = new Canvas(rendered);

        // Tile bitmaps, 1.5 times the scaled size of one cell.
        Bitmap tileCanvasBitmap = Bitmap.createBitmap((int)Math.ceil(grid.cells[1][1].gridPos.x * xScale * 1.5),
                (int)Math.ceil(grid.cells[1][1].gridPos.y * yScale * 1.5), Bitmap.Config.ARGB_8888);
        Canvas tile_canvas = new Canvas(tileCanvasBitmap);

        // Holds the unwarped source region; tileCanvasBitmap receives it after the transform.
        Bitmap tileBitmap = Bitmap.createBitmap((int)Math.ceil(grid.cells[1][1].gridPos.x * xScale * 1.5),
                (int)Math.ceil(grid.cells[1][1].gridPos.y * yScale * 1.5), Bitmap.Config.ARGB_8888);
        Canvas tileBitmap_canvas = new Canvas(tileBitmap);

        // Both loops stop one short of the end so every quad has all four corners.
        for (int y = 0; y < grid.cells.length - 1; y++) {
            for (int x = 0; x < grid.cells[0].length - 1; x++) {
                GridCell topLeft = grid.cells[y][x];
                GridCell topRight = grid.cells[y][x + 1];
                GridCell bottomRight = grid.cells[y + 1][x + 1];
                GridCell bottomLeft = grid.cells[y + 1][x];

                // Grid cell coordinates.
                int gridWidth = bottomLeft.gridPos.x - topLeft.gridPos.x;
                int gridHeight = topRight.gridPos.y - topLeft.gridPos.y;

                // Tile rectangle coordinates.
                float topdx = Math.min(topLeft.screenPos.x, topRight.screenPos.x);
                // The smaller corner coordinates become the tile origin; drawing the image shifted
                // by minus these puts that point at the tile's top-left.
                float topdy = Math.min(topLeft.screenPos.y, bottomLeft.screenPos.y);

                tileBitmap_canvas.drawBitmap(image, -topdx, -topdy, null);

                // Fills transform.forward for this quad from its four screen corners, its grid
                // size, the scales and the tile offset.
                transform.computeRectTransform(topLeft.screenPos, topRight.screenPos, bottomRight.screenPos, bottomLeft.screenPos,
                        gridWidth, gridHeight, xScale, yScale, topdx, topdy);

                // Reset before each warp so pixels from the previous quad do not remain in the
                // tile.
                tileCanvasBitmap.eraseColor(Color.RED); // initial solid red.
                tile_canvas.drawBitmap(tileBitmap, transform.forward, paint);

                // Draw the transformed tile into the rendered bitmap.
                srcRect.left = 0;
                srcRect.top = 0;
                // Takes only the quad's scaled extent from the tile's top-left, dropping the extra
                // half the tile was sized with.
                srcRect.bottom = (int)(gridHeight * yScale);
                srcRect.right = (int)(gridWidth * xScale);
                // Example: topLeft gridPos (2, 3) and bottomRight (3, 4) at scale 20 place the
                // tile at (40, 60) to (60, 80).
                dstRect.left = topLeft.gridPos.x * xScale;
                dstRect.top = topLeft.gridPos.y * yScale;
                dstRect.bottom = bottomRight.gridPos.y * yScale;
                dstRect.right = bottomRight.gridPos.x * xScale;
                rendered_canvas.drawBitmap(tileCanvasBitmap, srcRect, dstRect, paint);
            }
        }

        return rendered;
    }
}
