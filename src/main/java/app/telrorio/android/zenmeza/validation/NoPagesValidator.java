/*
 * Rejects an extracted chart that yielded no pages by throwing FailedToImportChartException.
 * Except in one designer-specific case, it records Crashlytics telemetry before throwing.
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import app.chart.extract.ChartPage2;

import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class NoPagesValidator {
    public final static String HAED_FLOSS_LIST_PDF_ERROR = "floss list error";

    private static void logException() {
        FirebaseCrashlytics.getInstance().recordException(
                new FailedToImportChartException("0 pages")
        );
    }

    /**
     * A non-empty pages list returns at once; the pages themselves are not inspected.
     */
    public static void validate(String pathname, List<ChartPage2> pages, PatternDesigner designer) throws FailedToImportChartException {
        if (pages.size() == 0) {
            // For this designer, a path ending in "Floss.pdf" fails with HAED_FLOSS_LIST_PDF_ERROR
            // as its message and records no report. The suffix check is case-sensitive.
            if (designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS && pathname.endsWith("Floss.pdf")) {
                throw new FailedToImportChartException(HAED_FLOSS_LIST_PDF_ERROR);
            }
            DesignerException.logDesignerException(designer, "0 Pages");
            logException();
            throw new FailedToImportChartException("0 pages");
        }
    }
}
