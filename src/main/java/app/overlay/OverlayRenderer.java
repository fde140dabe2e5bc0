/*
 * Draws the grid overlay on each rendered PDF page and passes page-scroll events on to the
 * listener held by the shared PdfOverlay. Both callbacks read from that one overlay: its grid
 * manager supplies the page's grid, its paints style the drawing, and its last offsets let a frame
 * detect that the view moved since the previous one.
 */
package app.overlay;

import android.graphics.Canvas;

import app.telrorio.export.Grid;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

public final class OverlayRenderer implements OnDrawListener, OnPageScrollListener {
	public final PdfOverlay overlay;

	public OverlayRenderer(PdfOverlay pdfOverlay) {
		this.overlay = pdfOverlay;
	}

	@Override
	public void onPageScrolled(int page, float offset) {
		// Scroll events are only forwarded; with no listener set they are dropped.
		OnPageScrollListener listener = this.overlay.listener;
		if (listener != null) {
			listener.onPageScrolled(page, offset);
		}
	}

	/**
	 * Grid values are in page units and are scaled to the bitmap, so a grid 600 wide on a
	 * 1200-pixel bitmap gets scaleX 2. Pages with no grid, or whose grid reports empty, get
	 * nothing drawn.
	 */
	public void onLayerDrawn(Canvas canvas, float bitmapWidth, float bitmapHeight, int pageIndex) {
		PdfOverlay pdfOverlay = overlay;
		if (pdfOverlay.gridManager.hasGrid(pageIndex)) {
			Grid pdfSquareGrid = pdfOverlay.gridManager.gridsByPage.get(pageIndex);
			float scaleX = bitmapWidth / pdfSquareGrid.width;
			float scaleY = bitmapHeight / pdfSquareGrid.height;
			float xAxisMin = pdfSquareGrid.getXMin() * scaleX;
			float xAxisMax = pdfSquareGrid.getXMax() * scaleX;
			float topGap = pdfSquareGrid.getTopGap() * scaleY;
			float availableHeight = pdfSquareGrid.getAvailableHeight() * scaleY;
			canvas.drawRect(xAxisMin, topGap, xAxisMax, availableHeight, pdfOverlay.borderPaint);
			int currentXOffset = (int) pdfOverlay.pdfView.getCurrentXOffset();
			int currentYOffset = (int) pdfOverlay.pdfView.getCurrentYOffset();
			int lastX = pdfOverlay.lastXOffset;
			// While the offsets differ from the last frame, only the border is drawn and the new
			// offsets are stored; -1 marks no earlier frame, so the first frame draws in full.
			if (lastX != currentXOffset && lastX != -1) {
				pdfOverlay.lastXOffset = currentXOffset;
				pdfOverlay.lastYOffset = currentYOffset;
				return;
			}
			int lastY = pdfOverlay.lastYOffset;
			if (lastY != currentYOffset && lastY != -1) {
				pdfOverlay.lastXOffset = currentXOffset;
				pdfOverlay.lastYOffset = currentYOffset;
				return;
			}
			// Recorded on every full frame, so the next frame can tell whether the view scrolled.
			pdfOverlay.lastXOffset = currentXOffset;
			pdfOverlay.lastYOffset = currentYOffset;
			// The first and last x positions are skipped because the border rectangle already
			// covers them; each line is two pixels wide.
			for (int i = 1; i < pdfSquareGrid.xs.length - 1; i++) {
				float lineX = pdfSquareGrid.xs[i] * scaleX;
				canvas.drawRect(lineX - 1.0f, topGap, lineX + 1.0f, availableHeight, pdfOverlay.gridPaint);
			}
			for (int j = 1; j < pdfSquareGrid.ys.length - 1; j++) {
				// Grid y values are subtracted from the height, turning a value measured up from
				// the page bottom into a canvas y that runs downward.
				float pageHeight = (pdfSquareGrid.height - pdfSquareGrid.ys[j]) * scaleY;
				canvas.drawRect(xAxisMin, pageHeight - 1.0f, xAxisMax, pageHeight + 1.0f, pdfOverlay.gridPaint);
			}
			// Handle radius grows linearly with zoom: zoom 1 gives maxRadius and zoom 20, the
			// view's maximum, gives twice that; zoom 10.5 gives 1.5 times.
			float radius = pdfOverlay.maxRadius * (((pdfOverlay.pdfView.getZoom() - 1.0f) / 19.0f) + 1.0f);
			canvas.drawCircle(xAxisMin, topGap, radius, pdfOverlay.circlePaint);
			canvas.drawCircle(xAxisMax, topGap, radius, pdfOverlay.circlePaint);
			canvas.drawCircle(xAxisMin, availableHeight, radius, pdfOverlay.circlePaint);
			canvas.drawCircle(xAxisMax, availableHeight, radius, pdfOverlay.circlePaint);
			// Middle handles on an edge are added only when the edge is longer than 4.5 radii, so
			// they don't crowd the corner handles.
			double minSpan = radius * 4.5d;
			if (xAxisMax - xAxisMin > minSpan) {
				float midX = ((xAxisMax - xAxisMin) / 2.0f) + xAxisMin;
				canvas.drawCircle(midX, topGap, radius, pdfOverlay.circlePaint);
				canvas.drawCircle(midX, availableHeight, radius, pdfOverlay.circlePaint);
			}
			if (availableHeight - topGap > minSpan) {
				float midY = ((availableHeight - topGap) / 2.0f) + topGap;
				canvas.drawCircle(xAxisMin, midY, radius, pdfOverlay.circlePaint);
				canvas.drawCircle(xAxisMax, midY, radius, pdfOverlay.circlePaint);
			}
		}
	}
}
