/*
 * Sets up a PDFView to show a file with a grid overlay and converts touch positions into page
 * coordinates. The constructor builds the paints and wires two OverlayRenderer instances, one for
 * drawing and one for scroll events, both reading this object's paints, grid manager and last
 * offsets. The offsets start at -1 so the first drawn frame counts as not scrolling.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.color.ArgbColor;
import app.telrorio.android.R;

import syrinia.ChartOptions;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;

import sellafen.CallbackDispatcher;

import java.io.File;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import viewutils.DialogViewUtils;

public class PdfOverlay {
	public TouchPoint touchPoint = new TouchPoint();

	public OnPageScrollListener listener;
	public final float circleRadius;
	public final float maxRadius;
	/** The pdfView reference. */
	public final PDFView pdfView;

	public final Paint gridPaint = new Paint();
	public final Paint borderPaint = new Paint();
	public final Paint circlePaint = new Paint();

	public int lastXOffset = -1;
	public int lastYOffset = -1;

	public GridManager gridManager;

	public PdfOverlay(PDFView pdfView, File file, int defaultPage, GridManager pdfSquareManager, Context context) {
		this.pdfView = pdfView;
		this.gridManager = pdfSquareManager;

		circleRadius = ChartOptions.dpToPx(10.0f, context);
		maxRadius = ChartOptions.dpToPx(15.0f, context);

		int overlayColor = ContextCompat.getColor(context, R.color.vibrant_turquoise);
		gridPaint.setColor(overlayColor);
		borderPaint.setColor(overlayColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(5);
		ArgbColor baseColor = new ArgbColor(overlayColor);
		// Handles use the overlay colour at alpha 100 out of 255, so they are partly see-through.
		circlePaint.setColor(new ArgbColor(baseColor.red(), baseColor.green(), baseColor.blue(), 100).argb);

		PDFView.Configurator pdfRender = pdfView.fromFile(file);
		pdfRender.defaultPage(defaultPage);
		pdfRender.swipeHorizontal(false);
		pdfRender.scrollHandle(new DefaultScrollHandle(context));
		pdfRender.spacing(10);
		pdfRender.onDraw(new OverlayRenderer(this));
		pdfRender.onPageChange(new CallbackDispatcher(this, 13));
		pdfRender.onPageScroll(new OverlayRenderer(this));
		pdfRender.load();

		// OverlayRenderer scales its handle radius over the zoom range 1 to 20, matching this
		// limit.
		pdfView.setMaxZoom(20.0f);

		DialogViewUtils.maxZoom = 20.0f;
	}

	public TouchPoint toPageCoordinates(MotionEvent motionEvent) {

		// The page is found by dividing the touch's distance from the document top by one page
		// height plus a circleRadius gap, all scaled by zoom; offset -500, touch y 100, page
		// height 400, gap 20, zoom 1 give 600 / 420, so page 1 and y 600 - 420 = 180.
		touchPoint.pageIndex = (int) Math.floor((
				-pdfView.getCurrentYOffset() + motionEvent.getY())
				/ ((pdfView.getOptimalPageHeight() + circleRadius) * pdfView.getZoom()));

		touchPoint.y = -pdfView.getCurrentYOffset() + motionEvent.getY()
				- (pdfView.getOptimalPageHeight() * pdfView.getZoom() + circleRadius * pdfView.getZoom()) * touchPoint.pageIndex;

		// x has no page term because pages stack vertically. The same TouchPoint is filled and
		// returned on every call, so a kept reference changes on the next call.
		touchPoint.x = -pdfView.getCurrentXOffset() + motionEvent.getX();
		return touchPoint;
	}

	public static class TouchPoint {
		public int pageIndex;
		public float x;
		public float y;
	}
}
