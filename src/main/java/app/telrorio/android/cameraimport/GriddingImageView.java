/*
 * Shows a zoomable bitmap with a grid of corner handles drawn over it, and lets the user
 * long-press a corner and drag it. Each corner stores its position in bitmap pixels (screenPos).
 * onDraw turns that into view coordinates (center) using the fit factor cellScale plus the
 * attacher's zoom and display rect, and onTouch applies the inverse while a drag runs. Touches
 * reach the gesture detector first, whose listener picks or activates corners. The attacher's pan
 * and zoom get a touch only when no drag is running and the detector did not consume it. setGrid
 * must run before the first touch, since the gesture callbacks use grid without a null check.
 */
package app.telrorio.android.cameraimport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import app.alveren.GridHost;
import app.alveren.OverlayPaints;

import app.color.FloatPoint;

import app.grid.Grid;
import app.grid.GridCell;

public class GriddingImageView extends PhotoView implements View.OnTouchListener, GridHost {
	/**
	 * Set together with gridRenderer.grid by setGrid; touch code reads this field, onDraw reads
	 * the renderer's copy.
	 */
	public Grid grid;
	/**
	 * Factor that fits the bitmap into the view at zoom 1; a bitmap coordinate times this and the
	 * attacher scale gives a view offset from the display rect.
	 */
	public float cellScale;
	public boolean dragging = false;
	public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return dragging && e2.getPointerCount() == 1;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			touchPoint.x = e.getX();
			touchPoint.y = e.getY();

