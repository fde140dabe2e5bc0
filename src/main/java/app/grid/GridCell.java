/*
 * Holds one grid point: integer grid coordinates, a screen position, its index in the owning
 * grid's cells array, and state flags. isNear tests against center, which neither constructor nor
 * setPosition sets.
 */
package app.grid;

import android.graphics.Point;
import android.graphics.PointF;

public class GridCell
{
public Point gridPos = new Point();
public PointF screenPos = new PointF();
public PointF center = new PointF();
public Point index = new Point();
public final float size;

public boolean locked = false;
public boolean active = false;
public boolean enabled = false;
public boolean visible = false;
public boolean marked = false;

public GridCell(float size)
{
	this.size = size;
}

public GridCell(int x, int y, float screenX, float screenY, int col, int row, float size)
{
	this(size);
	screenPos.x = screenX;
	screenPos.y = screenY;
	gridPos.x = x;
	gridPos.y = y;
	index.set(col, row);
}

public boolean isNear(float x, float y, float sensitivity)
{
	// The hit box is a square of side size times sensitivity around center: size 40 and
	// sensitivity 1.5 accept points strictly within 30 on both axes.
	return (Math.abs(center.x - x) < size * sensitivity / 2f) && (Math.abs(center.y - y) < size * sensitivity / 2f);
}

public void setPosition(PointF position)
{
	this.screenPos.x = position.x;
	this.screenPos.y = position.y;
}

@Override
public String toString()
{
	StringBuilder sb = new StringBuilder("[");
	sb.append(gridPos.x).append(", ");
	sb.append(gridPos.y).append("]");
	return sb.toString();
}
}
