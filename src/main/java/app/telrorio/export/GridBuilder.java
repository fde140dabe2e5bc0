/*
 * Finds a page's table grid from extracted line segments in two steps. snapLines measures the
 * usual spacing between crossing lines and joins each line's segments across gaps smaller than
 * maxGap times that spacing. build then picks the horizontal and vertical lines sharing the most
 * common span and keeps those lying inside the other direction's span. Their distinct positions
 * become the Grid's x and y arrays. All helpers go through ImportOptions, so one code path serves
 * both directions.
 */
package app.telrorio.export;

import syrinia.PatternDesigner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a page's grid from its horizontal and vertical lines.
 */
public class GridBuilder {

    /**
     * Joins the segments of each line. Segments of one line are joined when the gap between them
     * is below maxGap cells (a cell being the usual distance between crossing lines); touching or
     * overlapping segments always join.
     */
    public static void snapLines(List<GridLine.HorizontalLine> h, List<GridLine.VerticalLine> v, float maxGap) {
        // Horizontal lines run along x, so their gap limit uses the spacing of the vertical lines'
        // x positions, and the reverse for vertical lines. Verticals at x 0, 10, 20, 30 give hCell
        // 10, and with maxGap 0.5 horizontal segments join across gaps under 5.
        float hCell = usualStep(v, false);
        float vCell = usualStep(h, true);
        join(h, true, hCell * maxGap);
        join(v, false, vCell * maxGap);
    }

    private static <T extends GridLine> void join(List<T> lines, boolean horizontal, float maxGap) {
        // Sorting by position and then start is required, because groupRuns and the loop below
        // only compare neighbours.
        Collections.sort(lines, horizontal ? ImportOptions.BY_X : ImportOptions.BY_Y);
        List<T> joined = ImportOptions.groupRuns(lines, horizontal);
        // i advances only when nothing was joined, so a line grown by a join is compared with the
        // next one again.
        for (int i = 1; i < joined.size(); ) {
            T last = joined.get(i - 1);
            T line = joined.get(i);
            if (Math.abs(ImportOptions.position(last, horizontal) - ImportOptions.position(line, horizontal)) <= 1
                    && ImportOptions.from(line, horizontal) - ImportOptions.to(last, horizontal) < maxGap) {
                joined.set(i - 1, ImportOptions.span(last, ImportOptions.from(last, horizontal),
                        Math.max(ImportOptions.to(last, horizontal), ImportOptions.to(line, horizontal)), horizontal));
                joined.remove(i);
            } else {
                i++;
            }
        }
        lines.clear();
        lines.addAll(joined);
    }

    /** The most frequent distance between neighbouring line positions, at least 1. */
    private static float usualStep(List<? extends GridLine> lines, boolean horizontal) {
        List<Float> positions = positions(lines, horizontal);
        ImportOptions.Accumulator steps = new ImportOptions.Accumulator();
        for (int i = 1; i < positions.size(); i++) {
            // Steps are rounded to whole units before counting, so 9.6 and 10.3 both count as 10.
            steps.add(Math.round(positions.get(i) - positions.get(i - 1)));
        }
        // With fewer than two distinct positions no step is counted and peak stays 0; the floor of
        // 1 keeps the gap limit from being zero.
        return Math.max(1, steps.peak);
    }

    /** Sorted line positions, one per line (positions within 1 unit count once). */
    private static List<Float> positions(List<? extends GridLine> lines, boolean horizontal) {
        List<Float> all = new ArrayList<>();
        for (GridLine line : lines) {
            all.add(ImportOptions.position(line, horizontal));
        }
        Collections.sort(all);
        List<Float> distinct = new ArrayList<>();
        for (Float p : all) {
            // Each position is compared with the last kept one, not the last seen, so 0, 1, 2
            // keeps 0 and 2.
            if (distinct.isEmpty() || p - distinct.get(distinct.size() - 1) > 1) {
                distinct.add(p);
            }
        }
        return distinct;
    }

    /**
     * The grid is made of the horizontal lines sharing the most common span and the vertical lines
     * sharing theirs, each set lying within the other's span. Fewer than two lines either way give
     * an empty grid.
     */
    public static Grid build(List<GridLine.HorizontalLine> h, List<GridLine.VerticalLine> v, int width, int height, int pageIndex, PatternDesigner hint) {
        float[] hSpan = commonSpan(h, true);
        float[] vSpan = commonSpan(v, false);
        if (hSpan == null || vSpan == null) {
            return Grid.createEmpty(pageIndex, width, height);
        }
        List<GridLine> rows = new ArrayList<>();
        for (GridLine line : h) {
            // A row must share the horizontal span within tolerance and sit between the columns'
            // top and bottom, with 2 units of slack at each end.
            if (sameSpan(line, hSpan, true) && line.start.y >= vSpan[0] - 2 && line.start.y <= vSpan[1] + 2) {
                rows.add(line);
            }
        }
        List<GridLine> columns = new ArrayList<>();
        for (GridLine line : v) {
            if (sameSpan(line, vSpan, false) && line.start.x >= hSpan[0] - 2 && line.start.x <= hSpan[1] + 2) {
                columns.add(line);
            }
        }
        List<Float> ys = positions(rows, true);
        List<Float> xs = positions(columns, false);
        // Rows or columns that collapse to fewer than two distinct positions can't bound a cell,
        // so the page gets an empty grid.
        if (xs.size() < 2 || ys.size() < 2) {
            return Grid.createEmpty(pageIndex, width, height);
        }
        return new Grid(toArray(xs), toArray(ys), width, height, pageIndex);
    }

    private static boolean sameSpan(GridLine line, float[] span, boolean horizontal) {
        return Math.abs(ImportOptions.from(line, horizontal) - span[0]) <= 2 + line.thickness
                && Math.abs(ImportOptions.to(line, horizontal) - span[1]) <= 2 + line.thickness;
    }

    /** The start and end shared by the most lines; null with fewer than two such lines. */
    private static float[] commonSpan(List<? extends GridLine> lines, boolean horizontal) {
        float[] best = null;
        // Starting at 1 means a span needs at least two matching lines, the candidate counting
        // itself; on a tie the first candidate found is kept.
        int bestCount = 1;
        for (GridLine candidate : lines) {
            float[] span = {ImportOptions.from(candidate, horizontal), ImportOptions.to(candidate, horizontal)};
            if (span[1] - span[0] < 1) {
                continue;
            }
            int count = 0;
            for (GridLine line : lines) {
                if (sameSpan(line, span, horizontal)) {
                    count++;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                best = span;
            }
        }
        return best;
    }

    private static float[] toArray(List<Float> values) {
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
