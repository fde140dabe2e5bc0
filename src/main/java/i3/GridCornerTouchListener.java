/*
 * Lets the user resize the grid on a page by dragging one of eight handles: its four corners and
 * the midpoints of its four edges. onTouch feeds every event to a GestureDetector. On a press it
 * converts the touch to page coordinates through the overlay, hit-tests the handles of that page's
 * grid, and records the handle in corner and the page in dragPage. The detector's onScroll then
 * turns each single-finger move into page units, writes it into the grid bounds tied to that
 * handle, redraws and saves. The dragging flag links the two: a handle hit sets it, release or the
 * next press clears it, and while it is set onTouch consumes events.
 */
package i3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.overlay.GridManager;
import app.overlay.PdfOverlay;
import app.overlay.PdfOverlay.TouchPoint;

import codes.ImportCodes;

import syrinia.ChartOptions;

import app.telrorio.export.Grid;

public class GridCornerTouchListener implements View.OnTouchListener {

    public Context context;
    public final View view;
    public final PdfOverlay overlay;
    public final GridManager gridController;
    /**
     * Hit radius: 20 dp turned into pixels once at construction. isNearPoint compares screen-unit
     * distances against it on each axis.
     */
    public final float touchSlop;
    public boolean dragging = false;
    public final GestureDetector gestureDetector;
    public final PointF startPoint;
    /**
     * Handle code from 1 to 8, chosen on a press with corners tested first, then the left, top,
     * right and bottom edges. onScroll reads it only while dragging is set.
     */
    public int corner;
    /** Page whose grid holds the dragged handle, set with corner. */
    public int dragPage;

