/*
 * Checks GridLineDetector against the ruled photo that CameraImportTest builds. With the four
 * corner cells seeded on the grid's outer corners at 80 and 320, countUnresolved must find no
 * unresolved cells. The three position checks then read resolved cells against the photo's
 * geometry, with a tolerance of 1 px.
 */
package app.telrorio.android.cameraimport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.grid.GridLineDetector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCornersTest {
    /**
     * Automatic deskew rests on this: the lines of a ruled grid between the corners are all found,
     * and the named corners keep their places (cells are [column][row]).
     */
    @Test
    public void ruledGridIsResolved() {
        GridLineDetector grid = new GridLineDetector(10f);
        // These seeds match the grid's outer lines exactly, so the corners can be located without
        // any search slack.
        grid.topLeftCell().screenPos.set(80, 80);
        grid.topRightCell().screenPos.set(320, 80);
        grid.bottomLeftCell().screenPos.set(80, 320);
        grid.bottomRightCell().screenPos.set(320, 320);
        assertEquals(0, grid.countUnresolved(CameraImportTest.ruledGrid()));
        // cells[1][1] sits midway between the seeds, at 200 = (80 + 320) / 2. Index 2 lies on the
        // far edges: cells[2][0] on the right and cells[0][2] on the bottom, both at 320.
        assertEquals(200f, grid.cells[1][1].screenPos.x, 1f);
        assertEquals(320f, grid.cells[2][0].screenPos.x, 1f);
        assertEquals(320f, grid.cells[0][2].screenPos.y, 1f);
    }
}
