/*
 * Holds a page's table grid as ascending positions of vertical lines (xs) and horizontal lines
 * (ys), where ys is stored flipped against the page height: create, the setY methods and
 * getCellRect all convert with height minus a value. The factories build evenly spaced or empty
 * grids. setXMin/setXMax/setYMin/setYMax re-spread the lines between a new edge and the opposite
 * edge, which is kept. locate, snapToGrid and snapWithin turn a point into column and row indices
 * written into a caller's Point2. mostCommonStep, isUneven and regularize measure and even out the
 * spacing. Most accessors read xs[0] or ys[0], so they need non-empty arrays.
 */
package app.telrorio.export;

import java.util.HashMap;
import java.util.LinkedList;

public class Grid {
	
	/**
	 * Public and replaced outright by clear, regularize and setDefault, so a caller holding the
	 * old array will not see later changes.
	 */
	public float[] xs;
	public float[] ys;

	public final int width;
	public final int height;
	public final int pageIndex;

	public Grid(float[] vls, float[] hls, int widthp, int heightp, int pageIndex) {
		this.xs = vls;
		this.ys = hls;
		this.width = widthp;
		this.height = heightp;
		this.pageIndex = pageIndex;
	}
	
	public static Grid createEmpty(int pageIndex, int width, int height) {
		return new Grid(new float[0],new float[0],width,height,pageIndex);
	}

	/**
	 * With height 800, hstart 100, yrange 300 and ysegs 3, ys becomes 400, 500, 600, 700, so the
	 * last line sits hstart below the page height.
	 */
	public static Grid create(float vstart, float hstart, float xrange, float yrange, int xsegs, int ysegs, int width, int height, int pageIndex) {

		float[] vls = new float[xsegs + 1];
		float xlen = xrange / xsegs;
		for (int i = 0; i < vls.length; i++) {
			vls[i] = vstart + xlen * i;
		}
		float[] hls = new float[ysegs + 1];
		float ylen = yrange / ysegs;
		for (int i = 0; i < hls.length; i++) {
			hls[i] = height - hstart - yrange + ylen * i;
		}
		
		return new Grid(vls, hls, width, height, pageIndex);
	}
	
	/**
	 * Keeps the last line fixed and spaces all lines evenly from vnx. With xs 100..200 in 4 cells
	 * and vnx 80, the step is 30, giving 80, 110, 140, 170, 200. A step under 3, including vnx
	 * past the last line, leaves the grid unchanged.
	 */
	public void setXMin(float vnx) {
		float h = (xs[xs.length -1] - vnx);
		float xstep = h / getXCount();
		if (xstep >= 3) {
			for (int i = 0; i < xs.length; i++) {
				xs[i] = vnx + i * xstep;
			}
		}
	}
	
	/**
	 * i=0 writes xs[0] back unchanged, so every later line still uses the original start.
	 */
	public void setXMax(float vmx) {
		float h = (vmx - xs[0]);
		float xstep = h / getXCount();
		if (xstep >= 3) {
			for (int i = 0; i < xs.length; i++) {
				xs[i] = xs[0] + i * xstep;
			}
		}
	}
	
	/**
	 * hmn is flipped to height - hmn, which becomes the new ys[0]; the last line is kept.
	 */
	public void setYMin(float hmn) {
		float h = height - hmn;
		float ystep = (ys[ys.length - 1] - h) / getYCount();
		if (ystep >= 3) {
			for (int i = 0; i < ys.length; i++) {
				ys[i] = h + i * ystep;
			}
		}
	}

	/**
	 * The new last line is height - hmx and ys[0] is kept. With height 800, ys 400..700 in 3 cells
	 * and hmx 50, the step is 350/3, which puts the last line at 750.
	 */
	public void setYMax(float hmx) {
		float h = (height - hmx - ys[0]);
		float ystep = h / getYCount();
		if (ystep >= 3) {
			for (int i = 0; i < ys.length; i++) {
				ys[i] = ys[0] + i * ystep;
			}
		}
	}
	
	public void clear() {
		xs = new float[0];
		ys = new float[0];
	}

	public final float[] toFloatArray(LinkedList<Float> ls) {
		float[] nls = new float[ls.size()];
		for (int i = 0; i < ls.size(); i++) {
			nls[i] = ls.get(i);
		}
		return nls;
	}

	public float getAvailableHeight() {
		return height - ys[0];
	}

	public float getYSpacing() {
		return ys.length < 2 ? 0 : ys[1] - ys[0];
	}

	public float getXSpacing() {
		return xs.length < 2 ? 0 : xs[1] - xs[0];
	}

	/**
	 * Uses half-open ranges, so a point exactly on the last line of either axis is outside.
	 */
	public boolean contains(float x, float y) {
		return !isEmpty() && xs[0] <= x && x < xs[xs.length - 1] && ys[0] <= y && y < ys[ys.length - 1];
	}