    public GridCornerTouchListener(View view, PdfOverlay overlay, GridManager gridController, Context context) {


        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            // Persists the grid in the format the grid data already has. Any exception is sent to
            // Crashlytics and dropped, so one failed save does not end the drag.
            public final void saveGrid() {
                try {
                    gridController.save(gridController.gridData.format);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public boolean onDown(MotionEvent event) {

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {

                // Only moves over the page where the handle was taken edit its grid. Once the drag
                // crosses onto another page, moves are ignored.
                TouchPoint touchPoint = GridCornerTouchListener.this.overlay.toPageCoordinates(e2);
                if (touchPoint.pageIndex == dragPage && gridController.hasGrid(touchPoint.pageIndex)) {
                    Grid grid = gridController.getGrid(touchPoint.pageIndex);

                    // With a second finger down, as in a pinch, the edit is skipped and the method
                    // returns false.
                    if (dragging && e2.getPointerCount() == 1) {
                        // convert the touch position from screen units to page units
                        // One page unit spans zoom * optimalPageWidth / pageWidth screen units.
                        // For example, zoom 2, optimal width 1000 and pageWidth 500 give 4, so a
                        // touch at x=800 becomes 200.
                        float normalizedX = touchPoint.x
                                / (overlay.pdfView.getZoom() * overlay.pdfView.getOptimalPageWidth() / grid.width);
                        // Y is scaled the same way, using the optimal page height and the grid
                        // height.
                        float normalizedY = touchPoint.y
                                / (overlay.pdfView.getZoom() * overlay.pdfView.getOptimalPageHeight() / grid.height);
                        // Cases 0 to 3 move one x bound and one y bound together, and cases 4 to 7
                        // move a single bound. Each case redraws the PDF view and saves, so a save
                        // runs on every move event of a drag.
                        switch (ImportCodes.ordinal(corner)) {
                            case 0:
                                grid.setXMin(normalizedX);
                                grid.setYMax(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 1:
                                grid.setXMax(normalizedX);
                                grid.setYMax(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 2:
                                grid.setXMax(normalizedX);
                                grid.setYMin(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 3:
                                grid.setXMin(normalizedX);
                                grid.setYMin(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 4:
                                grid.setXMin(normalizedX);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 5:
                                grid.setYMax(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 6:
                                grid.setXMax(normalizedX);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                            case 7:
                                grid.setYMin(normalizedY);
                                GridCornerTouchListener.this.overlay.pdfView.invalidate();
                                saveGrid();
                                break;
                        }
                        // The touch view is redrawn as well, and returning true reports the scroll
                        // as handled.
                        GridCornerTouchListener.this.view.invalidate();
                        return true;
                    }
                }
                return false;
            }

        };
        this.gestureDetector = new GestureDetector(this.context, simpleOnGestureListener);
        this.startPoint = new PointF();
        this.view = view;
        this.overlay = overlay;
        this.gridController = gridController;
        this.touchSlop = ChartOptions.dpToPx(20.0F, context);
        this.context = context;

        // Construction alone attaches the listener; no separate registration call is needed.
        view.setOnTouchListener(this);
    }

    /**
     * Bottom midpoint: x halfway across (xMin 10 and extent 100 give 60), y at topGap plus the y
     * extent.
     */
    public final boolean isOnBottomEdge(TouchPoint pos1, Grid grid) {
        return isNearPoint(pos1,
                grid.getXMin()
                        + grid.getXExtent() / 2,
                grid.getTopGap()
                        + grid.getYExtent(),
                grid);
    }

    /**
     * @param touchPoint touch point in screen units
     * @param targetX    target x in page units
     * @param targetY    target y in page units
     * @return true if the touch point lies within touchSlop of the target on both axes
     */
    public final boolean isNearPoint(TouchPoint touchPoint, float targetX, float targetY, Grid gridModel) {
        // Scales each target from page units to screen units by zoom times the optimal page size
        // over the grid size, the reverse of onScroll. It then requires the gap on each axis to be
        // under touchSlop, so the hit area is a square twice touchSlop wide. For example, zoom 2,
        // optimal width 1000 and grid width 500 put target x 100 at 400. With a slop of 30 px, a
        // touch at 420 passes and one at 431 fails. Y is checked only after x passes.
        float optimalPageWidth = this.overlay.pdfView.getOptimalPageWidth();
        if (Math.abs(touchPoint.x - this.overlay.pdfView.getZoom() * optimalPageWidth / gridModel.width * targetX) < touchSlop) {
            float optimalPageHeight = this.overlay.pdfView.getOptimalPageHeight();
            if (Math.abs(touchPoint.y - this.overlay.pdfView.getZoom() * optimalPageHeight / gridModel.height * targetY) < touchSlop) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left midpoint: x at xMin, y halfway down the extent from topGap.
     */
    public final boolean isOnLeftEdge(TouchPoint pos1, Grid grid) {
        return isNearPoint(pos1, grid.getXMin(), grid.getTopGap()
                + grid.getYExtent() / 2, grid);
    }

    /**
     * Right midpoint: x at xMin plus the x extent, y halfway down the extent from topGap.
     */
    public final boolean isOnRightEdge(TouchPoint pos1, Grid grid) {
        return isNearPoint(pos1,
                grid.getXMin()
                        + grid.getXExtent(),
                grid.getTopGap()
                        + grid.getYExtent()
                        / 2,
                grid);
    }

    /**
     * Top midpoint: x halfway across the extent, y at topGap.
     */
    public final boolean isOnTopEdge(TouchPoint pos1, Grid grid) {
        return isNearPoint(pos1, grid.getXMin() + grid.getXExtent() / 2,
                grid.getTopGap(), grid);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        // The detector sees every event before the handle logic, so onScroll runs even for events
        // later consumed here. Its result is what gets returned when no drag is active.
        boolean result = gestureDetector.onTouchEvent(event);
        TouchPoint pos1 = overlay.toPageCoordinates(event);
        // Over a page with no grid, the hit test and drag handling are skipped, including
        // ACTION_UP. Lifting there leaves dragging set until the next press on a page with a grid.
        if (gridController.hasGrid(pos1.pageIndex)) {
            Grid grid = gridController.getGrid(pos1.pageIndex);
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    // A new press drags only if it takes a handle, whatever the last gesture left.
                    dragging = false;
                    startPoint.x = event.getX();
                    startPoint.y = event.getY();
                    if (event.getActionIndex() == 0) {
                        // The bottom corners use getAvailableHeight as their y, while the bottom
                        // edge midpoint uses topGap plus the y extent.
                        final boolean hit =
                                isNearPoint(pos1, grid.getXMin(), grid.getTopGap(), grid)    // TOP LEFT
                                        || isNearPoint(pos1, grid.getXMax(), grid.getTopGap(), grid) //TOP RIGHT
                                        || isNearPoint(pos1, grid.getXMin(), grid.getAvailableHeight(), grid)//Bottom left
                                        || isNearPoint(pos1, grid.getXMax(), grid.getAvailableHeight(), grid)//Bottom right
                                        || isOnLeftEdge(pos1, grid)                    //LEFT
                                        || isOnTopEdge(pos1, grid)                    //TOP
                                        || isOnRightEdge(pos1, grid)
                                        || isOnBottomEdge(pos1, grid);

                        if (hit) {
                            // Overlapping handles, as on a grid smaller than the slop, resolve to
                            // the first match in this chain, which tests bottom right before
                            // bottom left. Since hit is the OR of the same eight tests, one branch
                            // matches and the throw is not reached.
                            if (isNearPoint(pos1, grid.getXMin(), grid.getTopGap(), grid)) // TOP LEFT
                                corner = 1;
                            else if (isNearPoint(pos1, grid.getXMax(), grid.getTopGap(), grid)) //TOP RIGHT
                                corner = 2;
                            else if (isNearPoint(pos1, grid.getXMax(), grid.getAvailableHeight(), grid))//Bottom right
                                corner = 3;
                            else if (isNearPoint(pos1, grid.getXMin(), grid.getAvailableHeight(), grid))//Bottom left
                                corner = 4;
                            else if (isOnLeftEdge(pos1, grid))                    //LEFT
                                corner = 5;
                            else if (isOnTopEdge(pos1, grid))                    //TOP
                                corner = 6;
                            else if (isOnRightEdge(pos1, grid))
                                corner = 7;
                            else if (isOnBottomEdge(pos1, grid))
                                corner = 8;
                            else
                                throw new IllegalArgumentException("Point not close to any corner");
                            dragPage = pos1.pageIndex;
                            dragging = true;
                        }
                    }
                    break;

                // Lifting any finger, not only the last, ends the drag, and the view is redrawn.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    v.invalidate();
                    dragging = false;
                    break;
            }
            // While a drag is active the event is consumed, whatever the detector returned.
            if (dragging) {
                return true;
            }
        }
        return result;
    }
}