			if (e.getActionIndex() == 0) {
				if (grid.hasCornerAt(touchPoint.x, touchPoint.y, getScale())) {
					selectedCell = grid.findCornerAt(touchPoint.x, touchPoint.y, getScale());
					dragOffsetX = touchPoint.x - selectedCell.center.x;
					dragOffsetY = touchPoint.y - selectedCell.center.y;
					dragging = true;
					// locked makes onDraw draw this handle enlarged while it is held.
					selectedCell.locked = true;
					invalidate();
				}
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (grid.hasCornerAt(e.getX(), e.getY(), getScale())) {
				grid.findCornerAt(e.getX(), e.getY(), getScale()).active = true;
				invalidate();
			}

			return true;
		}
	};

	public GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
	public PointF touchPoint = new PointF();
	public PointF gridPoint = new PointF();
	public float dragOffsetX;
	public float dragOffsetY;
	public GridCell selectedCell;
	/**
	 * The corner's bitmap position before the current move, restored if the move is rejected.
	 */
	public PointF dragStartPoint = new PointF();
	/**
	 * Stays null until loadBitmap, and updateCellScale does nothing while it is null.
	 */
	public FloatPoint imageSize = null;
	public final OverlayPaints gridRenderer;

	public GriddingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gridRenderer = new OverlayPaints(context, this);
		setOnTouchListener(this);
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
		gridRenderer.grid = grid;
		invalidate();
	}

	public boolean loadBitmap(Bitmap image) {
		super.setImageBitmap(image);

		imageSize = new FloatPoint(image.getWidth(), image.getHeight());
		updateCellScale();
		return true;
	}

	/**
	 * Takes the smaller ratio so the whole bitmap fits: a 2000×1000 bitmap in a 1080×1920 view
	 * gives 0.54 and 1.92, so 0.54. Before layout the size is 0 and cellScale becomes 0 until
	 * onSizeChanged recomputes it.
	 */
	public final void updateCellScale() {
		if (imageSize != null) {
			float xScale = getWidth() / imageSize.x;
			float yScale = getHeight() / imageSize.y;
			cellScale = Math.min(xScale, yScale);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (getAttacher().getDisplayRect() != null) {
			OverlayPaints renderer = this.gridRenderer;
			float scale = getAttacher().getScale();
			Grid renderGrid = renderer.grid;

			if (renderGrid != null) {
				// Project every corner from image coordinates onto the screen
				for (GridCell[] cellRow : renderGrid.cells) {
					for (GridCell cell : cellRow) {
						if (cell != null) {
							float x = cell.screenPos.x;
							float y = cell.screenPos.y;
							GriddingImageView host = (GriddingImageView) renderer.callback;
							// Example: x 500, cellScale 0.54, zoom 2 and display left −100 give
							// 2×270−100 = 440.
							cell.center.set(host.getAttacher().getScale() * x * host.cellScale + host.getAttacher().getDisplayRect().left,
									host.getAttacher().getScale() * y * host.cellScale + host.getAttacher().getDisplayRect().top);
						}
					}
				}

				// Draw the stitch lines inside each quad spanned by four neighbouring corners
				GridCell[][] cells = renderer.grid.cells;

				// Each quad spans corners (row,col), (row,col+1), (row+1,col+1), (row+1,col); rows
				// are assumed as long as row 0.
				for (int row = 0; row < cells.length - 1; row++) {
					for (int col = 0; col < cells[0].length - 1; col++) {
						GridCell topLeft = cells[row][col];
						GridCell topRight = cells[row][col + 1];
						GridCell bottomRight = cells[row + 1][col + 1];
						GridCell bottomLeft = cells[row + 1][col];
						// Line counts are the gridPos differences to the lower and the right
						// neighbour.
						int stitchesX = bottomLeft.gridPos.x - topLeft.gridPos.x;
						int stitchesY = topRight.gridPos.y - topLeft.gridPos.y;
						// Sets the transform from the four projected centres and the two counts,
						// so mapPoint takes a stitch-lattice point to the screen.
						renderer.transform.computeRectTransform(topLeft.center, topRight.center, bottomRight.center, bottomLeft.center,
								stitchesX, stitchesY, 1.0F, 1.0F, 0.0F, 0.0F);

						// The inclusive bound also draws both edges: a count of 10 gives 11 lines.
						for (int line = 0; line <= stitchesX; line++) {
							renderer.transform.mapPoint(line, 0.0F, renderer.pointA);
							renderer.transform.mapPoint(line, stitchesY, renderer.pointB);
							canvas.drawLine(renderer.pointA.x, renderer.pointA.y,
									renderer.pointB.x, renderer.pointB.y, renderer.gridPaint);
						}

						for (int line = 0; line <= stitchesY; line++) {
							renderer.transform.mapPoint(0.0F, line, renderer.pointA);
							renderer.transform.mapPoint(stitchesX, line, renderer.pointB);
							canvas.drawLine(renderer.pointA.x, renderer.pointA.y,
									renderer.pointB.x, renderer.pointB.y, renderer.gridPaint);
						}
					}
				}

				for (GridCell[] cellRow : cells) {
					for (GridCell cell : cellRow) {
						if (cell != null && cell.visible) {
							float radius;

							// Held handles are at least three base sizes: base 10 px at zoom 2
							// gives radius 10 normally, max(30, 10) = 30 while held.
							if (cell.locked) {
								float baseRadius = renderer.handleSizePx;
								radius = Math.max(3.0F * baseRadius, baseRadius * scale / 2.0F);
							} else {
								radius = renderer.handleSizePx * scale / 2.0F;
							}

							// Drawn first and half a density unit wider, so it shows as a ring
							// around the fill.
							canvas.drawCircle(cell.center.x, cell.center.y, renderer.densityScale / 2.0F + radius, renderer.borderPaint);

							Paint paint;

							// Colour priority: disabled, then active, then marked, then the
							// default.
							if (!cell.enabled) {
								paint = renderer.grayPaint;
							} else if (cell.active) {
								paint = renderer.happyGreenPaint;
							} else if (cell.marked) {
								paint = renderer.redPaint;
							} else {
								paint = renderer.turquoisePaint;
							}

							canvas.drawCircle(cell.center.x, cell.center.y, radius, paint);

							if (cell.locked) {
								canvas.drawCircle(cell.center.x, cell.center.y, radius, paint);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateCellScale();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = gestureDetector.onTouchEvent(event);
		RectF displayRect = getAttacher().getDisplayRect();

		if (displayRect != null) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					if (dragging && event.getPointerCount() == 1) {
						float touchX = event.getX();
						float touchY = event.getY();
						float x = touchX - dragOffsetX;
						float y = touchY - dragOffsetY;

						// Inverse of the onDraw projection: subtract the display rect origin, then
						// divide by zoom and by cellScale.
						gridPoint.set(
								((x - getAttacher().getDisplayRect().left) / getAttacher().getScale()) * (1F / cellScale),
								((y - getAttacher().getDisplayRect().top) / getAttacher().getScale()) * (1F / cellScale));

						dragStartPoint.set(selectedCell.screenPos);
						selectedCell.screenPos.x = gridPoint.x;
						selectedCell.screenPos.y = gridPoint.y;

						Grid cellGrid = grid;
						// Only quads inside the grid bounds are tested; in each, three triangles
						// of the corner and its neighbours must keep their winding.
						boolean illegalMove = false;
						// index.x is the row and index.y the column in grid.cells.
						Point index = selectedCell.index;
						int row = index.x;
						int col = index.y;

						// Reject moves that would fold the corner over one of its neighbours
						if ((row < cellGrid.cells.length - 1 && col < cellGrid.cells[0].length - 1 && (
								cellGrid.isClockwise(selectedCell, cellGrid.cells[row][col + 1], cellGrid.cells[row + 1][col]) ||
										cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row + 1][col], cellGrid.cells[row + 1][col + 1]) ||
										cellGrid.isClockwise(selectedCell, cellGrid.cells[row][col + 1], cellGrid.cells[row + 1][col + 1]))) ||
								(row > 0 && col < cellGrid.cells[0].length - 1 && (
										cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row][col + 1], cellGrid.cells[row - 1][col]) ||
												cellGrid.isClockwise(selectedCell, cellGrid.cells[row - 1][col], cellGrid.cells[row - 1][col + 1]) ||
												cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row][col + 1], cellGrid.cells[row - 1][col + 1]))) ||
								(row > 0 && col > 0 && (
										cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row - 1][col], cellGrid.cells[row][col - 1]) ||
												cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row - 1][col], cellGrid.cells[row - 1][col - 1]) ||
												cellGrid.isClockwise(selectedCell, cellGrid.cells[row][col - 1], cellGrid.cells[row - 1][col - 1]))) ||
								(row < cellGrid.cells.length - 1 && col > 0 && (
										cellGrid.isClockwise(selectedCell, cellGrid.cells[row + 1][col], cellGrid.cells[row][col - 1]) ||
												cellGrid.isClockwise(selectedCell, cellGrid.cells[row + 1][col], cellGrid.cells[row + 1][col - 1]) ||
												cellGrid.isCounterClockwise(selectedCell, cellGrid.cells[row][col - 1], cellGrid.cells[row + 1][col - 1])))) {
							illegalMove = true;
						}

						if (illegalMove) {
							// The corner returns to where it was before this event and stays at
							// its last legal spot while the finger moves on.
							selectedCell.setPosition(dragStartPoint);
						} else {
							grid.select(selectedCell);
						}

						invalidate();
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Any lifted finger ends the drag, a second finger too; the dropped corner
					// stays active.
					dragging = false;

					if (selectedCell != null) {
						selectedCell.active = true;
						selectedCell.locked = false;
					}

					invalidate();

					break;
			}
		}

		// Short-circuiting means the attacher only sees events when no drag runs and the detector
		// did not consume them.
		return dragging || result || getAttacher().onTouch(v, event);
	}
}
