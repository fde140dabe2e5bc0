/*
 * Draws each visible chart page onto the canvas at the current offset and zoom, in stitch units
 * scaled by the zoom factor. A page whose top-left corner lies above or left of the visible area
 * is drawn as up to four pieces starting at the first partly visible stitch column and row; cells
 * before those are not drawn. The result is false when no pages are set or any page draw reports
 * false.
 */
package app.render;

import android.graphics.Canvas;

import app.chart.panel.Zoom;
import app.telrorio.android.model.database.ChartPage;
import app.progress.ChartViewModel;
import geometry.PageMetrics;
import chartlayout.PageMargins;

public class PageTileRenderer extends ChartViewport {

	public PageTileRenderer(ChartPainter bitmapChartRenderer, androidx.lifecycle.LifecycleOwner owner, ChartViewModel chartDataProvider, PageMargins pageMargins) {
		super(bitmapChartRenderer, owner, chartDataProvider, pageMargins);
	}

	@Override
	public boolean drawAll(Canvas canvas, int pagenumber, float xOffset, float yOffset, int firstVisiblePage, int lastVisiblePage, Zoom zoom, boolean showMax) {
		if (pages == null) {
			return false;
		}
		// Each of the four pieces passes its own colour to drawPageAt.
		int colorClipLeft = 0xff00ff00;
		int colorClipRight = 0xffff00ff;
		int colorClipBottom = 0xffffff00;
		int colorClipTop = 0xff00ffff;
		zoomMatrix.x = xOffset;
		zoomMatrix.y = yOffset;
		zoomMatrix.zoom.factor = zoom.factor;
		// Offsets and the visible page range go into the shared matrices before updateVisiblePages
		// picks the pages to draw.
		PageMetrics.locate(zoomMatrix, offsetMatrix);
		scaleMatrix.x = firstVisiblePage;
		scaleMatrix.y = lastVisiblePage;
		scaleMatrix.zoom.factor = zoom.factor;
		PageMetrics.scale(scaleMatrix, viewBounds);
		updateVisiblePages();
		boolean drawn = true;

		for (ChartPage page : visiblePages) {
			// A page's left edge in canvas units is its stitch offset times zoom; it is hidden
			// when it lies before the visible origin, -zoomMatrix.x - offsetX.
			if (page.stitchOffsetX * zoom.factor < -zoomMatrix.x - offsetX
					|| page.stitchOffsetY * zoom.factor < -zoomMatrix.y - offsetY) {
				// The page starts before the visible area: draw it in separate tiles
				float distFromOffsetToRightEdge = ((-zoomMatrix.x - offsetX)
						- page.stitchOffsetX * zoom.factor) / zoom.factor;
				// Counts stitch columns from the page's left edge to the visible edge, rounded up;
				// zoom 2, visible origin 30 and stitchOffsetX 0 give 15, so column 14 is the
				// partly visible one. If only the top is hidden the distance is negative and
				// clamps to 0.
				int rightEdge = Math.max(0, (int) Math.ceil(distFromOffsetToRightEdge));
				float distFromOffsetToBottomEdge = ((-zoomMatrix.y - offsetY)
						- page.stitchOffsetY * zoom.factor)
						/ zoom.factor;
				int bottomEdge = Math.max(0, (int) Math.ceil(distFromOffsetToBottomEdge));
				// Corner piece: the single stitch at (rightEdge - 1, bottomEdge - 1), cut by both
				// edges.
				if (rightEdge > 0 && bottomEdge > 0) {
					clipRect.left = offsetX + (page.stitchOffsetX + rightEdge - 1) * zoom.factor;
					clipRect.top = offsetY + (page.stitchOffsetY + bottomEdge - 1) * zoom.factor;
					clipRect.right = offsetX + (page.stitchOffsetX + rightEdge) * zoom.factor;
					clipRect.bottom = offsetY + (page.stitchOffsetY + bottomEdge) * zoom.factor;
					if (!((BaseChartRenderer) renderer).drawPageAt(page, pagenumber, canvas, clipRect,
							showMax, rightEdge - 1, bottomEdge - 1, 1, 1, colorClipLeft)) {
						drawn = false;
					}
				}
				// Partly visible column rightEdge - 1, from row bottomEdge to the page bottom;
				// with bottomEdge 0 it spans the full height.
				if (rightEdge > 0) {
					clipRect.left = offsetX + (page.stitchOffsetX + rightEdge - 1) * zoom.factor;
					clipRect.top = offsetY + (page.stitchOffsetY + bottomEdge) * zoom.factor;
					clipRect.right = offsetX + (page.stitchOffsetX + rightEdge) * zoom.factor;
					clipRect.bottom = offsetY + (page.stitchOffsetY + page.height) * zoom.factor;
					if (!((BaseChartRenderer) renderer).drawPageAt(page, pagenumber, canvas, clipRect,
							showMax, rightEdge - 1, bottomEdge, 1, page.height - bottomEdge, colorClipRight)) {
						drawn = false;
					}
				}
				// Partly visible row bottomEdge - 1, from column rightEdge to the page's right
				// edge.
				if (bottomEdge > 0) {
					clipRect.left = offsetX + (page.stitchOffsetX + rightEdge) * zoom.factor;
					clipRect.top = offsetY + (page.stitchOffsetY + bottomEdge - 1) * zoom.factor;
					clipRect.right = offsetX + (page.stitchOffsetX + page.width) * zoom.factor;
					clipRect.bottom = offsetY + (page.stitchOffsetY + bottomEdge) * zoom.factor;
					if (!((BaseChartRenderer) renderer).drawPageAt(page, pagenumber, canvas, clipRect,
							showMax, rightEdge, bottomEdge - 1, page.width - rightEdge, 1, colorClipBottom)) {
						drawn = false;
					}
				}
				clipRect.left = offsetX + (page.stitchOffsetX + rightEdge) * zoom.factor;
				clipRect.top = offsetY + (page.stitchOffsetY + bottomEdge) * zoom.factor;
				clipRect.right = offsetX + (page.stitchOffsetX + page.width) * zoom.factor;
				clipRect.bottom = offsetY + (page.stitchOffsetY + page.height) * zoom.factor;
				if (!((BaseChartRenderer) renderer).drawPageAt(page, pagenumber, canvas, clipRect,
						showMax, rightEdge, bottomEdge, page.width - rightEdge,
						page.height - bottomEdge, colorClipTop)) {
					drawn = false;
				}
			} else {
				clipRect.left = offsetX + page.stitchOffsetX * zoom.factor;
				clipRect.top = offsetY + page.stitchOffsetY * zoom.factor;
				clipRect.right = offsetX
						+ (page.stitchOffsetX + page.width) * zoom.factor;
				clipRect.bottom = offsetY
						+ (page.stitchOffsetY + page.height) * zoom.factor;
				// The page is drawn whole; a failed draw sets drawn to false but later pages are
				// still drawn.
				if (!((BaseChartRenderer) renderer).drawPage(page, pagenumber, canvas, clipRect,
						showMax)) {
					drawn = false;
				}
			}
		}
		return drawn;
	}
}
