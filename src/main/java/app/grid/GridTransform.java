package app.grid;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * forward maps the source corners to the destination corners, and inverse maps them back. After
 * computeQuadTransform, forward goes from screen to grid and inverse from grid to screen.
 */
public class GridTransform
{
public final Matrix forward, inverse;
public final float[] tmp, srcPoints, dstPoints;

public GridTransform()
{
	forward = new Matrix();
	inverse = new Matrix();

	srcPoints = new float[8];
	dstPoints = new float[8];
	tmp = new float[2];
}

/**
 * Uses the inverse matrix. tmp is shared, so calls must not overlap across threads.
 */
public void mapPoint(float x, float y, PointF output)
{
	tmp[0] = x;
	tmp[1] = y;
	inverse.mapPoints(tmp);
	output.x = tmp[0];
	output.y = tmp[1];
}

/**
 * Sets the cell's screen position from its grid position.
 */
public void mapCell(GridCell cell)
{
	tmp[0] = cell.gridPos.x;
	tmp[1] = cell.gridPos.y;
	inverse.mapPoints(tmp);
	cell.screenPos.x = tmp[0];
	cell.screenPos.y = tmp[1];
}

// -------------------------------------------------
// transform between four corner points (shifted by an offset)
// and a rectangle of cols x rows cells
// -------------------------------------------------
public void computeRectTransform(PointF ptTopLeft, PointF ptBottomLeft, PointF ptBottomRight, PointF ptTopRight,
								 int cols, int rows, float cellWidth, float cellHeight, float gridOffX, float gridOffY)
{
	// source points (corners)
	srcPoints[0] = ptTopLeft.x - gridOffX;
	srcPoints[1] = ptTopLeft.y - gridOffY;
	srcPoints[2] = ptBottomLeft.x - gridOffX;
	srcPoints[3] = ptBottomLeft.y - gridOffY;
	srcPoints[4] = ptBottomRight.x - gridOffX;
	srcPoints[5] = ptBottomRight.y - gridOffY;
	srcPoints[6] = ptTopRight.x - gridOffX;
	srcPoints[7] = ptTopRight.y - gridOffY;

	// destination points (rectangle corners)
	dstPoints[0] = 0f; dstPoints[1] = 0f;
	// The destination rectangle spans cols*cellWidth by rows*cellHeight, so 10 columns of 20 give
	// x from 0 to 200. Corner order is top-left, bottom-left, bottom-right, top-right, matching
	// srcPoints.
	dstPoints[2] = 0f; dstPoints[3] = rows * cellHeight;
	dstPoints[4] = cols * cellWidth; dstPoints[5] = rows * cellHeight;
	dstPoints[6] = cols * cellWidth; dstPoints[7] = 0f;

	// points with polyTransform in forward and reverse directions
	forward.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
	// Every compute call overwrites both matrices and both point buffers.
	inverse.setPolyToPoly(dstPoints, 0, srcPoints, 0, 4);
}

// ---------------------------------------------------------------
// Transform between the screen positions and the grid coordinates
// of four corner cells
// ---------------------------------------------------------------
public void computeQuadTransform(GridCell topLeft, GridCell bottomLeft, GridCell bottomRight, GridCell topRight)
{
	// source points (screen positions)
	srcPoints[0] = topLeft.screenPos.x;
	srcPoints[1] = topLeft.screenPos.y;
	srcPoints[2] = bottomLeft.screenPos.x;
	srcPoints[3] = bottomLeft.screenPos.y;
	srcPoints[4] = bottomRight.screenPos.x;
	srcPoints[5] = bottomRight.screenPos.y;
	srcPoints[6] = topRight.screenPos.x;
	srcPoints[7] = topRight.screenPos.y;

	// destination points (grid coordinates)
	dstPoints[0] = topLeft.gridPos.x;
	dstPoints[1] = topLeft.gridPos.y; //top-left
	dstPoints[2] = bottomLeft.gridPos.x;
	dstPoints[3] = bottomLeft.gridPos.y;//bottom-left
	dstPoints[4] = bottomRight.gridPos.x;
	dstPoints[5] = bottomRight.gridPos.y;//bottom-right
	dstPoints[6] = topRight.gridPos.x;
	dstPoints[7] = topRight.gridPos.y;//top-right

	// points with polyTransform in forward and reverse directions
	forward.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
	// Four point pairs give a perspective mapping; srcPoints and dstPoints must list the corners
	// in the same order.
	inverse.setPolyToPoly(dstPoints, 0, srcPoints, 0, 4);
}
}
