/*
 * Holds the direction-neutral line operations shared by the grid code. position, from and to read
 * a line's coordinate across and along its direction, and span rebuilds a line of the same kind
 * with new ends. The sorting, joining and deduplication methods all rely on lists ordered by
 * position and then start. Accumulator finds the most frequent value.
 */
package app.telrorio.export;

import app.color.FloatPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Line helpers of the table extractor's last pass. Horizontal lines are placed by y and run along
 * x, vertical lines the other way round.
 */
public class ImportOptions {

    /** Horizontal lines by position (y), then by start along the line. */
    public static final Comparator<GridLine> BY_X = new Comparator<GridLine>() {
        @Override
        public int compare(GridLine a, GridLine b) {
            int c = Float.compare(a.start.y, b.start.y);
            return c != 0 ? c : Float.compare(a.start.x, b.start.x);
        }
    };

    /** Vertical lines by position (x), then by start along the line. */
    public static final Comparator<GridLine> BY_Y = new Comparator<GridLine>() {
        @Override
        public int compare(GridLine a, GridLine b) {
            int c = Float.compare(a.start.x, b.start.x);
            return c != 0 ? c : Float.compare(a.start.y, b.start.y);
        }
    };

    public static float position(GridLine line, boolean horizontal) {
        return horizontal ? line.start.y : line.start.x;
    }

    public static float from(GridLine line, boolean horizontal) {
        return horizontal ? line.start.x : line.start.y;
    }

    public static float to(GridLine line, boolean horizontal) {
        return horizontal ? line.end.x : line.end.y;
    }

    /** Rounds every coordinate to whole units, so segments a fraction apart line up. */
    public static void prepare(List<? extends GridLine> lines) {
        for (GridLine line : lines) {
            // A start of (10.4, 5.6) becomes (10, 6).
            line.start = new FloatPoint(Math.round(line.start.x), Math.round(line.start.y));
            line.end = new FloatPoint(Math.round(line.end.x), Math.round(line.end.y));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends GridLine> T span(T line, float from, float to, boolean horizontal) {
        float pos = position(line, horizontal);
        if (horizontal) {
            // The cast holds only if T is HorizontalLine when horizontal is true and VerticalLine
            // otherwise; thickness is copied from the line being extended.
            return (T) new GridLine.HorizontalLine(new FloatPoint(from, pos), new FloatPoint(to, pos), line.thickness);
        }
        return (T) new GridLine.VerticalLine(new FloatPoint(pos, from), new FloatPoint(pos, to), line.thickness);
    }

    /**
     * Joins segments of one sorted list that lie on the same line and touch or overlap into runs.
     */
    public static <T extends GridLine> List<T> groupRuns(List<T> lines, boolean horizontal) {
        List<T> runs = new ArrayList<>();
        for (T line : lines) {
            T last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            // Joins when the positions differ by at most 1 and the next start is at most 1 past
            // the run's end. A run 10..20 at y 5 takes 21..30 at y 5.5 and becomes 10..30, but
            // 22..30 starts a new run.
            if (last != null && Math.abs(position(last, horizontal) - position(line, horizontal)) <= 1
                    && from(line, horizontal) <= to(last, horizontal) + 1) {
                // Uses the max of both ends, so a shorter segment inside the run can't cut it
                // back.
                runs.set(runs.size() - 1, span(last, from(last, horizontal),
                        Math.max(to(last, horizontal), to(line, horizontal)), horizontal));
            } else {
                runs.add(line);
            }
        }
        return runs;
    }

    /**
     * Joins runs of one line that are less than spacing apart; the list is changed in place.
     */
    public static <T extends GridLine> void merge(List<T> lines, int spacing) {
        // The direction comes from the first element, so the list must hold one kind only; an
        // empty list skips the loop anyway.
        boolean horizontal = lines.isEmpty() || lines.get(0) instanceof GridLine.HorizontalLine;
        for (int i = 1; i < lines.size(); ) {
            T last = lines.get(i - 1);
            T line = lines.get(i);
            if (Math.abs(position(last, horizontal) - position(line, horizontal)) <= 1
                    && from(line, horizontal) - to(last, horizontal) < spacing) {
                lines.set(i - 1, span(last, from(last, horizontal),
                        Math.max(to(last, horizontal), to(line, horizontal)), horizontal));
                lines.remove(i);
            } else {
                i++;
            }
        }
    }

    /**
     * Keeps one line per position of a sorted list: a line within 2 units of the one before is
     * dropped.
     */
    public static <T extends GridLine> void align(List<T> lines, boolean horizontal) {
        for (int i = 1; i < lines.size(); ) {
            // Compared with the kept line before it, since a removal shifts the next line into i:
            // positions 0, 2, 4 keep 0 and 4.
            if (position(lines.get(i), horizontal) - position(lines.get(i - 1), horizontal) <= 2) {
                lines.remove(i);
            } else {
                i++;
            }
        }
    }

    /** Counts values and keeps the most frequent one in peak. */
    public static class Accumulator {
        public final Map<Integer, Integer> counts = new HashMap<>();
        /**
         * peak is 0 before the first add and after reset.
         */
        public int peak;
        public int peakCount;

        public void add(int value) {
            Integer count = counts.get(value);
            count = count == null ? 1 : count + 1;
            counts.put(value, count);
            // Strict greater-than keeps the value that reached a count first: adding 5, 3, 3, 5
            // leaves peak 3, since 5 only equals its count.
            if (count > peakCount) {
                peakCount = count;
                peak = value;
            }
        }

        public void reset() {
            counts.clear();
            peak = 0;
            peakCount = 0;
        }
    }
}
