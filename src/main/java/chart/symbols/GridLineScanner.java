package chart.symbols;

import app.chart.extract.PathData;
import app.pdf.pages.PdfPage;
import app.pdf.stream.ContentProcessor;
import app.pdf.stream.TextState;
import app.telrorio.android.zenmeza.parser.PdfParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Collects the small path segments of a page into path builders keyed by row, one map for
 * each side of a given x coordinate.
 */
public class GridLineScanner {

	/**
	 * Routes each segment by its start point. x < minXCoord goes into paths and everything else
	 * into paths2, keyed by the matching row's y truncated to int. Points near no row go to a
	 * builder the caller never sees.
	 */
	public static void collectCellPaths(PdfPage rows, List<RowParser.Row> page, final Map<Integer, PathData.Builder> paths,
								 final int minXCoord, final Map<Integer, PathData.Builder> paths2, final boolean simplifyPaths,
								 final float maxSize, final int maxDistFromXAxisBelow, final int maxDistFromXAxisAbove)
			throws PdfParser.MockupPageException, IOException {

		PdfParser.parse(rows, new ContentProcessor() {
			public final PathData.Builder fallbackBuilder = new PathData.Builder();

			@Override
			public void lineTo(float x, float y, float x2, float y2, float width,
							   int bitColor, int mask) {
				// Longer segments are dropped, so only cell-sized strokes are collected.
				if (isSmall(x, y, x2, y2)) {
					pathFor(x, y).appendCommand('l', x, y, x2, y2);
				}
			}

			@Override
			public void curveTo(float x, float y, float x2, float y2, float width) {
				if (isSmall(x, y, x2, y2)) {
					pathFor(x, y).appendCommand('c', x, y, x2, y2);
				}
			}

			@Override
			public void curveToV(float x, float y, float x2, float y2, float width) {
				if (isSmall(x, y, x2, y2)) {
					pathFor(x, y).appendCommand('v', x, y, x2, y2);
				}
			}

			@Override
			public void curveToY(float x, float y, float x2, float y2, float width) {
				if (isSmall(x, y, x2, y2)) {
					pathFor(x, y).appendCommand('y', x, y, x2, y2);
				}
			}

			@Override
			public void rectangle(float x, float y, float w, float h, float width, int bitColor, int mask) {
				if (w < maxSize && h < maxSize) {
				    // Let's just add these lines to the appropriate path as if they were normal lines.
					PathData.Builder builder = pathFor(x, y);
                    // Without simplifyPaths, a rectangle never starts a path. It only extends one
                    // that has already begun.
                    if (builder.isEmpty() && ! simplifyPaths) {
                        return;
                    }
					// Traced from (x,y) to (x+w,y) to (x+w,y+h) to (x,y+h) and back to the start.
					builder.appendCommand('l', x, y, x+w, y);
					builder.appendCommand('l', x+w, y, x+w, y+h);
					builder.appendCommand('l', x+w, y+h, x, y+h);
					builder.appendCommand('l', x, y+h, x, y);
				}
			}

			@Override
			public void paintPath(PaintMode mode, float width, float bitColor) {
				// The two float arguments are passed to pathFor as x and y, whatever their names.
				pathFor(width, bitColor).appendPaintOperator(mode);
			}

			@Override
			public void closePath(float bitColor, float mask, TextState width) {
				pathFor(bitColor, mask).closePath();
			}

			@Override
			public void endPath(float x, float y) {
				pathFor(x, y).endPath();
			}

			public final boolean isSmall(float x, float y, float x2, float y2) {
				// Example: a 9.4-unit segment rounds to 9 and counts as small, but 9.6 rounds to
				// 10 and does not.
				return Math.abs(Math.round(x2 - x)) < 10 && Math.abs(Math.round(y2 - y)) < 10;
			}

			public final PathData.Builder pathFor(float x, float y) {
				int intY = -1;
				// A row matches when y is at or above sizes.baseY by less than maxDistFromXAxisBelow,
				// or at or below it by less than maxDistFromXAxisAbove, with the point on the same
				// side of minXCoord as sizes.startX. Points exactly at minXCoord never match. The first
				// matching row wins.
				for (RowParser.Row sizes : page) {
					if ((y >= sizes.baseY && y - sizes.baseY < maxDistFromXAxisBelow &&
							(sizes.startX < minXCoord && x < minXCoord ||
							sizes.startX > minXCoord && x > minXCoord)) ||
							(y <= sizes.baseY && sizes.baseY - y < maxDistFromXAxisAbove &&
									(sizes.startX < minXCoord && x < minXCoord ||
									sizes.startX > minXCoord && x > minXCoord))) {
						intY = (int) (sizes.baseY);
						break;
					}
				}
				if (intY == -1) {
					// Unmatched segments collect here and are discarded along with the processor.
					return fallbackBuilder;
				} else {
					Map<Integer, PathData.Builder> pathsForX = paths2;
					if (x < minXCoord) {
						pathsForX = paths;
					}
					if (! pathsForX.containsKey(intY)) {
						pathsForX.put(intY, new PathData.Builder());
					}
					return pathsForX.get(intY);
				}
			}

		});
	}

	public static void collectCellPathsDefault(PdfPage rows, List<RowParser.Row> page, final Map<Integer, PathData.Builder> paths,
										 final int minXCoord, final Map<Integer, PathData.Builder> paths2, final boolean simplifyPaths,
										 final int maxDistFromXAxisBelow, final int maxDistFromXAxisAbove)
			throws PdfParser.MockupPageException, IOException {

		// 10f is the same limit isSmall uses for lines and curves.
		collectCellPaths(rows, page, paths, minXCoord, paths2, simplifyPaths, 10f, maxDistFromXAxisBelow, maxDistFromXAxisAbove);
	}
}