	/**
	 * contains guarantees x >= xs[0], so the first line greater than x is at i >= 1 and column is
	 * never -1. With xs 0, 10, 20 and x = 15, the loop stops at i = 2, which gives column 1.
	 */
	public void locate(float x, float y, Point2 point) {
		if (!contains(x, y)) {
			throw new IllegalArgumentException("Coordinates not in grid");
		}
		int column = -1, row = -1;
		for (int i = 0; i < xs.length; i++) {
			if (x < xs[i]) {
				column = i - 1;
				break;
			}
		}
		for (int i = 0; i < ys.length; i++) {
			if (y < ys[i]) {
				row = i - 1;
				break;
			}
		}
		point.column = column;
		point.row = row;
	}

	/**
	 * Returns line indices, not cell indices, and needs at least two lines on each axis. The
	 * tolerance is a third of the first spacing. With xs 0, 30, 60: x = 25 gives 1 (5 < 10), x =
	 * 15 gives 0, x = -5 gives 0, and x = -15 or x >= 60 gives false.
	 */
	public boolean snapToGrid(float x, float y, Point2 point) {
		float xdist = (xs[1] - xs[0]) / 3;
		int column = -1, row = -1;
		if (x < xs[0]) {
			float dist = xs[0] - x;
			if (dist < xdist) {
				column = 0;
			}
		} else {
			for (int i = 1; i < xs.length; i++) {
				if (x < xs[i]) {
					if (xs[i] - x < xdist) {
						column = i;
					} else {
						column = i - 1;
					}
					break;
				}
			}
		}
		float ydist = (ys[1] - ys[0]) / 3;
		if (y < ys[0]) {
			float dist = ys[0] - y;
			if (dist < ydist) {
				row = 0;
			}
		} else {
			for (int i = 1; i < ys.length; i++) {
				if (y < ys[i]) {
					if (ys[i] - y < ydist) {
						row = i;
					} else {
						row = i - 1;
					}
					break;
				}
			}
		}
		if (column != -1 && row != -1) {
			point.column = column;
			point.row = row;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gives one less than the line chosen by snapToGrid, which is the cell ending at that line.
	 * With xs 0, 30, 60: x = 55 gives 1, x = 45 gives 0, x = 65 gives 1, and x = 15 gives -1, so
	 * it fails. Points left of the first line also fail.
	 */
	public boolean snapWithin(float x, float y, Point2 point) {
		float xdist = (xs[1] - xs[0]) / 3;
		int column = -1, row = -1;
		if (x < xs[0]) {
		} else if (x > xs[xs.length - 1]) {
			float dist = x - xs[xs.length - 1];
			if (dist < xdist) {
				column = xs.length - 2;
			}
		} else {
			for (int i = 1; i < xs.length; i++) {
				if (x < xs[i]) {
					if (xs[i] - x < xdist) {
						column = i - 1;
					} else {
						column = i - 2;
					}
					break;
				}
			}
		}
		float ydist = (ys[1] - ys[0]) / 3;
		if (y < ys[0]) {
		} else if (y > ys[ys.length - 1]) {
			float dist = y - ys[ys.length - 1];
			if (dist < ydist) {
				row = ys.length - 2;
			}
		} else {
			for (int i = 1; i < ys.length; i++) {
				if (y < ys[i]) {
					if (ys[i] - y < ydist) {
						row = i - 1;
					} else {
						row = i - 2;
					}
					break;
				}
			}
		}
		if (column != -1 && row != -1) {
			point.column = column;
			point.row = row;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The -1 defaults stay until getCellRect fills the rectangle.
	 */
	public static class Rect2 {
		public float x1 = -1, y1 = -1, x2 = -1, y2 = -1;

		@Override
		public String toString() {
			return "[Rect: " + x1 + " " + y1 + " " + x2 + " " + y2 + "]";
		}
	}

	public static class Point2 {
		public int column, row;

		public Point2(int c, int r) {
			this.column = c;
			this.row = r;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}
			if (obj instanceof Point2) {
				Point2 p = (Point2) obj;
				return p.column == column && p.row == row;
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			// Equal points get equal hashes, as equals requires.
			return column * 3 + row;
		}

		@Override
		public String toString() {
			return "[Point: " + column + " " + row + "]";
		}
	}

	public int getYCount() {
		return Math.max(ys.length - 1, 0);
	}

	public int getXCount() {
		return Math.max(xs.length - 1, 0);
	}

	public float getXExtent() {
		return xs[xs.length - 1] - xs[0];
	}

	public float getYExtent() {
		return ys[ys.length - 1] - ys[0];
	}

	public float getXMin() {
		return xs[0];
	}

	public float getXMax() {
		return xs[xs.length - 1];
	}

	public float getTopGap() {
		return height - ys[ys.length - 1];
	}
	
	/**
	 * Row 0 is the cell at the top of ys, and y1 < y2 after the flip. With height 100, ys 10, 20,
	 * 30 and row 0, y1 = 70 and y2 = 80.
	 */
	public void getCellRect(int column, int row, Rect2 rect) {
		rect.x1 = xs[column];
		rect.x2 = xs[column + 1];
		rect.y1 = height - (ys[getYCount() - row]);
		rect.y2 = height - (ys[getYCount() - row - 1]);
	}

	public final LinkedList<Float> toList(float[] ls) {
		LinkedList<Float> vls = new LinkedList<Float>();
		for (float f : ls) {
			vls.add(f);
		}
		return vls;
	}

	/**
	 * Finds the most common interval between cell boundaries.
	 * @return Most common interval or -1 if it could not be detected.
	 */
	public final int mostCommonStep() {
		// Only x cell widths are counted, yet isUneven and regularize also use the result as the
		// reference step for ys. Ties go to the width that reached the count first. Fewer than two
		// lines give -1.
		HashMap<Integer,Integer> hm = new HashMap<Integer,Integer>();
		int best = -1, bestCount = 0;
		for (int i = 1; i < xs.length; i++) {
			int cellWidth = Math.round(xs[i] - xs[i - 1]);
			if (!hm.containsKey(cellWidth)) {
				hm.put(cellWidth, 0);
			}
			int count = hm.get(cellWidth);
			count++;
			if (count > bestCount) {
				best =cellWidth;
				bestCount = count;
			}
			hm.put(cellWidth, count);
		}
		return best;
	}

	public boolean isEmpty() {
		return getXCount() == 0 || getYCount() == 0;
	}

	/**
	 * With a best step of 30, any spacing outside the open band (21, 42) makes the grid uneven.
	 */
	public boolean isUneven() {
		if (xs.length <= 1 || ys.length <= 1) {
			return false;
		}
		int best = mostCommonStep();
		for (int i = 1; i < xs.length; i++) {
			if (xs[i] - xs[i-1] >= 1.4f*best || xs[i] - xs[i-1] <= 0.7f * best) {
				return true;
			}
		}
		for (int i = 1; i < ys.length; i++) {
			if (ys[i] - ys[i-1] >= 1.4f*best || ys[i] - ys[i-1] <= 0.7f * best) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes grid equally spaced.
	 */
	public void regularize() {
		int best = mostCommonStep();
		int bad = 0;
		for (int i = 1; i < xs.length; i++) {
			int cellWidth = Math.round(xs[i] - xs[i - 1]);
			if (cellWidth >= 1.4f*best || cellWidth <= 0.7f * best) {
				bad++;
			}
		}
		// Integer division: with 10 cells and 3 bad ones, 10/3 = 3 < 4, so the method returns and
		// both axes stay untouched. With 2 bad ones it goes on.
		if (bad > 0 && getXCount() / bad < 4) {
			return;
		}
		LinkedList<Float> vxs = toList(this.xs);
		for (int i = 1; i < vxs.size();) {
			float cellWidth = Math.round(vxs.get(i) - vxs.get(i - 1));
			if (cellWidth > 1.4f*best) {
				vxs.add(i, vxs.get(i - 1) + best);
			} else if (cellWidth < 0.7f*best) {
				vxs.remove(i);
			} else {
				i++;
			}
		}
		this.xs = toFloatArray(vxs);
		bad = 0;
		for (int i = 1; i < ys.length; i++) {
			float cellHeight = Math.round(ys[i] - ys[i-1]);
			if (cellHeight >= 1.4f*best || cellHeight <= 0.7f * best) {
				bad++;
			}
		}
		// By this point xs has already been replaced, so an early return here leaves the x changes
		// in place.
		if (bad > 0 && getYCount() / bad < 4) {
			return;
		}
		LinkedList<Float> hxs = toList(this.ys);
		for (int i = 1; i < hxs.size();) {
			float cellHeight = Math.round(hxs.get(i) - hxs.get(i - 1));
			if (cellHeight > 1.4f*best) {
				hxs.add(i, hxs.get(i - 1) + best);
			} else if (cellHeight < 0.7f*best) {
				hxs.remove(i);
			} else {
				i++;
			}
		}
		this.ys = toFloatArray(hxs);
	}
	
	/**
	 * Sets a basic 10x10 grid.
	 */
	public void setDefault() {
		
		int initialY = height - 200;
		int initialX = 200;
		
		xs = new float[11];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = initialX + 10 * i;
		}
		ys = new float[11];
		for (int i = 0; i < ys.length; i++) {
			ys[i] = initialY + 10 * i - 100;
		}
	}

	@Override
	public String toString() {
		if (isEmpty()) {
			return "[Grid 0x0]";
		} else {
			// The casts to int truncate the positions, and pageIndex shows up only here.
			return "[Grid " + getXCount() + "x" + getYCount() + " V[" + (int)xs[0] + ", " + (int)xs[xs.length - 1] + "] H[" + (int)ys[0] + ", " + (int)ys[ys.length - 1] + "]," + pageIndex + "]";
		}
	}
}
