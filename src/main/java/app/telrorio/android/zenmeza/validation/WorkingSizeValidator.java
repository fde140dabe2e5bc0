/*
 * Picks the page layout of an extracted chart whose computed width and height equal a given
 * working size. validate builds candidate layouts from the pages and returns the first exact
 * match. If no layout exists at all, it retries without the last page. It then returns a sole
 * remaining candidate or throws MultipleChoicesException, whose message from prettyPrintSizes
 * lists every candidate. findClosestSize is a separate helper that ranks layouts by their distance
 * from a working size.
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import app.chart.extract.ChartPage2;

import syrinia.PageLayout;
import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class WorkingSizeValidator {
    /**
     * Its message is the prettyPrintSizes text of the candidate layouts, which gives a catcher the
     * list of choices.
     */
    public static class MultipleChoicesException extends Exception {
        public MultipleChoicesException(String msg) {
            super(msg);
        }
    }

    /**
     * Example: a HORIZONTAL layout of 100x80 and a VERTICAL one of 80x100 give "[100x80,
     * Horizontal layout];[80x100, Vertical layout]". With only the first, the result is
     * "[100x80];". The ";" is always present, and the orientation labels appear only when both
     * groups are non-empty.
     */
    public static String prettyPrintSizes(List<PageLayout> layouts, int pageSize) {
        StringBuilder s = new StringBuilder();
        List<PageLayout> portrait = new ArrayList<>();
        List<PageLayout> landscape = new ArrayList<>();

        for (PageLayout l : layouts) {
            // A layout whose orientation is not one of these two cases is left out of the text.
            switch (l.orientation) {
                case HORIZONTAL:
                    portrait.add(l);
                    break;

                case VERTICAL:
                    landscape.add(l);
                    break;
            }

        }
        for (PageLayout l : portrait) {
            s.append("[");
            s.append(l.computeWidth(pageSize));
            s.append("x");
            s.append(l.computeHeight(pageSize));
            if (landscape.size() > 0) {
                s.append(", Horizontal layout");
            }
            s.append("]");
        }

        s.append(";");
        for (PageLayout l : landscape) {
            s.append("[");
            s.append(l.computeWidth(pageSize));
            s.append("x");
            s.append(l.computeHeight(pageSize));
            if (portrait.size() > 0) {
                s.append(", Vertical layout");
            }
            s.append("]");
        }
        return s.toString();
    }

    /**
     * Scores each layout by the sum of absolute width and height differences, with sizes computed
     * for page size 0. For a working size of 100x80, layouts of 98x80 (score 2) and 100x85 (score
     * 5) give the first. Ties keep the earlier layout, and an empty list returns null.
     */
    public static PageLayout findClosestSize(int workingWidth, int workingHeight, List<PageLayout> workingLayouts) {
        int closestDiff = Integer.MAX_VALUE;
        PageLayout closestLayout = null;

        for (PageLayout pageLayout : workingLayouts) {
            int diff = Math.abs(workingWidth - pageLayout.computeWidth(0)) + Math.abs(workingHeight - pageLayout.computeHeight(0));
            if (closestLayout == null || diff < closestDiff) {
                closestDiff = diff;
                closestLayout = pageLayout;
            }
        }
        return closestLayout;
    }

    private static void logException() {
        try {
            throw new FailedToImportChartException("No working size found");
        } catch (FailedToImportChartException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static PageLayout validate(int pageSize, boolean hasColors, List<ChartPage2> pages, int workingWidth, int workingHeight, PatternDesigner designer, PageLayout.Orientation orientation, boolean triggerTelemetry) throws FailedToImportChartException, MultipleChoicesException {
        var layouts = PageLayout.buildLayouts(pages, orientation);

        for (PageLayout pageLayout : layouts) {
            // The exact-match test uses pageSize, and the first match in list order wins.
            if (pageLayout.computeWidth(pageSize) == workingWidth && pageLayout.computeHeight(pageSize) == workingHeight) {
                return pageLayout;
            }
        }

        // Reached only when nothing matched exactly. pages must hold at least one page on this
        // path, since for an empty list subList(0, -1) throws IndexOutOfBoundsException.
        if (layouts.isEmpty()) {
            // No layout fits all pages: retry without the last page and drop it if that works.
            var baseChartLayouts = PageLayout.buildLayouts(pages.subList(0, pages.size() - 1), orientation);
            if (baseChartLayouts.isEmpty()) {
                // With triggerTelemetry false, the same exception is still thrown but nothing is
                // reported.
                if (triggerTelemetry) {
                    DesignerException.logDesignerException(designer, "No working size found");
                    logException();
                }
                throw new FailedToImportChartException("No working size found");
            } else {
                // This changes the caller's list, which must therefore be modifiable, and leaves
                // the caller with the chart minus its last page. The removal comes after
                // buildLayouts because subList is a view of pages.
                pages.remove(pages.size() - 1);
                layouts = baseChartLayouts;
            }
        }

        // A single candidate is returned even when its size differs from the working size,
        // including after the last page was dropped.
        if (layouts.size() == 1) {
            return layouts.get(0);
        }

        throw new MultipleChoicesException(prettyPrintSizes(layouts, pageSize));
    }
}
