package app.telrorio.android.cameraimport;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.grid.CornerGridBuilder;
import app.grid.Grid;
import app.grid.GridLineDetector;

/** The named corners of a new grid sit where the edit screen draws them (cells are [column][row]). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCornersTest {
    @Test
    public void cornersMatchTheirPositions() {
        Grid grid = new CornerGridBuilder(10f);
        assertEquals(10, grid.topRightCell().gridPos.x);
        assertEquals(0, grid.topRightCell().gridPos.y);
        assertEquals(0, grid.bottomLeftCell().gridPos.x);
        assertEquals(10, grid.bottomLeftCell().gridPos.y);
    }

    /** Automatic deskew rests on this: the lines of a ruled grid between the corners are all found. */
    @Test
    public void ruledGridIsResolved() {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        for (int i = 0; i <= 10; i++) {
            int at = 80 + 24 * i;
            canvas.drawRect(at - 1, 79, at + 2, 322, ink);
            canvas.drawRect(79, at - 1, 322, at + 2, ink);
        }
        GridLineDetector grid = new GridLineDetector(10f);
        grid.topLeftCell().screenPos.set(80, 80);
        grid.topRightCell().screenPos.set(320, 80);
        grid.bottomLeftCell().screenPos.set(80, 320);
        grid.bottomRightCell().screenPos.set(320, 320);
        assertEquals(0, grid.countUnresolved(photo));
        assertEquals(200f, grid.cells[1][1].screenPos.x, 1f);
    }
}
