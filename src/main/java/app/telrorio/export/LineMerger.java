/*
 * Cleans up lines of one direction in place. merge sorts a copy by the given order and then by
 * start along the line. It joins neighbours on the same position whose gap is under maxGap into
 * single spans and keeps only results at least minLength long. trimShortLines applies the same
 * length filter without joining.
 */
package app.telrorio.export;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Joins the segments of lines and drops short lines; the lists are changed in place.
 */
public class LineMerger {

    /**
     * Sorts by order (then along the line), joins segments on the same line whose gap is below
     * maxGap, and drops the joined lines shorter than minLength.
     */
    @SuppressWarnings("unchecked")
    public static <T extends GridLine> void merge(List<T> lines, float maxGap, float minLength, final boolean horizontal, Comparator order) {
        List<T> sorted = new ArrayList<>(lines);
        // order is a raw Comparator cast to Comparator<GridLine>, so it must accept GridLine. The
        // added start tiebreak lets neighbour joining work however order breaks ties.
        Collections.sort(sorted, ((Comparator<GridLine>) order).thenComparing(new Comparator<GridLine>() {
            @Override
            public int compare(GridLine a, GridLine b) {
                return Float.compare(ImportOptions.from(a, horizontal), ImportOptions.from(b, horizontal));
            }
        }));
        List<T> joined = new ArrayList<>();
        for (T line : sorted) {
            T last = joined.isEmpty() ? null : joined.get(joined.size() - 1);
            // Positions may differ by up to 1; an overlap makes the gap negative and always joins.
            if (last != null && Math.abs(ImportOptions.position(last, horizontal) - ImportOptions.position(line, horizontal)) <= 1
                    && ImportOptions.from(line, horizontal) - ImportOptions.to(last, horizontal) < maxGap) {
                joined.set(joined.size() - 1, ImportOptions.span(last, ImportOptions.from(last, horizontal),
                        Math.max(ImportOptions.to(last, horizontal), ImportOptions.to(line, horizontal)), horizontal));
            } else {
                joined.add(line);
            }
        }
        lines.clear();
        for (T line : joined) {
            // The length filter runs after joining, so short pieces that combine into a long
            // enough line survive.
            if (line.length() >= minLength) {
                lines.add(line);
            }
        }
    }

    public static void trimShortLines(List<? extends GridLine> lines, float minLength) {
        // Walking backwards keeps removals from shifting lines not yet checked.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).length() < minLength) {
                lines.remove(i);
            }
        }
    }
}
