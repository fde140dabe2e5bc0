package app.telrorio.android.cameraimport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.grid.CornerGridBuilder;
import app.grid.Grid;

/** The named corners of a new grid sit where the edit screen draws them (cells are [column][row]). */
@RunWith(RobolectricTestRunner.class)
public class GridCornersTest {
    @Test
    public void cornersMatchTheirPositions() {
        Grid grid = new CornerGridBuilder(10f);
        assertEquals(10, grid.topRightCell().gridPos.x);
        assertEquals(0, grid.topRightCell().gridPos.y);
        assertEquals(0, grid.bottomLeftCell().gridPos.x);
        assertEquals(10, grid.bottomLeftCell().gridPos.y);
    }
}
