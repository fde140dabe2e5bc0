package app.grid;

import android.graphics.PointF;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * cells is indexed [column][row]. It starts as the 2x2 corners spanning grid coordinates 0 to 10.
 */
public abstract class Grid
{
public GridCell[][] cells;
public int columns;
public int rows;
public final GridTransform transform;
public final float cellSize;

public Grid(float cellSize)
{
	this.transform = new GridTransform();
	cells = new GridCell[2][2];

	cells[0][0] = new GridCell(0, 0, 50f, 50f, 0, 0, cellSize);
	cells[0][0].enabled = true;
	cells[0][0].visible = true;
		
	cells[1][0] = new GridCell(10, 0, 500f, 50f, 1, 0, cellSize);
	cells[1][0].enabled = true;
	cells[1][0].visible = true;
		
	cells[1][1] = new GridCell(10, 10, 500f, 500f, 1, 1, cellSize);
	cells[1][1].enabled = true;
	cells[1][1].visible = true;
		
	cells[0][1] = new GridCell(0, 10, 50f, 500f, 0, 1, cellSize);
	cells[0][1].enabled = true;
	cells[0][1].visible = true;

	columns = 10;
	rows = 10;
	this.cellSize = cellSize;
}


/**
 * Returns how many parts to split the span n2 - n1 into. That is the largest table value still
 * leaving more than 5 units per part, 2 if there is none, and 1 for spans under 10. For example,
 * 40 gives 6, since 40/8 is only 5.
 */
public abstract void select(GridCell corner);

public final int chooseGridStep(int n1, int n2)
{
	int d1 = n2 - n1;

	if(d1 < 10)
	{
		// That's too small! There is no need for grid step
		return 1;
	}

	// Determine a grid step that approximately separates 
	// distance into a parts, which sizes are the powers of 2
	// (the value is not used below)

	int step = 2;
	loop1: while(true)
	{
		step *= 2;

		if(d1 / step <= 5)
			break;
	}

	int[] n = {2, 3, 4, 6, 8, 9, 12, 16, 18, 24, 27, 32, 36, 48, 54, 64, 72, 81, 96, 108, 128, 144, 162, 192};

	int result = 2;
	try
	{ 
		int i = 1;
		// Starts at n[1] because result already holds n[0]. Spans of 1152 or more run past the
		// table and end in the catch.
		loop2: while(d1 / n[i] > 5)
		{
			result = n[i];
			i++;
		}
		return result;
	}
	catch(ArrayIndexOutOfBoundsException e)
	{
		FirebaseCrashlytics.getInstance().recordException(new RuntimeException("To big grid? n1: " + n1 + " n2: " + n2, e));

		// The loop ran past the end of the table.
		return n[n.length - 1];
	}
}

// Splits [0, length] into the given number of near-equal integer parts
// and returns the parts + 1 boundaries.
public final int[] splitEvenly(int length, int parts)
{
	int[] split = new int[parts + 1];
	int splitPos = 0;
	split[0] = splitPos;

	for(int i = 1; i < split.length; i++ )
	{
		// Each step rounds the remaining length over the remaining parts, so the last boundary
		// always equals length. Splitting 10 into 3 parts gives 0, 3, 7, 10.
		int segmentSize = Math.round((length - splitPos) / (float) (parts + 1 - i));
		splitPos += segmentSize;
		split[i] = splitPos;	
	}
	return split;
}

/**
 * Returns the first enabled nearby cell in column order. It throws if there is none, so check with
 * hasCornerAt first.
 */
public GridCell findCornerAt(float touchX, float touchY, float sensivity)
{
	for(GridCell[] col : cells)
		for(GridCell corner : col)
			if(corner.isNear(touchX, touchY, sensivity) && corner.enabled)
				return corner;

	throw new IllegalArgumentException("Point not close to any corner");
}

public final boolean hasCornerAt(float touchX, float touchY, float sensivity)
{
	for(GridCell[] col : cells)
		for(GridCell corner : col)
			if(corner.isNear(touchX, touchY, sensivity) && corner.enabled)
				return true;

	return false;
}

public GridCell topRightCell()
{
	return cells[cells.length - 1][0];
}

public GridCell bottomRightCell()
{
	return cells[cells.length - 1][cells[0].length - 1];
}

public GridCell topLeftCell()
{
	return cells[0][0];
}

public GridCell bottomLeftCell()
{
	return cells[0][cells[0].length - 1];
}

//----------------------------------------------------------
// Fill the area between the four corner cells with cells,
// placing the new cells through the corner transform
//----------------------------------------------------------
public void expand()
{
	// Reads the corners from 2x2 positions, so call this only on a collapsed grid. Boundaries
	// start at 0, so topLeft is expected at grid coordinate (0,0).
	final GridCell topRight = cells[1][0];
	final GridCell topLeft = cells[0][0];
	final GridCell bottomLeft = cells[0][1];
	final GridCell bottomRight = cells[1][1];

	// Corners at x 0 and 10 give 2 parts with boundaries 0, 5, 10, which makes 3 cell columns.
	int colCount = chooseGridStep(topLeft.gridPos.x, topRight.gridPos.x);
	int rowCount = chooseGridStep(topLeft.gridPos.y, bottomLeft.gridPos.y);

	int[] cols = splitEvenly(topRight.gridPos.x, colCount);
	int[] rows = splitEvenly(bottomLeft.gridPos.y, rowCount);

	// A local transform leaves grid.transform untouched.
	GridTransform tr = new GridTransform();
	tr.computeQuadTransform(topLeft, bottomLeft, bottomRight, topRight);

	GridCell[][] newCells = new GridCell[colCount + 1][rowCount + 1];

	// The corner objects are kept and reindexed, and the null check below skips them. New cells
	// start neither enabled nor visible.
	newCells[0][0] = topLeft;
	newCells[0][newCells[0].length - 1] = bottomLeft;
	bottomLeft.index.set(0, newCells[0].length - 1);
	newCells[newCells.length - 1][0] = topRight;
	topRight.index.set(newCells.length - 1, 0);
	newCells[newCells.length - 1][newCells[0].length - 1] = bottomRight;
	bottomRight.index.set(newCells.length - 1, newCells[0].length - 1);

	for(int i = 0; i < newCells.length; i++)
	{
		for(int j = 0; j < newCells[0].length; j++)
		{
			if(newCells[i][j] == null)
			{
				GridCell cell = new GridCell(cellSize);
				cell.gridPos.set(cols[i], rows[j]);
				cell.index.set(i, j);
				tr.mapCell(cell);
				newCells[i][j] = cell;
			}
		}
	}

	cells = newCells;
}

// Orientation test: sign of the cross product of (g1 - g2) and (g3 - g2) on screen
public boolean isCounterClockwise(GridCell g1, GridCell g2, GridCell g3)
{
	PointF v1 = g1.screenPos;
	PointF v2 = g2.screenPos;
	PointF v3 = g3.screenPos;
	// Collinear points give 0, so both orientation tests return false.
	float det = (v3.y - v2.y) * (v1.x - v2.x) - (v3.x - v2.x) * (v1.y - v2.y);
	return (det > 0);
}

// Orientation test with the opposite sign
public boolean isClockwise(GridCell g1, GridCell g2, GridCell g3)
{
	PointF v1 = g1.screenPos;
	PointF v2 = g2.screenPos;
	PointF v3 = g3.screenPos;
	float det = (v3.y - v2.y) * (v1.x - v2.x) - (v3.x - v2.x) * (v1.y - v2.y);
	return (det < 0);
}

//----------------------------------------------------------
// Reduce the grid back to its four corner cells
//----------------------------------------------------------
public void collapse()
{
	// Interior cells are discarded. The corners are reindexed to their 2x2 slots and deactivated.
	final GridCell bottomLeft = cells[cells.length - 1][0];
	final GridCell topLeft = cells[0][0];
	final GridCell topRight = cells[0][cells[0].length - 1];
	final GridCell bottomRight = cells[cells.length - 1][cells[0].length - 1];

	GridCell[][] newCells = new GridCell[2][2];

	newCells[0][0] = topLeft;
	newCells[0][1] = topRight;
	newCells[1][1] = bottomRight;
	newCells[1][0] = bottomLeft;

	bottomLeft.active = false;
	bottomLeft.index.set(1, 0);
	topLeft.active = false;
	topLeft.index.set(0, 0);
	topRight.active = false;
	topRight.index.set(0, 1);
	bottomRight.active = false;
	bottomRight.index.set(1, 1);

	cells = newCells;
}



// Set the grid size on the corner cells; only applies while the grid
// consists of its four corners.
public void resize(int mColsCount, int mRowsCount)
{
	// Does nothing unless the grid is collapsed; expand later reads these grid positions.
	if(cells.length != 2 || cells[0].length != 2)
		return;

	this.columns = mColsCount;
	this.rows = mRowsCount;

	// topLeft stays at (0,0). The top-right y and the bottom-left x keep their earlier values.
	cells[1][0].gridPos.x = mColsCount;
	cells[0][1].gridPos.y = mRowsCount;

	cells[1][1].gridPos.set(mColsCount, mRowsCount);
}
}
