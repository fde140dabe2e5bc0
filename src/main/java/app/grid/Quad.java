/*
 * Describes a block of a Grid's cells by four corner cells and a center cell, found through the
 * grid's shared cells array by their index fields. Building a Quad marks corners enabled and
 * visible, and enables the center when it lies off the block's edges. subdivide cuts a block in
 * four at its center, halving long pieces again. split, findNeighbor and propagate rebuild the
 * grid's shared transform from four visible cells and remap the hidden cells between them.
 */
package app.grid;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class Quad
{
public GridCell topLeft, topRight, bottomLeft, bottomRight, center;
public final Grid grid;

public Quad(Grid grid, GridCell topLeft, GridCell topRight, GridCell bottomLeft, GridCell bottomRight, GridCell center)
{
	this.grid = grid;
	activate(this.topLeft = topLeft);
	activate(this.topRight = topRight);
	activate(this.bottomLeft = bottomLeft);
	activate(this.bottomRight = bottomRight);

	this.center = center;

	// a center cell that does not lie on an edge of this quad becomes selectable
	if(!sharesEdge(center))
		center.enabled = true;
}

/**
 * True when the cell's column matches the left or right corner column, or its row the top or
 * bottom corner row, judged by index alone.
 */
public final boolean sharesEdge(GridCell cell)
{
	return cell.index.x == topLeft.index.x || cell.index.x == topRight.index.x || cell.index.y == topLeft.index.y
			|| cell.index.y == bottomLeft.index.y;
}

/**
 * Takes the integer midpoint of two index pairs, truncating toward the first: indices (0,0) and
 * (5,3) give cells[2][1].
 */
public final GridCell cellBetween(GridCell topLeft, GridCell bottomRight)
{
	return grid.cells[topLeft.index.x + (bottomRight.index.x - topLeft.index.x) / 2][topLeft.index.y
			+ (bottomRight.index.y - topLeft.index.y) / 2];
}

/**
 * Direction codes: 1 scans to higher columns, 2 to lower columns, 3 to higher rows, 4 to lower
 * rows. Returns the first visible cell past the start, or null at the grid edge or for other
 * codes; code 0 throws NullPointerException.
 */
public final GridCell findNeighbor(Point cell, int direction)
{
	int col = cell.x;
	int row = cell.y;
	if(direction == 0)
		throw new NullPointerException();
	switch(direction)
	{
		case 2:
			for(int i = col - 1; i >= 0; i--)
			{
				if(grid.cells[i][row].visible)
					return grid.cells[i][row];
			}
			break;
		case 1:
			for(int i = col + 1; i < grid.cells.length; i++)
			{
				if(grid.cells[i][row].visible)
					return grid.cells[i][row];
			}
			break;
		case 4:
			for(int i = row - 1; i >= 0; i--)
			{
				if(grid.cells[col][i].visible)
					return grid.cells[col][i];
			}
			break;
		case 3:
			for(int i = row + 1; i < grid.cells[0].length; i++)
			{
				if(grid.cells[col][i].visible)
					return grid.cells[col][i];
			}
			break;
	}
	return null;
}

/**
 * Picks directions toward diagonal's column and center's row, then finds origin's nearest visible
 * cells both ways. When either one is the expected cell, the shared transform is rebuilt from
 * origin, both neighbors and the cell at their crossing, each point pairing one cell's own screen
 * and grid position, and hidden cells along each matching path are remapped.
 */
public final void split(GridCell origin, GridCell diagonal, GridCell center)
{
	int rightDir, downDir;

	if(origin.index.x < diagonal.index.x)
		rightDir = 1; // Left to right
	else
		rightDir = 2; // Right to left

	if(origin.index.y < center.index.y)
		downDir = 3; // Top to bottom
	else
		downDir = 4; // Bottom to top

	GridCell rightNeighbor = findNeighbor(origin.index, rightDir),
			downNeighbor = findNeighbor(origin.index, downDir);
	if(rightNeighbor == null || downNeighbor == null)
		return;
	if(rightNeighbor == diagonal || downNeighbor == center)
		grid.transform.computeQuadTransform(origin, rightNeighbor,
				grid.cells[rightNeighbor.index.x][downNeighbor.index.y], downNeighbor);
	if(rightNeighbor == diagonal)
		propagate(origin.index, rightDir);
	if(downNeighbor == center)
		propagate(origin.index, downDir);
}

/**
 * Walks in findNeighbor's direction codes, setting each hidden cell's screen position from its
 * grid position through the shared transform's inverse, and stops at the first visible cell,
 * leaving it unchanged.
 */
public final void propagate(Point cell, int direction)
{
	int col = cell.x;
	int row = cell.y;
	if(direction == 0)
		throw new NullPointerException();
	switch(direction)
	{
		case 2:
			for(int i = col - 1; i >= 0; i--)
			{
				if(grid.cells[i][row].visible)
					return;

				grid.transform.mapCell(grid.cells[i][row]);
			}
			break;
		case 1:
			for(int i = col + 1; i < grid.cells.length; i++)
			{
				if(grid.cells[i][row].visible)
					return;

				grid.transform.mapCell(grid.cells[i][row]);
			}
			break;
		case 4:
			for(int i = row - 1; i >= 0; i--)
			{
				if(grid.cells[col][i].visible)
					return;

				grid.transform.mapCell(grid.cells[col][i]);
			}
			break;
		case 3:
			for(int i = row + 1; i < grid.cells[0].length; i++)
			{
				if(grid.cells[col][i].visible)
					return;

				grid.transform.mapCell(grid.cells[col][i]);
			}
			break;
	}
}

/**
 * Subdivide this Quad into child Quads.
 * Uses the center cell and the corner cells to pick the edge midpoints.
 *
 * @return The child Quads covering the subdivided regions.
 */
public List<Quad> subdivide()
{
	List<Quad> children = new ArrayList<>();

	int left = topLeft.index.x;
	int right = topRight.index.x;
	int top = topLeft.index.y;
	int bottom = bottomLeft.index.y;

	// Base case at exactly two index steps: one Quad per unit cell, centered on that cell itself
	// so it stays disabled. Left 0, right 2, top 0, bottom 4 gives 8 quads.
	if(right - left == 2 || bottom - top == 2)
	{
		// Stop recursion: one Quad per single cell
		for(int i = left;i < right;i++)
			for(int j = top;j < bottom;j++)
				children.add(new Quad(grid, grid.cells[i][j], grid.cells[i + 1][j], grid.cells[i][j + 1],
						grid.cells[i + 1][j + 1], grid.cells[i][j]));

		return children;
	}

	// Width 8 and height 4 pass the horizontal test, so each quarter is halved at its center
	// column, giving eight children; if neither test holds, the four quarters are returned.
	boolean subdivideHorizontal = right - left >= 2 * (bottom - top);
	boolean subdivideVertical = bottom - top >= 2 * (right - left);

	// Edge midpoints
	GridCell topMid = grid.cells[center.index.x][top];
	GridCell leftMid = grid.cells[left][center.index.y];
	GridCell rightMid = grid.cells[right][center.index.y];
	GridCell bottomMid = grid.cells[center.index.x][bottom];

	Quad q1 = new Quad(grid, topLeft,    topMid,    leftMid,   center,   cellBetween(topLeft, center));
	Quad q2 = new Quad(grid, topMid,     topRight,  center,    rightMid,  cellBetween(topMid, rightMid));
	Quad q3 = new Quad(grid, leftMid,    center,    bottomLeft,bottomMid, cellBetween(leftMid, bottomMid));
	Quad q4 = new Quad(grid, center,     rightMid,  bottomMid, bottomRight,cellBetween(center, bottomRight));

	if(subdivideHorizontal)
	{
		children.addAll(subdivideHorizontal(q1));
		children.addAll(subdivideHorizontal(q2));
		children.addAll(subdivideHorizontal(q3));
		children.addAll(subdivideHorizontal(q4));
		return children;
	}
	else if(subdivideVertical)
	{
		children.addAll(subdivideVertical(q1));
		children.addAll(subdivideVertical(q2));
		children.addAll(subdivideVertical(q3));
		children.addAll(subdivideVertical(q4));
		return children;
	}

	children.add(q1);
	children.add(q2);
	children.add(q3);
	children.add(q4);

	return children;
}

/**
 * Splits at the center column into left and right halves; the old center now lies on their shared
 * edge, so it is disabled.
 */
public final List<Quad> subdivideHorizontal(Quad targetQuad)
{
	List<Quad> children = new ArrayList<>();

	children.add(new Quad(grid, targetQuad.topLeft, grid.cells[targetQuad.center.index.x][targetQuad.topLeft.index.y],
			targetQuad.bottomLeft,grid.cells[targetQuad.center.index.x][targetQuad.bottomLeft.index.y],
			cellBetween(targetQuad.topLeft, grid.cells[targetQuad.center.index.x][targetQuad.bottomLeft.index.y])));

	children.add(new Quad(grid,grid.cells[targetQuad.center.index.x][targetQuad.topLeft.index.y], targetQuad.topRight,
			grid.cells[targetQuad.center.index.x][targetQuad.bottomLeft.index.y], targetQuad.bottomRight,
			cellBetween(grid.cells[targetQuad.center.index.x][targetQuad.topLeft.index.y], targetQuad.bottomRight)));

	targetQuad.center.enabled = false;

	return children;
}

/**
 * Like subdivideHorizontal, but cuts at the center row into upper and lower halves.
 */
public final List<Quad> subdivideVertical(Quad targetQuad)
{
	List<Quad> children = new ArrayList<>();

	children.add(new Quad(grid, targetQuad.topLeft, targetQuad.topRight,
			grid.cells[targetQuad.topLeft.index.x][targetQuad.center.index.y],
			grid.cells[targetQuad.topRight.index.x][targetQuad.center.index.y],
			cellBetween(targetQuad.topLeft, grid.cells[targetQuad.topRight.index.x][targetQuad.center.index.y])));

	children.add(new Quad(grid, grid.cells[targetQuad.topLeft.index.x][targetQuad.center.index.y],
			grid.cells[targetQuad.topRight.index.x][targetQuad.center.index.y], targetQuad.bottomLeft,
			targetQuad.bottomRight, cellBetween(grid.cells[targetQuad.topLeft.index.x][targetQuad.center.index.y], targetQuad.bottomRight)));

	targetQuad.center.enabled = false;

	return children;
}

public final void activate(GridCell cell)
{
	cell.enabled = true;
	cell.visible = true;
}
}
